package im.fdx.qrcode.data

import androidx.room.RoomDatabase
import app.history.QrTemplateDao
import dalvelor.TemplateDaoHolder

/**
 * Room database with two DAOs. Instance stays null until something assigns it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): QrTemplateDao
    abstract fun qrTemplateDao(): TemplateDaoHolder
    companion object {
        var instance: AppDatabase? = null
    }
}
