/*
 * getDatabase builds "qrcode.db" from the application context on its first call, so no activity is
 * held, and returns the stored instance afterwards; @Synchronized stops concurrent first calls
 * from building it twice.
 */
package im.fdx.qrcode.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.history.QrTemplateDao
import dalvelor.TemplateDaoHolder

/**
 * Room database with two DAOs, opened once per process by getDatabase.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): QrTemplateDao
    abstract fun qrTemplateDao(): TemplateDaoHolder
    companion object {
        var instance: AppDatabase? = null

        @JvmStatic
        @Synchronized
        fun getDatabase(context: Context): AppDatabase =
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "qrcode.db")
                .build().also { instance = it }
    }
}
