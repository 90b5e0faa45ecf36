package im.fdx.qrcode

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import im.fdx.qrcode.glance.MyReceiver
import im.fdx.qrcode.services.MyQSTileService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import testing.framesUntil
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app under Robolectric as Android would start it, then
 * follows a short list of user actions, printing the screen's semantics tree and saving a PNG per
 * step under target/start. Not part of the test suite.
 *
 * -Dstart.intent: empty for the launcher activity; "send:TEXT" for a text shared into the app;
 *   "CLASS key=value ..." for an activity with string extras; "tile" for the quick-settings tile, clicked.
 * -Dstart.steps: ";"-separated "click:TEXT", "type:TEXT" or "type:LABEL=TEXT", "tap:X,Y" (pixels), "back",
 *   "wait:MS" (the app runs for that long), "camera:FILE" (the camera turns to that picture), "widget" (the
 *   launcher adds the pinned widget and draws it).
 * Android's part: a permission request is allowed (refused with -Dstart.deny=true), a picker answers with the
 * file -Dstart.pick names, the launcher can pin widgets, and each toast is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// no wider than 320 dp: on a wider screen Robolectric freezes a Compose dialog that holds a text field
@Config(qualifiers = "w320dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    private var toasts = 0

    @Test
    fun start() {
        println("== application ${MyApp.instance.javaClass.name} created")
        // the host has no media: the app's sounds play as one-tenth-second sounds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) }
        // the process start's initializers (androidx.startup): WorkManager runs the widget's sessions
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        if (System.getProperty("start.intent") == "tile") clickTile() else launch(startIntent())
        settle()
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

    /** The system's tile host: binds the tile's service, handing it the host's side, and clicks the tile. */
    private fun clickTile() {
        val side = Class.forName("android.service.quicksettings.IQSService")
        val binder = Binder()
        val host = java.lang.reflect.Proxy.newProxyInstance(side.classLoader, arrayOf(side)) { _, method, args ->
            when (method.name) {
                "startActivity" -> (args[1] as PendingIntent).send().let { null }
                "asBinder" -> binder
                "isLocked", "isSecure" -> false
                else -> null
            }
        }
        binder.attachInterface(host as IInterface, side.name)
        val bind = Intent().putExtras(Bundle().apply { putBinder("service", binder); putBinder("token", Binder()) })
        println("== tile ${MyQSTileService::class.java.name} clicked")
        Robolectric.buildService(MyQSTileService::class.java, bind).create().bind().get().onClick()
    }

    /** The launcher adds the widget that the app asked to pin, updates its receiver, and prints and draws it. */
    private fun addWidget() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = 1
        val receiver = ComponentName(app, MyReceiver::class.java)
        manager.addInstalledProvider(android.appwidget.AppWidgetProviderInfo().apply { provider = receiver })
        manager.bindAppWidgetId(id, receiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, MyReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        compose.framesUntil { manager.getViewFor(id) != null }
        val view = manager.getViewFor(id)
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 300)
        fun print(v: View, indent: String) {
            if (v.visibility != View.VISIBLE) return
            println(indent + v.javaClass.simpleName + " (${v.width}x${v.height})" + when (v) {
                is TextView -> " text='${v.text}'"
                is ImageView -> " image=${v.drawable?.let { "${it.intrinsicWidth}x${it.intrinsicHeight}" }}"
                else -> ""
            })
            if (v is ViewGroup) (0 until v.childCount).forEach { print(v.getChildAt(it), "$indent  ") }
        }
        println("== widget $id:")
        print(view, "  ")
        save(view, "widget")
    }

    /** One frame of the app running: the main looper, Compose's clock and the app's other threads move on 16 ms. */
    private fun frame() {
        Snapshot.sendApplyNotifications()
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    }

    private fun act(step: String) {
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        when (verb) {
            "click" -> compose.onAllNodes(hasText(arg, substring = true) or hasContentDescription(arg))[0].performClick()
            "type" -> if ('=' in arg) {
                val (label, text) = arg.split('=', limit = 2)
                compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true))[0].performTextInput(text)
            } else compose.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
            "tap" -> {
                val (x, y) = arg.split(',').map { it.trim().toFloat() }
                val at = SystemClock.uptimeMillis()
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { stack.last().get().dispatchTouchEvent(MotionEvent.obtain(at, at, it, x, y, 0)) }
            }
            "back" -> (stack.last().get() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            "wait" -> repeat((arg.toLong() / 16).toInt()) { frame() }
            // the camera looks elsewhere and back: its frames show the new picture
            "camera" -> { System.setProperty("camera.picture", arg); stack.last().pause().stop(); stack.last().restart().resume() }
            "widget" -> addWidget()
            else -> error("unknown step $step")
        }
    }

    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runCatching { compose.waitForIdle() }
        }
        // work that the app hands to other threads (the database, decoding) answers within a few frames
        repeat(20) { frame() }
        shadowOf(app).shownToasts.drop(toasts).forEach { println("== toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }
        toasts = shadowOf(app).shownToasts.size
        val pick = System.getProperty("start.pick").orEmpty()
        shadowOf(app).nextStartedActivity?.let { next ->
            when {
                next.component?.packageName == app.packageName || next.`package` == app.packageName -> launch(next)
                next.action == "android.content.pm.action.REQUEST_PERMISSIONS" -> {
                    val names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                    val allow = System.getProperty("start.deny") != "true"
                    if (allow) shadowOf(app).grantPermissions(*names)
                    println("== the user ${if (allow) "allowed" else "refused"}: ${names.joinToString()}")
                    answer(next, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (allow) 0 else -1 }))
                }
                next.action in listOf(Intent.ACTION_GET_CONTENT, MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_OPEN_DOCUMENT) && pick.isNotEmpty() -> {
                    println("== the user picked $pick")
                    answer(next, Intent().setData(Uri.fromFile(File(pick))))
                }
                else -> return@let println("== the app asked Android for: $next")
            }
            settle()
        }
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().resume()
        }
    }

    private fun answer(request: Intent, result: Intent) = shadowOf(stack.last().get()).receiveResult(request, Activity.RESULT_OK, result)

    private fun show(i: Int, step: String) {
        settle()
        val activity = stack.last().get()
        println("== step $i: $step  (${activity.javaClass.name}${if (activity.isFinishing) ", finished" else ""})")
        println(runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE) }.getOrElse { "no compose content: ${it.message}" })
        save(activity.window.decorView, "%02d".format(i))
    }

    private fun save(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
