/*
 * Compose body for a note text field, called by the runtime as a Function2 of composer and change
 * flags. Both branches build the same field: a focus-requester modifier, the current
 * TextFieldValue from textState, the add_note string as its label, and a remembered change
 * callback, followed by a focus request on entry. The branches differ only in the replace-group
 * key and in the StateUpdateLambda variant used for the callback: 26 for a nonzero variant and 24
 * for variant 0. The callback is created once per group and reused, so it keeps the textState it
 * was first built with.
 */
package app.invitations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.TextFieldValue;

import capture.StateUpdateLambda;
import app.qrcode.TextFieldHost;
import app.main.QrContentFormsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import im.fdx.qrcode.R;

public final class ComposableContent implements Function2 {
    /**
     * Any nonzero value takes the first branch of invoke, and 0 takes the second.
     */
    public final int variant;
    public final FocusRequester focusRequester;
    public final MutableState textState;

    public ComposableContent(final FocusRequester focusRequester, final MutableState textState, final int variant) {
        this.variant = variant;
        this.focusRequester = focusRequester;
        this.textState = textState;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        final int variant = this.variant;
        if (variant != 0) {
            final Composer composer = (Composer)composerObject;
            // skip recomposition when nothing changed
            if ((((Number)changed).intValue() & 0xB) == 0x2) {
                // Masking with 0xB keeps bits 0, 1 and 3. For example, changed = 2 gives 2 and may
                // skip if the composer allows it, while changed = 3 gives 3 and always runs the
                // body.
                if (composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            final Modifier modifier = Modifier.Companion;
            final FocusRequester focusRequester = this.focusRequester;
            final Modifier focusModifier = FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
            final MutableState textState = this.textState;
            // Read during composition, so a later change to textState causes this body to run
            // again with the new value.
            final TextFieldValue value = (TextFieldValue)textState.getValue();
            final String label = StringResources_androidKt.stringResource(R.string.add_note, composer, 0);
            // This group must be closed by endReplaceGroup() below, with the remembered lookup kept between
            // the two calls.
            composer.startReplaceGroup(478793284);
            // remembered value-change callback
            Object rememberedCallback = composer.rememberedValue();
            if (rememberedCallback == Composer.Companion.getEmpty()) {
                // Created only when the slot holds the empty marker, that is, the first time this
                // group is composed; later passes reuse the stored lambda.
                rememberedCallback = new StateUpdateLambda(textState, 26);
                composer.updateRememberedValue(rememberedCallback);
            }
            final Function1 onValueChange = (Function1)rememberedCallback;
            composer.endReplaceGroup();
            // The field shows the value read above and reports edits through the remembered
            // callback; the modifier ties it to focusRequester.
            TextFieldHost.Companion.TextFieldContent(focusModifier, value, onValueChange, null, false, label, null, true, null, null, composer, 0, 0, 856);
            // Uses the same focusRequester that the field's modifier holds, so the focus request
            // reaches this field.
            QrContentFormsKt.RequestFocusOnEntry(focusRequester, composer, 0x6);
            return Unit.INSTANCE;
        }
        // Variant 0 path: the same steps as above, using group key 340871896 and callback variant
        // 24.
        final Composer composer = (Composer)composerObject;
        // skip recomposition when nothing changed
        if ((((Number)changed).intValue() & 0xB) == 0x2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        final Modifier modifier = Modifier.Companion;
        final FocusRequester focusRequester = this.focusRequester;
        final Modifier focusModifier = FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
        final MutableState textState = this.textState;
        final TextFieldValue value = (TextFieldValue)textState.getValue();
        final String label = StringResources_androidKt.stringResource(R.string.add_note, composer, 0);
        // The key differs from the other branch's, so each branch keeps its own remembered
        // callback slot.
        composer.startReplaceGroup(340871896);
        // remembered value-change callback
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == Composer.Companion.getEmpty()) {
            rememberedCallback = new StateUpdateLambda(textState, 24);
            composer.updateRememberedValue(rememberedCallback);
        }
        final Function1 onValueChange = (Function1)rememberedCallback;
        composer.endReplaceGroup();
        TextFieldHost.Companion.TextFieldContent(focusModifier, value, onValueChange, null, false, label, null, true, null, null, composer, 0, 0, 856);
        QrContentFormsKt.RequestFocusOnEntry(focusRequester, composer, 0x6);
        return Unit.INSTANCE;
    }
}
