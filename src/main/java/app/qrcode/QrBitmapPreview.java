/*
 * Renders the QR preview screen for a bitmap and template inside a restartable composition group.
 * With a null bitmap it draws nothing and only registers a QrPreviewContent so that a later
 * recomposition runs it again. Otherwise it reads the Android Context, remembers a coroutine scope
 * and three MutableState slots, and passes them to CameraStateUtils, DialogHost and PageScaffold.
 * Remembered values are matched by position and group key, so the order of the rememberedValue
 * calls and the group keys must stay the same across compositions.
 */
package app.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.main.FlagResetAction;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0;
import composition.Groups;
import coroutines.CoroutineScope;
import dialogs.DialogHost;
import functions.Function0;
import im.fdx.qrcode.ui.custom.QRTemplate;
import lambdas.ComposableLambdas;
import material.PageScaffold;
import runtime.ComposeHelper;
import runtime.Composables;
import runtime.Composer;
import runtime.MutableState;
import runtime.RecomposeScope;
import runtime.ScopeHolder;
import runtime.StateMutationPolicy;
import app.qrcode.template.NavigationAction;
import screens.PreviewScaffoldContent;
import app.qrcode.template.QrPreviewContent;
import app.qrcode.template.ScreenCallbacks;
import app.qrcode.template.TemplateScreenContent;

public abstract class QrBitmapPreview {

  public static final void render(Bitmap bitmap, QRTemplate template, Composer composer, int levelWhen) {
    composer.startRestartGroup(-1949127865);

    // The early exit still closes the restart group opened above, which keeps the starts and ends
    // balanced.
    if (bitmap == null) {
      RecomposeScope recomposeScope = composer.endRestartGroup();
      if (recomposeScope != null) {
        // The lambda carries the same arguments, so a recomposition calls render again with them.
        recomposeScope.updateScope = new QrPreviewContent(bitmap, template, levelWhen, 0);
      }
    } else {
      Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
      Object rememberedScope = composer.rememberedValue();
      // rememberedValue returns this EMPTY marker for a slot that has never been written, which is
      // how each block below tells the first composition from later ones.
      StateMutationPolicy emptyMarker = Composables.EMPTY;
      // Reuse the remembered scope holder, creating one on first composition.
      CoroutineScope coroutineScope = ((ScopeHolder) (rememberedScope == emptyMarker
              ? D0.w(ComposeHelper.createCoroutineScope(composer), composer)
              : rememberedScope)).scope;

      composer.startReplaceGroup(-81847151);
      Object selectedBackground = composer.rememberedValue();
      if ((selectedBackground == emptyMarker)) {
        // Created only on the first composition and then stored, so the same state object,
        // initially null, survives recompositions and is later handed to PreviewScaffoldContent.
        selectedBackground = ComposeHelper.mutableStateOf(null, StateMutationPolicy.STRUCTURAL);
        composer.updateRememberedValue(selectedBackground);
      }
      MutableState selectedStateMutable = (MutableState) selectedBackground;

      Object selectedBackground2 = Groups.nextRememberedValue(composer, false, -81844820);
      if ((selectedBackground2 == emptyMarker)) {
        // previewAsButtonStateMutable starts false; DialogHost receives its value, while
        // TemplateScreenContent and FlagResetAction hold the state object itself.
        selectedBackground2 = ComposeHelper.mutableStateOf(false, StateMutationPolicy.STRUCTURAL);
        composer.updateRememberedValue(selectedBackground2);
      }
      MutableState previewAsButtonStateMutable = (MutableState) selectedBackground2;

      Object currentCompositeKeyHash = Groups.nextRememberedValue(composer, false, -81842484);
      if ((currentCompositeKeyHash == emptyMarker)) {
        currentCompositeKeyHash = ComposeHelper.mutableStateOf(false, StateMutationPolicy.STRUCTURAL);
        composer.updateRememberedValue(currentCompositeKeyHash);
      }
      MutableState root = (MutableState) currentCompositeKeyHash;
      composer.end(false);

      // Receives the current value of root plus a ScreenCallbacks holding root itself, along with
      // the scope, the template and the context.
      CameraStateUtils.render(
              (Boolean) root.getValue(),
              new ScreenCallbacks(coroutineScope, root, template, context, 3),
              new NavigationAction(context, 4),
              composer,
              0);

      boolean isSelectedDuration = (Boolean) previewAsButtonStateMutable.getValue();
      composer.startReplaceGroup(-81822018);
      Object selectedDuration = composer.rememberedValue();
      if ((selectedDuration == emptyMarker)) {
        // Built once and remembered, so DialogHost receives the same Function0 instance on every
        // recomposition.
        selectedDuration = new FlagResetAction(previewAsButtonStateMutable, 6);
        composer.updateRememberedValue(selectedDuration);
      }
      Function0 root2 = (Function0) selectedDuration;
      composer.end(false);

      DialogHost.render(isSelectedDuration, root2, composer, 48);

      PageScaffold.render(androidx.compose.foundation.layout.c_2.c,
              ComposableLambdas.rememberLambda(-345021693, new TemplateScreenContent(context, previewAsButtonStateMutable, 1), composer),
              null, null, null, 0, 0L, 0L, null,
              ComposableLambdas.rememberLambda(953060504, new PreviewScaffoldContent(bitmap, context, selectedStateMutable, previewAsButtonStateMutable, coroutineScope, template, root), composer),
              composer, 805306422, 508);

      RecomposeScope recomposeScope2 = composer.endRestartGroup();
      if (recomposeScope2 != null) {
        recomposeScope2.updateScope = new QrPreviewContent(bitmap, template, levelWhen, 1);
      }
    }
  }
}
