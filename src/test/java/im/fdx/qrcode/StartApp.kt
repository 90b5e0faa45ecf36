package im.fdx.qrcode

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app under Robolectric as Android would start it, then
 * follows a short list of user actions, printing the screen's semantics tree and saving a PNG per
 * step under target/start. Not part of the test suite.
 *
 * -Dstart.intent: empty for the launcher activity; "send:TEXT" for a text shared into the app;
 *   "CLASS key=value ..." for an activity with string extras.
 * -Dstart.steps: ";"-separated "click:TEXT", "type:TEXT" or "type:LABEL=TEXT", "back", "wait:MS".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }

    @Test
    fun start() {
        println("== application ${MyApp.instance.javaClass.name} created")
        // the host has no media: the app's sounds play as one-tenth-second sounds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) }
        launch(startIntent())
        if (stack.isEmpty()) return
        show(0, "start")
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step -> act(step); show(i + 1, step) }
    }

    private fun startIntent(): Intent {
        val spec = System.getProperty("start.intent").orEmpty().trim()
        val intent = when {
            spec.isEmpty() -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            spec.startsWith("send:") -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, spec.removePrefix("send:"))
            else -> spec.split(' ').filter { it.isNotEmpty() }.let { parts ->
                Intent().setClassName(app, parts[0]).apply {
                    parts.drop(1).forEach { val (k, v) = it.split('=', limit = 2); putExtra(k, v) }
                }
            }
        }
        return intent.setPackage(app.packageName)
    }

    private fun launch(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity of ${app.packageName} answers $intent")
        intent.component = ComponentName(info.packageName, info.name)
        println("== start ${info.name}")
        val cls = runCatching { Class.forName(info.name) }.getOrElse {
            println("== ${info.name} is declared in the manifest but not in the build yet: the start stops here")
            return
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        stack.addLast(Robolectric.buildActivity(cls as Class<Activity>, intent).setup())
    }

    private fun act(step: String) {
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        when (verb) {
            "click" -> compose.onAllNodes(hasText(arg, substring = true) or hasContentDescription(arg))[0].performClick()
            "type" -> if ('=' in arg) {
                val (label, text) = arg.split('=', limit = 2)
                compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true))[0].performTextInput(text)
            } else compose.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
            "back" -> (stack.last().get() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            "wait" -> Thread.sleep(arg.toLong())
            else -> error("unknown step $step")
        }
    }

    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runCatching { compose.waitForIdle() }
        }
        shadowOf(app).nextStartedActivity?.let { next ->
            if (next.component?.packageName == app.packageName || next.`package` == app.packageName) {
                launch(next); settle()
            } else println("== the app asked Android for: $next")
        }
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().resume()
        }
    }

    private fun show(i: Int, step: String) {
        settle()
        val activity = stack.last().get()
        println("== step $i: $step  (${activity.javaClass.name}${if (activity.isFinishing) ", finished" else ""})")
        println(runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE) }.getOrElse { "no compose content: ${it.message}" })
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(out, "%02d.png".format(i)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
