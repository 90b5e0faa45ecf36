package app.qrcode

import android.app.Activity
import android.graphics.Bitmap
import androidx.print.PrintHelper

/** Prints [bitmap] through the system's print service (the code screen's and the saved code's print). */
fun printBitmap(activity: Activity, bitmap: Bitmap) {
    val photoPrinter: PrintHelper = PrintHelper(activity)
    // FIT scales the whole image onto the page without cropping it.
    photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
    // A wide bitmap prints in landscape, any other in portrait, in colour.
    photoPrinter.orientation = if (bitmap.width > bitmap.height) {
        PrintHelper.ORIENTATION_LANDSCAPE
    } else {
        PrintHelper.ORIENTATION_PORTRAIT
    }
    photoPrinter.colorMode = PrintHelper.COLOR_MODE_COLOR
    photoPrinter.printBitmap("qrcode print", bitmap)
}
