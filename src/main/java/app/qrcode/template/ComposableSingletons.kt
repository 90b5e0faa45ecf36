/*
 * Holds a fixed set of composable bodies as shared objects, all instances of one class that differ
 * only in their selector number. Callers pass these objects wherever a composable lambda is
 * expected. When Compose invokes one, it may skip the work if the changed flags allow it, and
 * otherwise draws the one icon, text or image branch that matches the selector. Several branches
 * read fields of QrScannerScreen, so what they show depends on that object's state at composition
 * time.
 */
package app.qrcode.template

import I0.A6_2
import I0.C6_2
import L5.G0
import L5.b6_2
import L5.g6_2
import L5.k0_2
import L5.l0_2
import L5.l5_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import app.qrcode.components.ActionIcon
import app.qrcode.BitmapComposables
import app.qrcode.QrBitmapPreview
import app.qrcode.template.QrBitmapRenderer

/**
 * One instance per content body, so the same object is reused on every composition instead of a
 * new lambda being made each time.
 */
class ComposableSingletons(val selector: Int) : Function2<Composer, Int, Unit> {

  companion object {

    /**
     * The fields use selectors 0 to 26 in declaration order. The number alone decides which branch
     * of invoke runs, so renaming a field changes nothing, but changing its number swaps what it
     * draws.
     */
    @JvmField val bitmapRendererContent = ComposableSingletons(0)

    @JvmField val buttonStylesIcon = ComposableSingletons(1)

    @JvmField val titleText = ComposableSingletons(2)

    @JvmField val navigationIcon = ComposableSingletons(3)

    @JvmField val replayIcon = ComposableSingletons(4)

    @JvmField val returnIcon = ComposableSingletons(5)

    @JvmField val bitmapContent = ComposableSingletons(6)

    @JvmField val textStylesIcon = ComposableSingletons(7)

    @JvmField val resultTitleText = ComposableSingletons(8)

    @JvmField val resultNavigationIcon = ComposableSingletons(9)

    @JvmField val homeIcon = ComposableSingletons(10)

    @JvmField val templatePreviewContent = ComposableSingletons(11)

    @JvmField val labelStylesIcon = ComposableSingletons(12)

    @JvmField val emptyTitleText = ComposableSingletons(13)

    @JvmField val templateNavigationIcon = ComposableSingletons(14)

    @JvmField val returnHomeIcon = ComposableSingletons(15)

    @JvmField val scrollableImage = ComposableSingletons(16)

    @JvmField val imageTitleText = ComposableSingletons(17)

    @JvmField val imageNavigationIcon = ComposableSingletons(18)

    @JvmField val firstDialogText = ComposableSingletons(19)

    @JvmField val secondDialogText = ComposableSingletons(20)

    @JvmField val thirdDialogText = ComposableSingletons(21)

    @JvmField val deleteTemplateText = ComposableSingletons(22)

    @JvmField val firstStyledText = ComposableSingletons(23)

    @JvmField val secondStyledText = ComposableSingletons(24)

    @JvmField val thirdStyledText = ComposableSingletons(25)

    @JvmField val fourthStyledText = ComposableSingletons(26)
  }

  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and recomposition may be skipped.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    when (selector) {
      0 -> {
        // Reads previewBitmap.value at composition time, so the renderer gets whatever preview is
        // current when this body runs.
        QrBitmapRenderer(QrScannerScreen.cachedBitmap, QrScannerScreen.previewBitmap.value, composer, 72)
      }

      1 -> {
        // Selectors 1, 7 and 12 make the same ActionIcon call and differ only in the style object
        // passed: ButtonTextStyles, TextStyles or LabelTextStyles.
        ActionIcon(null, false, ButtonTextStyles, composer, 384, 3)
      }

      2 -> {
        // Selectors 2 and 8 are identical: the same string resource and the same style field taken
        // from the consumed composition local.
        Text(stringResource(2131886114, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).g, composer, 0, 0, 65534)
      }

      3 -> {
        // Selectors 3, 9, 14 and 18 draw the same icon with a null content description, so
        // accessibility services get no label for it.
        Icon(G0.a(), null, null, 0L, composer, 48, 12)
      }

      4 -> {
        Icon(Icons.Rounded.Replay, "Replay", null, 0L, composer, 48, 12)
      }

      5 -> {
        Icon(b6_2.a(), "Return to create page", null, 0L, composer, 48, 12)
      }

      6 -> {
        BitmapComposables(QrScannerScreen.resultBitmap.value, composer, 8)
      }

      7 -> {
        ActionIcon(null, false, TextStyles, composer, 384, 3)
      }

      8 -> {
        Text(stringResource(2131886114, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).g, composer, 0, 0, 65534)
      }

      9 -> {
        Icon(G0.a(), null, null, 0L, composer, 48, 12)
      }

      10 -> {
        // Selectors 10 and 15 draw the same icon and differ only in their content description.
        Icon(g6_2.b(), "home", null, 0L, composer, 48, 12)
      }

      11 -> {
        QrBitmapPreview(QrScannerScreen.cachedBitmap, QrScannerScreen.previewTemplate.value, composer, 72)
      }

      12 -> {
        ActionIcon(null, false, LabelTextStyles, composer, 384, 3)
      }

      13 -> {
        Text("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).g, composer, 6, 0, 65534)
      }

      14 -> {
        Icon(G0.a(), null, null, 0L, composer, 48, 12)
      }

      15 -> {
        Icon(g6_2.b(), "Return to create page", null, 0L, composer, 48, 12)
      }

      16 -> {
        // The non-null assertion throws if cachedBitmap is null, so it must be set before this
        // body is composed.
        val bitmap = QrScannerScreen.cachedBitmap!!
        l5_2.b(bitmap.asImageBitmap(), null, k0_2.f(c_2.c, l0_2.c(composer)), null, null, composer, 56, 248)
      }

      17 -> {
        Text(stringResource(2131886196, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).g, composer, 0, 0, 65534)
      }

      18 -> {
        Icon(G0.a(), null, null, 0L, composer, 48, 12)
      }

      19 -> {
        // Selectors 19 to 22 pass null in the style slot and a different last mask than the other
        // Text branches, so they do not take a style from the composition local.
        Text(stringResource(2131886443, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }

      20 -> {
        Text(stringResource(2131886474, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }

      21 -> {
        Text(stringResource(2131886155, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }

      22 -> {
        // Unlike the other dialog texts, this message is a literal rather than a string resource,
        // so it is not localized.
        Text("Are you sure to delete this template?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
      }

      23 -> {
        // Selectors 23 to 25 and the else branch take the o style field, while the title texts use
        // g.
        Text(stringResource(2131886115, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).o, composer, 0, 0, 65534)
      }

      24 -> {
        Text(stringResource(2131886435, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).o, composer, 0, 0, 65534)
      }

      25 -> {
        Text(stringResource(2131886131, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).o, composer, 0, 0, 65534)
      }

      else -> {
        // This branch serves selector 26 (fourthStyledText) and any other selector value outside 0
        // to 25.
        Text(stringResource(2131886543, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(C6_2.a) as A6_2).o, composer, 0, 0, 65534)
      }
    }
  }
}
