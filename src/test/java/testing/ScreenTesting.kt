package testing

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryItem
import app.history.HistoryRepository
import im.fdx.qrcode.MyApp
import im.fdx.qrcode.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screens a test starts; they animate for as long as they live, so they end after the test. */
class StartedScreens : ExternalResource() {
    private val controllers = mutableListOf<ActivityController<*>>()

    fun <A : Activity> start(controller: ActivityController<A>) = controller.also { controllers += it }

    /** Ends the screens started so far (before starting one that must be the only one shown). */
    fun endAll() = controllers.apply { forEach { it.pause().stop().destroy() } }.clear()

    override fun after() = endAll()
}

/** The database lives as long as the process: empty it for the other tests (off the main thread, as Room asks). */
fun emptyDatabase() {
    val app = ApplicationProvider.getApplicationContext<MyApp>()
    Thread { AppDatabase.getDatabase(app).clearAllTables() }.apply { start(); join() }
}

/** The history's stored rows of one type ("SCAN" or "CREATE"), newest first. */
fun stored(historyType: String): List<HistoryItem> = runBlocking { HistoryRepository.getDatabase().getHistoryByType(historyType).first() }

/** Keeps the main looper going until [done] holds (a focused field's cursor never lets Compose idle). */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not done in 5 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Tasks hand their results on through the main thread: run the work elsewhere and keep the main looper going. */
fun <T> onWorker(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    return runBlocking { job.await() }
}
