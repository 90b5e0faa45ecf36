/*
 * Draws one cell of a lazy grid for picking a QR shape or frame style, as a 60 dp clickable icon
 * tile. When kind is 0 the item at the index is cast to ShapeStyle, and otherwise to FrameStyle.
 * The selection check looks the option up in entries, not in items, so selectedIndex holds a
 * position in entries. A click hands the option, entries, template, callback and selectedIndex to
 * ShapePickLambda, with code 3 for shapes and 4 for frames.
 */
package app.qrcode.template

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlin.enums.EnumEntries
import options.ShapePickLambda
import shapes.FrameStyle
import shapes.ShapeStyle
import theme.TileBackground
import theme.TileShape

internal class ColorListItemLambda(
  private val items: List<*>,
  private val entries: EnumEntries<*>,
  private val selectedIndex: MutableIntState,
  private val template: QRTemplate,
  private val onTemplateChanged: TemplateLambda,
  private val kind: Int,
) {
  /**
   * Clickable icon of the entry at [index]; the selected entry gets a border.
   */
  @Composable
  operator fun invoke(
    itemScope: LazyGridItemScope,
    index: Int,
  ) {
    val option: Any
    val iconRes: Int
    // Any kind other than 0 reads items as FrameStyle, so a list whose items don't match kind
    // throws ClassCastException at the cast.
    if (kind == 0) {
      val shape = items[index] as ShapeStyle
      option = shape
      iconRes = shape.iconRes
    } else {
      val frame = items[index] as FrameStyle
      option = frame
      iconRes = frame.iconRes
    }
    Box {
      val painter = painterResource(iconRes)
      val sized = Modifier.size(60.dp)
      // indexOf gives -1 for an option that entries doesn't hold, so such a cell gets the border
      // only while selectedIndex is -1.
      val framed = if (selectedIndex.intValue == (entries as List<Any?>).indexOf(option)) {
        sized.border(2.dp, MaterialTheme.colorScheme.primary, TileShape)
      } else {
        sized
      }
      Image(
        painter,
        "",
        framed.background(TileBackground, TileShape)
          .padding(4.dp)
          .clickable(
            onClick = ShapePickLambda(
              entries,
              option,
              template,
              onTemplateChanged,
              selectedIndex,
              if (kind == 0) 3 else 4,
            ),
          ),
      )
    }
  }
}
