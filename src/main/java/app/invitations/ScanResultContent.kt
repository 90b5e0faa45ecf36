/*
 * Lays out the scan result screen as one column inside the supplied padding, ending with a 32f
 * spacer in every case. A null result gives only the M5.n_2.c call. Empty content gives a single
 * label. Non-empty content gives the content text, the note, a row with the type name and
 * formatted time, two entries for retail barcodes, an extra button for types isKnownType rejects,
 * and the ResultActionsContent row. noteState is the flag shared by those actions and the note
 * dialog: while it is true, a two-button dialog edits a field seeded from the note.
 */
package app.invitations

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.runtime.MutableState
import app.actions.ResultActionsContent
import app.history.HistoryItem
import app.qrcode.AlertDialogs
import app.qrcode.fromName
import app.qrcode.isKnownType
import app.qrcode.typeDisplayName
import qrcode.actions.ContentType
import java.text.DateFormat

/**
 * result chooses between the placeholder and the full layout. mode is the only key that rebuilds
 * the remembered note text. clipboard goes straight to ResultActionsContent and scope straight to
 * DialogConfirmAction. noteState must hold a Boolean, since the dialog check casts it.
 */
class ScanResultContent(
    private val result: HistoryItem?,
    private val mode: Int,
    private val context: Context,
    private val clipboard: x1.i0_2,
    private val noteState: MutableState<Any?>,
    private val scope: oc.e,
) : Function3<n0.n0_2, L0.q_2, Int, Unit> {
    override fun invoke(padding: n0.n0_2, composer: L0.q_2, changedMask: Int) {
        // composer.f(padding) decides whether 4 or 2 is ORed in, and only when changedMask has no
        // bits under 0xe. Example: changedMask 0 with f returning true gives dirty 4, and 4 and
        // 0x5b is 0, not 18, so the column is built. changedMask 18 keeps dirty 18, and the body
        // then goes to composer.N() only if composer.z() also returns true.
        val dirty = if ((changedMask and 0xe) == 0) changedMask or (if (composer.f(padding)) 4 else 2) else changedMask
        if ((dirty and 0x5b) == 18 && composer.z()) {
            composer.N()
        } else {
            val modifier = X0.n_2.A
            val columnModifier = L5.n5_2.c(
                androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c_2.b, padding),
                L5.n5_2.a(composer),
            )
            val columnArrangement = n0.m_2.c
            val centerHorizontally = X0.b_2.o0
            val columnPolicy = n0.w_2.a(columnArrangement, centerHorizontally, composer, 54)
            // The key hash, locals and materialized modifier are read before composer.Y(). Then
            // either composer.l(nodeConstructor) or composer.h0() runs, depending on composer.O,
            // and the policy, locals, key hash and modifier are written through L0.e.W with the
            // w1.j setters. The row and the button row repeat this sequence with the same setters.
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = X0.a.d(composer, columnModifier)
            val nodeConstructor = w1.j.b
            composer.Y()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = w1.j.f
            L0.e.W(composer, setMeasurePolicy, columnPolicy)
            val setLocals = w1.j.e
            L0.e.W(composer, setLocals, columnLocals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.I() != columnKeyHash) {
                B0.g_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.e.W(composer, setModifier, columnMaterialized)
            val item = result
            // The null branch also skips the note dialog; only the closing spacer is shared with
            // it.
            if (item != null) {
                composer.U(-1129279335)
                // knownType feeds the type label, the retail check, the isKnownType test and
                // ResultActionsContent, and its name is read without a null check.
                val knownType = fromName(item.codeType)
                composer.U(-1421910494)
                // noteText is rebuilt from item.note only when composer.d(mode) reports a change
                // or the slot still holds emptyMarker; otherwise the state from composer.I() is
                // reused. A new item under the same mode therefore keeps the earlier noteText.
                val modeChanged = composer.d(mode)
                var rememberedNote = composer.I()
                val emptyMarker = L0.m_2.a
                val policy = L0.X_2.M
                if (modeChanged || rememberedNote === emptyMarker) {
                    rememberedNote = L0.e.O(item.note, policy)
                    composer.e0(rememberedNote)
                }
                val noteText = rememberedNote as MutableState<Any?>
                composer.p(false)
                val content = item.content
                // Empty content skips the note, the type row, the retail entries, the extra button
                // and the actions, but the dialog section after this branch still runs.
                val isEmpty = content.length == 0
                if (isEmpty) {
                    composer.U(-1129453617)
                    val emptyLabel = L5.W_2.b(2131886147, composer)
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // Here 16f sets the outer padding, the v0.e.a argument and the inner padding,
                    // while the non-empty branch passes 12f to v0.e.a.
                    val spacing = 16f
                    I0.Q5_2.b(
                        emptyLabel,
                        androidx.compose.foundation.layout.a.j(
                            androidx.compose.foundation.a.b(
                                androidx.compose.foundation.layout.a.j(fullWidth, spacing),
                                (composer.k(I0.I0_2.a) as I0.F0).h,
                                v0.e.a(spacing),
                            ),
                            spacing,
                        ),
                        0L, M5.G3_2.b(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(I0.C6_2.a) as I0.A6_2).j, composer, 3072, 0, 65524,
                    )
                    composer.p(false)
                } else {
                    composer.U(-1128588097)
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val spacing = 16f
                    val paddedWidth = androidx.compose.foundation.layout.a.j(fullWidth, spacing)
                    val colorSchemeLocal = I0.I0_2.a
                    val contentModifier = androidx.compose.foundation.layout.a.j(
                        androidx.compose.foundation.a.b(
                            paddedWidth,
                            (composer.k(colorSchemeLocal) as I0.F0).l,
                            v0.e.a(12f),
                        ),
                        spacing,
                    )
                    val contentSize = M5.G3_2.b(22)
                    val typographyLocal = I0.C6_2.a
                    I0.Q5_2.b(
                        content, contentModifier, 0L, contentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.k(typographyLocal) as I0.A6_2).j, composer, 3072, 0, 65524,
                    )
                    composer.U(-1421873590)
                    // The note line follows the remembered noteText rather than item.note, and an
                    // empty string draws nothing.
                    if ((noteText.value as String).length > 0) {
                        val noteCardPadding = androidx.compose.foundation.layout.a.k(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            32f,
                            6f,
                        )
                        val note = noteText.value as String
                        val noteStyle = (composer.k(typographyLocal) as I0.A6_2).n
                        I0.Q5_2.b(
                            note, noteCardPadding, (composer.k(colorSchemeLocal) as I0.F0).a, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65528,
                        )
                    }
                    composer.p(false)
                    // rowArrangement is reused by the actions row at the end, so changing it
                    // affects both rows.
                    val rowArrangement = n0.m_2.g
                    val rowAlignment = X0.b_2.m0
                    val rowWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowVerticalPadding = 6f
                    val rowModifier = androidx.compose.foundation.layout.a.k(rowWidth, 32f, rowVerticalPadding)
                    val rowPolicy = n0.s0_2.b(rowArrangement, rowAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = X0.a.d(composer, rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.h0()
                    }
                    L0.e.W(composer, setMeasurePolicy, rowPolicy)
                    L0.e.W(composer, setLocals, rowLocals)
                    if (composer.O || composer.I() != rowKeyHash) {
                        B0.g_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.e.W(composer, setModifier, rowMaterialized)
                    // The type name and the time both use WithAlignmentLineElement on the same
                    // alignment line, so the two texts line up on it within the row.
                    val alignmentLine = u1.c_2.a_2
                    val typeAlign = WithAlignmentLineElement(alignmentLine)
                    I0.Q5_2.b(
                        typeDisplayName(knownType, composer), typeAlign, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131068,
                    )
                    composer.U(478458834)
                    // The time string is recomputed only when composer.f(item) reports a change or
                    // the slot is empty, using the default-locale date-time format. With the same
                    // item, the stored string is reused.
                    val itemChanged = composer.f(item)
                    var formattedTime = composer.I()
                    if (itemChanged || formattedTime === emptyMarker) {
                        formattedTime = DateFormat.getDateTimeInstance().format(item.datetime.time)
                        composer.e0(formattedTime)
                    }
                    val timeString = formattedTime as String
                    composer.p(false)
                    val timeAlign = WithAlignmentLineElement(alignmentLine)
                    I0.Q5_2.b(
                        timeString, timeAlign, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as I0.A6_2).l, composer, 0, 0, 65532,
                    )
                    composer.p(true)
                    composer.U(-1421825184)
                    // Only EAN-8, EAN-13, UPC-A and UPC-E get the two extra entries. For example,
                    // a knownType of EAN_13 gives true, and any other type skips the whole button
                    // row.
                    val isRetailType = listOf(ContentType.EAN_8, ContentType.EAN_13, ContentType.UPC_A, ContentType.UPC_E)
                        .contains(knownType)
                    val context = context
                    if (isRetailType) {
                        val buttonRowModifier = androidx.compose.foundation.layout.a.l(modifier, 0.0f, rowVerticalPadding, 1)
                        val buttonRowPolicy = n0.s0_2.b(n0.m_2.a, X0.b_2.Y, composer, 0)
                        val buttonRowKeyHash = composer.P
                        val buttonRowLocals = composer.m()
                        val buttonRowMaterialized = X0.a.d(composer, buttonRowModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.h0()
                        }
                        L0.e.W(composer, setMeasurePolicy, buttonRowPolicy)
                        L0.e.W(composer, setLocals, buttonRowLocals)
                        if (composer.O || composer.I() != buttonRowKeyHash) {
                            B0.g_2.t(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
                        }
                        L0.e.W(composer, setModifier, buttonRowMaterialized)
                        // Both entries share the 1f border in e1.v_2.d, the shape v0.e.a, 4f by 2f
                        // padding and a 90f by 35f size. They differ only in the image id and in
                        // the ClickAction index, 2 or 3, each built with the scanned content.
                        val firstPainter = L5.V_2.a(2131230847, composer, 0)
                        val borderWidth = 1f
                        val borderColor = e1.v_2.d
                        val shape = v0.e.a
                        val firstButton = androidx.compose.foundation.a.d(
                            android.support.v4.media.session.a.a(L5.f5_2.a(modifier, borderWidth, borderColor, shape), shape),
                            false,
                            null,
                            ClickAction(context, content, 2),
                            7,
                        )
                        val horizontalPadding = 4f
                        val verticalPadding = 2f
                        val firstPadded = androidx.compose.foundation.layout.a.k(firstButton, horizontalPadding, verticalPadding)
                        val imageWidth = 90f
                        val imageHeight = 35f
                        L5.l5_2.a(
                            firstPainter, null, androidx.compose.foundation.layout.c_2.m(firstPadded, imageWidth, imageHeight),
                            null, null, 0.0f, null, composer, 56, 120,
                        )
                        n0.f_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing))
                        L5.l5_2.a(
                            L5.V_2.a(2131230914, composer, 0),
                            null,
                            androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.layout.a.k(
                                    androidx.compose.foundation.a.d(
                                        android.support.v4.media.session.a.a(
                                            L5.f5_2.a(modifier, borderWidth, borderColor, shape),
                                            shape,
                                        ),
                                        false,
                                        null,
                                        ClickAction(context, content, 3),
                                        7,
                                    ),
                                    horizontalPadding,
                                    verticalPadding,
                                ),
                                imageWidth,
                                imageHeight,
                            ),
                            null, null, 0.0f, null, composer, 56, 120,
                        )
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.U(-1421759833)
                    // This button appears only when isKnownType rejects the name of the type
                    // fromName returned, and its ScanResultEffect gets the whole item rather than
                    // just the content.
                    if (!isKnownType(knownType.name)) {
                        val buttonModifier = androidx.compose.foundation.layout.a.l(modifier, 0.0f, spacing, 1)
                        val buttonText = L5.W_2.b(2131886196, composer)
                        val buttonColor = (composer.k(colorSchemeLocal) as I0.F0).l
                        L5.m0_2.b(
                            buttonModifier, L5.N5.a(), buttonText, e1.v_2(buttonColor), null,
                            ScanResultEffect(context, item), composer, 6, 16,
                        )
                    }
                    composer.p(false)
                    val actionsModifier = androidx.compose.foundation.layout.a.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        spacing,
                        0f,
                    )
                    val clipboard = clipboard
                    // The actions receive the same noteState that the dialog below reads, so
                    // opening and closing the dialog go through one flag.
                    n0.M_2.a(
                        actionsModifier, rowArrangement, null, 5, 0, null,
                        T0.b_2.c(
                            114263227,
                            ResultActionsContent(knownType, context, content, clipboard, item, noteState),
                            composer,
                        ),
                        composer, 1575990,
                    )
                    composer.p(false)
                }
                composer.U(-1421539758)
                // focusRequester is created once with no key, so the same instance reaches
                // ComposableContent each time the dialog appears.
                var rememberedFocus = composer.I()
                if (rememberedFocus === emptyMarker) {
                    rememberedFocus = c1.q_2()
                    composer.e0(rememberedFocus)
                }
                val focusRequester = rememberedFocus as c1.q_2
                composer.p(false)
                // This check is reached for every non-null item, empty content included.
                if (noteState.value as Boolean) {
                    composer.U(-1421536234)
                    var rememberedField = composer.I()
                    // fieldState is seeded only while its slot is empty, with no key, so it keeps
                    // its first text. For a note "milk", the selection is L5.l5_2.c(4, 4).
                    if (rememberedField === emptyMarker) {
                        val note = noteText.value as String
                        val noteLength = (noteText.value as String).length
                        // Cursor placed at the end of the existing note
                        val selection = L5.l5_2.c(noteLength, noteLength)
                        rememberedField = L0.e.O(L1.B_2(4, selection, note), policy)
                        composer.e0(rememberedField)
                    }
                    val fieldState = rememberedField as MutableState<Any?>
                    var rememberedDismiss = u1.w_2.o(composer, false, -1421517505)
                    if (rememberedDismiss === emptyMarker) {
                        // onDismiss and onCancel are stored once each, as DialogStateSetter
                        // indices 0 and 1, and both set noteState to false.
                        rememberedDismiss = DialogStateSetter(noteState, 0)
                        composer.e0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.p(false)
                    val coroutineScope = scope
                    // onConfirm is not stored and is rebuilt on every pass with the current item,
                    // fieldState, noteText, scope and noteState.
                    val onConfirm = DialogConfirmAction(coroutineScope, item, fieldState, noteText, noteState, 1)
                    composer.U(-1421520545)
                    var rememberedCancel = composer.I()
                    if (rememberedCancel === emptyMarker) {
                        rememberedCancel = DialogStateSetter(noteState, 1)
                        composer.e0(rememberedCancel)
                    }
                    val onCancel = rememberedCancel as () -> Unit
                    composer.p(false)
                    // The dialog body is ComposableContent with index 1, sharing fieldState with
                    // onConfirm and the focusRequester above.
                    AlertDialogs.TwoButtonDialog(
                        onDismiss, null, null, null, onConfirm, onCancel,
                        T0.b_2.c(325896896, ComposableContent(focusRequester, fieldState, 1), composer),
                        composer, 1769478, 14,
                    )
                }
                composer.p(false)
            } else {
                composer.U(-1116824496)
                // With no result, M5.n_2.c gets a modifier built with 100f and aligned by
                // centerHorizontally.
                M5.n_2.c(
                    androidx.compose.foundation.layout.c_2.l(modifier, 100f).e(HorizontalAlignElement(centerHorizontally)),
                    composer,
                    0,
                )
                composer.p(false)
            }
            // This 32f spacer follows both branches, just before the column closes.
            n0.f_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 32f))
            composer.p(true)
        }
    }
}
