package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs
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

/** Keeps the host's clock going a frame at a time until [done] holds (a focused field's cursor never lets Compose idle). */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not done in 5 s" }
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }
}

/** [until], moving the compose clock a frame at a time (the screens' own frames come from it under test). */
fun ComposeTestRule.framesUntil(done: () -> Boolean) = until { mainClock.advanceTimeByFrame(); done() }

/** The first node of [window] that [match]es, once the screen shows one. */
fun ComposeTestRule.shown(window: android.view.Window, match: (SemanticsNode) -> Boolean): SemanticsNode {
    framesUntil { nodes(window).any(match) }
    return nodes(window).first(match)
}

/** The nodes of the dialog shown last, while it is showing (none otherwise). */
fun shownDialogNodes(): List<SemanticsNode> =
    org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { nodes(it) }.orEmpty()

/** Tasks hand their results on through the main thread: run the work elsewhere and keep the main looper going. */
fun <T> onWorker(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    return runBlocking { job.await() }
}

/** A window's semantics, read without waiting for the screen to rest (animations and blinking cursors never do). */
fun nodes(window: android.view.Window): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(roots(window.decorView).single().semanticsOwner.rootSemanticsNode)
}

fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!()

fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

/** Rows of icon buttons with their label below (code and result screens): clicks the one above [label]. */
fun clickIconAbove(window: android.view.Window, label: String) {
    val nodes = nodes(window)
    val text = nodes.first { it.text() == label && SemanticsActions.OnClick !in it.config }.boundsInRoot
    nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom <= text.top && abs(it.boundsInRoot.center.x - text.center.x) < 1f }
        .maxBy { it.boundsInRoot.bottom }.click()
}

/** The code in [code], read as a scanner sees it on screen: on a white surface around it. */
fun decodeCode(code: android.graphics.Bitmap): com.google.zxing.Result {
    val bitmap = android.graphics.Bitmap.createBitmap(code.width + 200, code.height + 200, android.graphics.Bitmap.Config.ARGB_8888)
    android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.WHITE); drawBitmap(code, 100f, 100f, null) }
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
    return com.google.zxing.MultiFormatReader().decode(source, mapOf(com.google.zxing.DecodeHintType.TRY_HARDER to true))
}

/** The template editor (CustomizeActivity) opened for [item], which is stored first as the code's screen does. */
fun StartedScreens.openEditor(item: HistoryItem): im.fdx.qrcode.pages.custom.CustomizeActivity {
    runBlocking { HistoryRepository.insertHistory(item) }
    val app = ApplicationProvider.getApplicationContext<MyApp>()
    val intent = android.content.Intent(app, im.fdx.qrcode.pages.custom.CustomizeActivity::class.java).putExtra("history_item", item)
    return start(org.robolectric.Robolectric.buildActivity(im.fdx.qrcode.pages.custom.CustomizeActivity::class.java, intent).setup()).get()
}
