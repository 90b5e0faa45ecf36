package app.history

import android.content.Context
import android.graphics.Bitmap
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.ui.custom.QRTemplate
import java.io.File
import java.util.Calendar
import java.util.UUID

/** Saved templates: their pictures go to files in the app's storage, the rest to the database. */
object TemplateRepository {
    /**
     * Stores a copy of [template] under a new id and returns the id: each picture it holds in memory
     * only (foreground, background, logo) is written to a PNG file first, so the stored paths load it
     * again. [isTemplate] marks a template the user keeps for reuse; false stores the one a saved code
     * was drawn with.
     */
    suspend fun saveTemplate(context: Context, template: QRTemplate, isTemplate: Boolean): Long {
        val options = template.options.copy()
        fun save(bitmap: Bitmap?, path: String?): String? {
            if (bitmap == null || path != null) return path
            val dir = File(context.filesDir, "templates").apply { mkdirs() }
            val file = File(dir, UUID.randomUUID().toString() + ".png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absolutePath
        }
        options.fgImagePath = save(options.fgImage, options.fgImagePath)
        options.bgImagePath = save(options.bgImage, options.bgImagePath)
        options.logoPath = save(options.logo, options.logoPath)
        val saved = template.copy(id = 0, isBuiltin = false, isTemplate = isTemplate, dateTime = Calendar.getInstance(), options = options)
        return AppDatabase.getDatabase(context).qrTemplateDao().insertQRTemplate(saved)
    }
}
