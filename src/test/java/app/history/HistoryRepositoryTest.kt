/*
 * Exercises HistoryRepository and the Room database behind it. One test covers items stored by
 * history type, updated, removed, inserted again and removed as duplicates under a filter. Another
 * joins items to templates through cross-refs, and a third opens a version-4 database file through
 * the migrations. byType takes the first emission of the by-type flow, so each check sees the
 * table as it stands after the awaited write before it.
 */
package app.history

import android.database.sqlite.SQLiteDatabase
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qrcode.actions.HistoryFilter

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    // HistoryRepository keeps its DAO for the whole process, as in the app: each test starts empty.
    @After
    fun clear() {
        // Room will not clear tables on the main thread, hence Dispatchers.IO. instance is null if
        // no test opened the database, and the ?. call then does nothing.
        runBlocking(Dispatchers.IO) { AppDatabase.instance?.clearAllTables() }
    }

    private fun byType(type: String) = runBlocking { HistoryRepository.getDatabase().getHistoryByType(type).first() }

    @Test
    fun historyIsStoredByTypeFavouritedNotedDeletedAndRestored() = runBlocking {
        val scan1 = HistoryItem("https://example.com", "SCAN", "WEBSITE")
        val scan2 = HistoryItem("hello", "SCAN", "TEXT")
        val created = HistoryItem("WIFI:S:home;T:WPA;P:secret;;", "CREATE", "WIFI")
        HistoryRepository.insertHistory(scan1)
        HistoryRepository.insertHistories(scan2, created)

        // The order of the SCAN rows is not checked, hence the comparison as sets.
        assertEquals(setOf(scan1.id, scan2.id), byType("SCAN").map { it.id }.toSet())
        assertEquals(listOf(created), byType("CREATE"))

        // A copy that keeps scan1's id updates the stored row in place.
        HistoryRepository.updateHistories(scan1.copy(isFavorite = true, note = "my site"))
        val stored = byType("SCAN").single { it.id == scan1.id }
        assertTrue(stored.isFavorite)
        assertEquals("my site", stored.note)

        // After saveHistories(scan2) only scan1 is listed. Inserting scan2 again brings the count
        // back to two.
        HistoryRepository.saveHistories(scan2)
        assertEquals(listOf(scan1.id), byType("SCAN").map { it.id })
        HistoryRepository.insertHistories(scan2)
        assertEquals(2, byType("SCAN").size)

        // a second scan of the same content replaces the first one of that kind only
        HistoryRepository.removeDuplicateHistories(HistoryItem("hello", "SCAN", "TEXT"), HistoryFilter.SCAN)
        assertEquals(listOf(scan1.id), byType("SCAN").map { it.id })
        assertEquals(1, byType("CREATE").size)
    }

    @Test
    fun historyIsFoundWithItsTemplate() = runBlocking {
        val item = HistoryItem("templated", "CREATE", "TEXT")
        HistoryRepository.insertHistory(item)
        // Before any cross-ref exists, the item joins no template and the list is empty.
        assertTrue(HistoryRepository.findHistoryWithTemplate(item.id).qrTemplate.isEmpty())

        val templates: dalvelor.TemplateDao = AppDatabase.getDatabase(MyApp.instance).qrTemplateDao()
        // insertQRTemplate returns the new row's id, which is then used for the cross-ref.
        val templateId = templates.insertQRTemplate(QRTemplate("template3", isBuiltin = false))
        HistoryRepository.getDatabase().insertCrossRefs(HistoryQRTemplateCrossRef(item.id, templateId))
        // a saved template is listed, and an update is stored
        val saved = templates.getAll().first().single()
        assertEquals(templateId, saved.id)
        templates.updateQRTemplates(saved.copy(helloImagePath = "/hello.png"))
        assertEquals("/hello.png", templates.getAll().first().single().helloImagePath)
        val found = HistoryRepository.findHistoryWithTemplate(item.id)
        assertEquals(item, found.history)
        // the stored template gets the art of the built-in of the same name
        val template = found.qrTemplate.single()
        // Only the art is taken from the built-in: isBuiltin stays false, as it was stored.
        assertEquals(im.fdx.qrcode.R.drawable.template3, template.drawableRes)
        assertEquals(false, template.isBuiltin)
    }

    @Test
    fun aVersion4DatabaseOpensThroughTheMigrations() = runBlocking {
        // The app's database directory may not exist yet in a fresh test, hence mkdirs.
        val file = MyApp.instance.getDatabasePath("v4.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `history` (`content` TEXT NOT NULL, `history_type` TEXT NOT NULL, `code_type` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `note` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("INSERT INTO history VALUES ('kept', 'SCAN', 'TEXT', 1, 'n', 0, 'old-1')")
            // Marking the file as version 4 makes Room run its migrations from 4 when it opens the
            // file.
            old.version = 4
        }
        // A separate Room instance on that file. It is closed in finally, so the file is not left
        // open after a failed check.
        val db = androidx.room.Room.databaseBuilder(MyApp.instance, AppDatabase::class.java, "v4.db").build()
        try {
            val dao: HistoryDao = db.historyDao()
            // The row written before the migration is still readable afterwards.
            assertEquals(listOf("kept"), dao.getHistoryByType("SCAN").first().map { it.content })
            val item = HistoryItem("new", "CREATE", "TEXT")
            dao.insertHistory(item)
            val templateId = db.qrTemplateDao().insertQRTemplate(QRTemplate("template1"))
            dao.insertCrossRefs(HistoryQRTemplateCrossRef(item.id, templateId))
            // A template inserted with only a name reads back with logoSize 1.0, so template rows
            // and their options work on the migrated file.
            assertEquals(1.0f, dao.findHistoryWithTemplate(item.id).qrTemplate.single().options.logoSize)
        } finally {
            db.close()
        }
    }
}
