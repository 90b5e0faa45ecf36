package app.qrcode.db

import dalvelor.QRTemplates
import dalvelor.TemplateDao
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.ui.custom.QRTemplate

/** The saved templates' DAO of the app's database. */
val templateDao: TemplateDao get() = AppDatabase.getDatabase(MyApp.instance).qrTemplateDao()

/**
 * A stored template as the editor shows it: its picture, position, editability and category come
 * from the built-in template of the same name (or the default one), the rest is as stored.
 */
fun QRTemplate.toTemplate(): QRTemplate {
    val builtin = QRTemplates.TEMPLATES.firstOrNull { it.name == name } ?: QRTemplates.defaultTemplate()
    return copy(drawableRes = builtin.drawableRes, position = builtin.position, canModified = builtin.canModified, category = builtin.category)
}
