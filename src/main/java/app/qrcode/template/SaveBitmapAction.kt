/*
 * Prints the bitmap when invoked; the context must be a ComponentActivity, or the cast throws
 * ClassCastException at call time.
 */
package app.qrcode.template

import android.content.Context
import android.graphics.Bitmap
import app.qrcode.printBitmap
import androidx.activity.ComponentActivity

class SaveBitmapAction(private val context: Context, private val bitmap: Bitmap) : () -> Unit {
    override fun invoke() = printBitmap(context as ComponentActivity, bitmap)
}
