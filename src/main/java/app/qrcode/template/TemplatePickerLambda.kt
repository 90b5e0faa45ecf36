/*
 * Acts as one callback type for two jobs, chosen by kind. For kinds 0 and 1 it takes a gallery
 * Uri, decodes it with BitmapLoader and launches a coroutine that crops and applies the image. For
 * kind 2 it takes a LazyGridScope and adds the text-option items. The private constructor keeps
 * its arguments in untyped fields whose meaning depends on kind, and invoke casts them back. The
 * field order in each public constructor and the casts in invoke must therefore change together.
 */
package app.qrcode.template

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.qrcode.BitmapLoader
import crop.ImageCropper
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import options.GridSpanLambda
import unnamed.GridItemLambda

/**
 * Kinds 0 and 1 handle an image picked from the gallery;
 * kind 2 fills the text options grid.
 */
internal class TemplatePickerLambda private constructor(
  private val kind: Int,
  private val contextOrRequester: Any,
  private val scopeOrCallback: Any,
  private val cropperOrLocation: Any,
  private val template: QRTemplate,
  private val callbackOrColors: Any,
  private val state: MutableState<*>,
) : (Any?) -> Unit {

  /**
   * Image variant: kind 0 later reads state as MutableState<Boolean>, and kind 1 reads it as
   * MutableIntState.
   */
  constructor(
    context: Context,
    scope: CoroutineScope,
    imageCropper: ImageCropper,
    template: QRTemplate,
    onTemplateChange: (QRTemplate) -> Unit,
    state: MutableState<*>,
    kind: Int,
  ) : this(kind, context, scope, imageCropper, template, onTemplateChange, state)

  /**
   * Text variant always sets kind 2 and swaps the slots: the callback goes into scopeOrCallback
   * and fgColors into callbackOrColors, matching the casts in the else branch.
   */
  constructor(
    req: FocusRequester,
    text: MutableState<*>,
    template: QRTemplate,
    onTemplateChange: TemplateLambda,
    textLocation: MutableState<*>,
    fgColors: List<*>,
  ) : this(2, req, onTemplateChange, textLocation, template, fgColors, text)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(param: Any?) {
    when (kind) {
      0 -> {
        val uri = param as Uri?
        val context = contextOrRequester as Context
        val scope = scopeOrCallback as CoroutineScope
        val imageCropper = cropperOrLocation as ImageCropper
        val onTemplateChange = callbackOrColors as TemplateLambda
        val isFg = state as MutableState<Boolean>
        // A null Uri or a null bitmap makes the call do nothing. The bitmap is decoded on the
        // calling thread before any coroutine starts.
        if (uri != null) {
          val bitmap = BitmapLoader.loadBitmap(context, uri)
          if (bitmap != null) {
            scope.launch(block = ApplyTemplateImage(imageCropper, bitmap, template, onTemplateChange, isFg))
          }
        }
      }
      1 -> {
        val uri = param as Uri?
        val context = contextOrRequester as Context
        val scope = scopeOrCallback as CoroutineScope
        val imageCropper = cropperOrLocation as ImageCropper
        val onTemplateChange = callbackOrColors as TemplateLambda
        val index = state as MutableIntState
        if (uri != null) {
          val bitmap = BitmapLoader.loadBitmap(context, uri)
          if (bitmap != null) {
            // Same path as kind 0, but the index state goes to ApplyIndexedImage instead of a
            // Boolean flag.
            scope.launch(block = ApplyIndexedImage(imageCropper, bitmap, template, onTemplateChange, index))
          }
        }
      }
      else -> {
        val gridScope = param as LazyGridScope
        val req = contextOrRequester as FocusRequester
        val text = state
        val onTemplateChange = scopeOrCallback as TemplateLambda
        val textLocation = cropperOrLocation as MutableState<*>
        val fgColors = callbackOrColors as List<*>
        val textSpan = GridSpanLambda(17)
        val textItem = TextInputItem(req, text, template, onTemplateChange)
        // Items are added in a fixed order: text input, text location, a static item, then
        // foreground colors. Each span is built from its own GridSpanLambda code.
        gridScope.item(span = textSpan) { textItem(this) }
        val locationSpan = GridSpanLambda(18)
        val locationItem = GridItemLambda(textLocation, template, onTemplateChange, 4)
        gridScope.item(span = locationSpan) { locationItem(this) }
        gridScope.item(span = GridSpanLambda(19), content = TemplateSingletons.staticItem)
        val colorsSpan = GridSpanLambda(20)
        val colorsItem = GridItemLambda(fgColors, template, onTemplateChange, 5)
        gridScope.item(span = colorsSpan) { colorsItem(this) }
      }
    }
  }
}
