/*
 * Runs one of several composable bodies through a single three-argument function, with the integer
 * kind choosing the body and captured holding the one value that body uses. Every call casts p2 to
 * the composer q_2 and p3 to an Int of flags, then casts p1 and captured to the types the chosen
 * branch needs, so a kind paired with the wrong captured value fails with ClassCastException. Each
 * branch either calls composer.N() in place of its body, when its bit test passes and composer.z()
 * returns true, or builds its content. Several branches open a layout node through a fixed call
 * sequence that must end with composer.p(true). Every branch returns Unit.
 */
package app.ui2

import F1.O_2

import I0.A6_2
import I0.C6_2
import I0.D3_2
import I0.F0
import I0.I0_2
import I0.Q5_2
import I0.V3_2
import I0.b2_2
import I0.c2_2

import L0.q_2

import L5.W_2
import L5.n5_2
import L5.x0_2

import app.qrcode.QrCodeItem
import app.qrcode.QrCodeTypeContent
import app.qrcode.SectionHeader
import app.qrcode.UsernameUrlSheet
import app.qrcode.UsernameUrlListScreen
import app.qrcode.UsernameUrlDialog
import app.qrcode.PhoneScreen
import app.qrcode.UrlCard
import app.qrcode.UsernameSheet
import app.qrcode.UsernameCard
import app.qrcode.UsernameScreen
import app.qrcode.UsernameDialog
import app.qrcode.UsernameChannelUrlScreen
import app.qrcode.UsernameUrlCard
import app.qrcode.VideoChannelUrlScreen
import app.qrcode.UrlFormScreen
import app.qrcode.WebViewHost
import app.qrcode.label

import android.content.Context
import android.util.TypedValue
import android.util.Xml

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import n0.n0_2
import n0.v0_2
import n0.y_2

import org.xmlpull.v1.XmlPullParserException

import app.main.ContentTypeSwitchMap
import app.main.ContactInfoContent
import app.main.EmailContent
import app.main.EventCreatePage
import app.main.LocationContent
import app.main.NoteContent
import app.main.SocialMediaContent
import app.main.TitledTextField
import app.main.WebsiteForm
import app.main.WifiForm

import app.actions.ContextAction

import app.history.HistoryItem

import cropper.CropActionIcons
import cropper.CropStateAction

import qrcode.actions.BarcodeFormat
import qrcode.actions.ContentType

import unnamed.ComposableSectionLambda

import viewmodels.CropViewModel

/** Composable lambda bodies chosen by [kind]; [captured] is the value the chosen body closed over. */
class SwitchLambda(
    val kind: Int,
    val captured: Any?,
) : Function3<Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Slot values read back through composer.I() are compared with this sentinel. A match
        // means nothing is stored yet, so a new value is built and handed to composer.e0 for later
        // calls to reuse.
        val sentinel = L0.m_2.a
        when (kind) {
            0 -> {
                val row = p1 as v0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                // When bits 1 to 3 of changed are all clear, they are filled from composer.f(row):
                // 4 if it returns true, 2 if not. Example: changed = 16 and f returns false gives
                // 18.
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.f(row)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18. Continuing the example,
                // 18 and 91 is 18, so composer.N() runs if composer.z() is true. If f had returned
                // true, changed would be 20, and 20 and 91 is 16, so the body runs.
                if ((changed and 91) == 18 && composer.z()) {
                    composer.N()
                } else {
                    // uiState may be null, and so may its B field. In either case selectedShapes
                    // is null and every item below is treated as not enabled.
                    val uiState = L0.e.w((captured as e3.z_2).D, null, null, composer, 48, 2).value as e3.h_2?
                    val selectedShapes = uiState?.B
                    // The list below is built only on the first pass, while the slot still holds
                    // the sentinel. It is reused afterwards, so flags written by earlier passes
                    // persist. The U call here is paired with the p(false) call after the cast.
                    composer.U(-115486772)
                    var rememberedList = composer.I()
                    if (rememberedList == sentinel) {
                        rememberedList = V0.r_2<Boolean>().apply {
                            // Four slots, all false, one per position passed to set(index, ...) in
                            // the loop.
                            addAll(Ga.l_2.L(arrayOf(false, false, false, false)))
                        }
                        composer.e0(rememberedList)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val disabledShapes = rememberedList as V0.r_2<Boolean>
                    composer.p(false)

                    bottomNavItems.forEachIndexed { index, item ->
                        // An item is selected when its route is anywhere in the current destination's hierarchy.
                        val enabled = selectedShapes?.let { x0_2.c(it).any { s -> s.Q == item.route } }
                            ?: false
                        val graphicRes = item.iconRes
                        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                        val resources = context.resources
                        val theme = context.theme
                        // The icon is parsed again whenever composer.d(graphicRes) returns true,
                        // or when nothing has been cached yet; otherwise the stored g0.a is
                        // reused.
                        val needEffect = composer.d(graphicRes)
                        var cachedIcon = composer.I()
                        if (needEffect || cachedIcon == sentinel) {
                            // Parse the animated-vector resource: its drawable plus every animation target.
                            val xml = resources.getXml(graphicRes)
                            h0.a.b(xml)
                            val attrs = Xml.asAttributeSet(xml)
                            val typedArrayAttrs = h0.a.a
                            // If there is no theme, attributes come from the resources alone. A
                            // null result from the themed lookup also falls back to resources.
                            val targetAttrs = if (theme == null) resources.obtainAttributes(attrs, typedArrayAttrs)
                            else theme.obtainStyledAttributes(attrs, typedArrayAttrs, 0, 0) ?: resources.obtainAttributes(attrs, typedArrayAttrs)
                            cachedIcon = try {
                                // Index 0 of the animated-vector attributes is the resource id of
                                // the vector drawable it animates. 0 is used when it is absent.
                                val vdId = targetAttrs.getResourceId(0, 0)
                                val targets = ArrayList<g0.b_2>()
                                xml.next()
                                // Walks the parser until the END_TAG (event 3) named
                                // animated-vector closes the element, or until h0.a.a(xml) returns
                                // true. Only START_TAG events (2) named target are read.
                                while (!h0.a.a(xml) && (xml.eventType != 3 || xml.name != "animated-vector")) {
                                    if (xml.eventType == 2 && xml.name == "target") {
                                        val attrs3 = h0.a.b
                                        val targetAttrs2 = if (theme == null) resources.obtainAttributes(attrs, attrs3)
                                        else theme.obtainStyledAttributes(attrs, attrs3, 0, 0) ?: resources.obtainAttributes(attrs, attrs3)
                                        val target = try {
                                            // A target with no name gets an empty string. Index 1
                                            // is the animation resource, loaded with the same
                                            // theme and resources.
                                            val animName = targetAttrs2.getString(0) ?: ""
                                            val animRes = targetAttrs2.getResourceId(1, 0)
                                            g0.b_2(animName, f0.d_2.a(animRes, theme, resources))
                                        } finally { targetAttrs2.recycle() }
                                        targets.add(target)
                                    }
                                    xml.next()
                                }
                                val out = TypedValue()
                                // Resolving the value fills out.changingConfigurations, which is
                                // passed on when the vector is inflated.
                                resources.getValue(vdId, out, true)
                                val vdRes = resources.getXml(vdId)
                                var type = vdRes.next()
                                // Skips to the first START_TAG (2). If END_DOCUMENT (1) comes
                                // first, the drawable has no root element and the exception below
                                // is thrown.
                                while (type != 2 && type != 1) type = vdRes.next()
                                if (type != 2) throw XmlPullParserException("No start tag found")
                                val newIcon = L5.X_2.a(theme, resources, vdRes, out.changingConfigurations)
                                // The inflated vector's a field and the collected targets together
                                // make the cached icon. An empty targets list is kept as is.
                                g0.a(newIcon.a, targets)
                            } finally { targetAttrs.recycle() }
                            composer.e0(cachedIcon)
                        }
                        val imageVector = cachedIcon as g0.a

                        // Stores this item's enabled state at its position, so NavItemClick and
                        // NavItemIcon can see the flags of all items through the shared list.
                        disabledShapes.set(index, enabled)
                        val info = "$index ${Ga.p_2.Q(disabledShapes, null, null, null, null, 63)}"
                        val painter = androidx.compose.ui.platform.a.a(item.route)
                        // Passes the row's own bits (changed and 14) on with fixed flags. The icon
                        // and label are wrapped in T0.b_2.c with fixed keys, and the label body
                        // reuses this class with kind 3... ComposableSectionLambda(3, item).
                        D3_2.b(row, enabled, NavItemClick(disabledShapes, index, item, selectedShapes, captured as e3.z_2), T0.b_2.c(-345202034, NavItemIcon(index, 0, imageVector, disabledShapes, item), composer), painter, false, T0.b_2.c(-748950101, ComposableSectionLambda(3, item), composer), false, null, null, composer, (changed and 14) or 0x180c00)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p2 as q_2
                val changed = p3 as Int
                // This branch never reads p1, so only the mask 81 is tested. It is skipped when
                // the result is exactly 16 and composer.z() is true.
                if ((changed and 81) == 16 && composer.z()) {
                    composer.N()
                } else {
                    composer.U(-2021449901)
                    val vm = captured as CropViewModel
                    val vmChanged = composer.f(vm)
                    var rememberedFirst = composer.I()
                    // Each click handler is rebuilt only when composer.f(vm) reports a change or
                    // the slot is empty. Otherwise the same CropStateAction instance is reused.
                    // The two handlers differ only in their second argument, 1 or 2.
                    if (vmChanged || rememberedFirst == sentinel) {
                        rememberedFirst = CropStateAction(vm, 1)
                        composer.e0(rememberedFirst)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onFirstClick = rememberedFirst as () -> Unit
                    composer.p(false)
                    V3_2.k(onFirstClick, null, false, null, null, CropActionIcons.leading, composer, 196608, 30)
                    composer.U(-2021442369)
                    val vmChanged2 = composer.f(vm)
                    var rememberedSecond = composer.I()
                    if (vmChanged2 || rememberedSecond == sentinel) {
                        rememberedSecond = CropStateAction(vm, 2)
                        composer.e0(rememberedSecond)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSecondClick = rememberedSecond as () -> Unit
                    composer.p(false)
                    // The trailing button is enabled only while vm.isProcessing.value is false.
                    // Its last argument is 26 rather than the 30 passed for the leading button,
                    // matching the enabled value that is supplied here.
                    V3_2.k(onSecondClick, null, !(vm.isProcessing.value as Boolean), null, null, CropActionIcons.trailing, composer, 196608, 26)
                }
                return Unit
            }
            2 -> {
                val padding = p1 as n0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if ((changed and 91) == 18 && composer.z()) {
                    composer.N()
                } else {
                    // The padding from p1 is applied to the box's modifier, and n5_2.c then
                    // combines that with n5_2.a(composer).
                    val modifier = n5_2.c(androidx.compose.foundation.layout.a.i(X0.n_2.A, padding), n5_2.a(composer))
                    val measurePolicy = n0.r_2.e(X0.b_2.A, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a.d(composer, modifier)
                    val factory = w1.j.b
                    composer.Y()
                    // composer.O selects between composer.l(factory) and composer.h0() to start
                    // the node. The three L0.e.W calls that follow store the measure policy, the
                    // local map and the materialized modifier.
                    if (composer.O) composer.l(factory) else composer.h0()
                    L0.e.W(composer, w1.j.f, measurePolicy)
                    L0.e.W(composer, w1.j.e, localMap)
                    val setKeyHash = w1.j.g
                    // The key hash is written when composer.O is true or when the stored slot
                    // value differs from composer.P.
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e.W(composer, w1.j.d, materialized)
                    val contentType = captured as ContentType
                    // The content type's ordinal indexes ContentTypeSwitchMap.cases, and the value
                    // found there picks the screen. Each branch brackets its call with U using its
                    // own key and p(false), so adding a case needs both calls with a distinct key.
                    when (ContentTypeSwitchMap.cases[contentType.ordinal]) {
                        1 -> { composer.U(595105428); TitledTextField(null, composer, 0); composer.p(false) }
                        2 -> { composer.U(595106740); WebsiteForm(null, composer, 0); composer.p(false) }
                        3 -> { composer.U(595108151); WifiForm(null, composer, 0); composer.p(false) }
                        4 -> { composer.U(595109589); EmailContent(0, composer); composer.p(false) }
                        5 -> { composer.U(595111031); ContactInfoContent(0, composer); composer.p(false) }
                        6 -> { composer.U(595112469); NoteContent(0, composer); composer.p(false) }
                        7 -> { composer.U(595113845); EventCreatePage(0, composer); composer.p(false) }
                        8 -> { composer.U(595115155); SocialMediaContent(0, composer); composer.p(false) }
                        9 -> { composer.U(595116568); LocationContent(0, composer); composer.p(false) }
                        10 -> { composer.U(595118169); UsernameUrlSheet(0, composer); composer.p(false) }
                        11 -> { composer.U(595119735); VideoChannelUrlScreen(0, composer); composer.p(false) }
                        12 -> { composer.U(595121272); UsernameUrlListScreen(0, composer); composer.p(false) }
                        13 -> { composer.U(595122615); UsernameUrlDialog(0, composer); composer.p(false) }
                        14 -> { composer.U(595124152); PhoneScreen(0, composer); composer.p(false) }
                        15 -> { composer.U(595125720); UrlCard(0, composer); composer.p(false) }
                        16 -> { composer.U(595127321); UsernameSheet(0, composer); composer.p(false) }
                        17 -> { composer.U(595128854); UsernameCard(0, composer); composer.p(false) }
                        18 -> { composer.U(595130360); UsernameScreen(0, composer); composer.p(false) }
                        19 -> { composer.U(595131862); UsernameDialog(0, composer); composer.p(false) }
                        20 -> { composer.U(595133368); UsernameChannelUrlScreen(0, composer); composer.p(false) }
                        21 -> { composer.U(595134903); UsernameUrlCard(0, composer); composer.p(false) }
                        22 -> { composer.U(595136407); UrlFormScreen(0, composer); composer.p(false) }
                        // Twelve mapped values, 23 through 34, share one group key. They all pass
                        // contentType itself to QrCodeTypeContent, which handles the variation.
                        23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34 -> { composer.U(1269497881); QrCodeTypeContent(contentType, composer, 0); composer.p(false) }
                        else -> { composer.U(595143827); Q5_2.b("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070); composer.p(false) }
                    }
                    // Closes the layout node opened by the Y, l/h0 sequence above. Without it, the
                    // node would stay open for the caller.
                    composer.p(true)
                }
                return Unit
            }
            3 -> {
                val columnScope = p1 as y_2
                val composer = p2 as q_2
                val changed = p3 as Int
                if ((changed and 81) == 16 && composer.z()) {
                    composer.N()
                } else {
                    // The c2_2 value captured here is passed straight to b2_2.b. The column scope
                    // from p1 is not used.
                    b2_2.b(captured as c2_2, null, null, null, null, false, null, composer, 0)
                }
                return Unit
            }
            4 -> {
                val columnScope = p1 as y_2
                val composer = p2 as q_2
                val changed = p3 as Int
                if ((changed and 81) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val sectionHeader = captured as ShapeItem
                    // Padding values 12f and 8f go to a.k. The last Boolean passes true only for
                    // content types where isSocial() is false.
                    SectionHeader(androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.c_2.c, 12f, 8f), sectionHeader.contentType.drawableRes, label(sectionHeader.contentType, composer), !sectionHeader.contentType.isSocial(), composer, 6)
                }
                return Unit
            }
            5 -> {
                val columnScope = p1 as y_2
                val composer = p2 as q_2
                val changed = p3 as Int
                if ((changed and 81) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c_2.c(X0.n_2.A, 1.0f), 12f)
                    // Shows the barcode format's display name, using the h style read from the
                    // A6_2 value provided for C6_2.a.
                    Q5_2.b((captured as BarcodeFormat).displayName(), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(C6_2.a) as A6_2).h, composer, 48, 0, 65532)
                }
                return Unit
            }
            6 -> {
                val padding = p1 as n0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if ((changed and 91) == 18 && composer.z()) {
                    composer.N()
                } else {
                    (captured as HistoryItem?)?.let { QrCodeItem(padding, it, composer, (changed and 14) or 64) }
                }
                return Unit
            }
            7 -> {
                val columnScope = p1 as y_2
                val composer = p2 as q_2
                val changed = p3 as Int
                if ((changed and 81) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val center = X0.b_2.L
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val colorScheme = I0_2.a
                    val startColor = e1.v_2((composer.k(colorScheme) as F0).a)
                    // The gradient runs from the scheme color a to a value derived from it with
                    // 0.8f, both wrapped as e1.v_2.
                    val endColor = e1.v_2.b(0.8f, (composer.k(colorScheme) as F0).a)
                    val gradient = androidx.camera.core.impl.x_2.k(Ga.q_2.i(startColor, e1.v_2(endColor)))
                    val shape = v0.e.a
                    val background = androidx.compose.foundation.a.a(fill, gradient, shape, 4)
                    val context = captured as Context
                    // The click handler is ContextAction built with the captured context and 16,
                    // and it is applied on top of the gradient background.
                    val clickable = androidx.compose.foundation.a.d(background, false, null, ContextAction(context, 16), 7)
                    val measurePolicy = n0.r_2.e(center, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a.d(composer, clickable)
                    val factory = w1.j.b
                    composer.Y()
                    if (composer.O) composer.l(factory) else composer.h0()
                    L0.e.W(composer, w1.j.f, measurePolicy)
                    L0.e.W(composer, w1.j.e, localMap)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e.W(composer, w1.j.d, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val normalSizeText = W_2.b(2131886460, composer)
                    val textColor = (composer.k(colorScheme) as F0).b
                    val typography = C6_2.a
                    Q5_2.b(normalSizeText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(typography) as A6_2).e, composer, 0, 0, 65530)
                    // Discount badge in the corner of the card.
                    val aligned = boxScope.a(X0.n_2.A, X0.b_2.M)
                    val horizontal = 8f
                    val vertical = 4f
                    // a.k is applied twice, once outside and once inside a background filled with
                    // scheme color h and the same shape, both times with 8f and 4f.
                    val badgeModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.k(aligned, horizontal, vertical), (composer.k(colorScheme) as F0).h, shape), horizontal, vertical)
                    val normalSizeText2 = O_2.a((composer.k(typography) as A6_2).l, (composer.k(colorScheme) as F0).i, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                    Q5_2.b("-50%", badgeModifier, 0L, 0L, null, null, null, 0L, null, Q1.i_2(3), 0L, 0, false, 0, 0, null, normalSizeText2, composer, 6, 0, 65020)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 through 7 reaches this branch, which places a web view
                // inside a padded box. captured must therefore be an X4.q_2 for any such kind.
                val padding = p1 as n0_2
                val composer = p2 as q_2
                var changed = p3 as Int
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if ((changed and 91) == 18 && composer.z()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.a.i(X0.n_2.A, padding)
                    val measurePolicy = n0.r_2.e(X0.b_2.A, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a.d(composer, modifier)
                    val factory = w1.j.b
                    composer.Y()
                    if (composer.O) composer.l(factory) else composer.h0()
                    L0.e.W(composer, w1.j.f, measurePolicy)
                    L0.e.W(composer, w1.j.e, localMap)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.I() != keyHash) {
                        B0.g_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e.W(composer, w1.j.d, materialized)
                    WebViewHost.WebViewScreen(captured as X4.q_2, null, false, null, null, null, null, null, null, composer, 0)
                    // Ends the box node opened above, in the same way as the content-type branch.
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
