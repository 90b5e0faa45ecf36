/*
 * Bundles many unrelated callbacks into one class that holds an integer kind and an untyped target
 * object. Each method casts the target to the one type it needs, so a wrapper works only for the
 * methods that match the object it was built with. The kind is read only by the single-int
 * constructor, logEvent and toString. The three session methods share one flow: checkForeground
 * and onSessionTick set a pending flag on the target's preferences, and startSession writes a new
 * session id and clears that flag. Every method that returns a DescriptorCopier returns this, and
 * the config queries forward to ConfigDefaults with this as the source.
 */
package app.analytics

import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Rational
import android.util.SparseArray
import androidx.camera.core.impl.K
import androidx.camera.core.impl.L_2
import androidx.camera.core.impl.c_2
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.q0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.f0_2
import annotationmodel.AnnotationSet
import app.bridge.ComposeHelper
import app.bridge.StateMutationPolicy
import app.bridge.ValueHolder
import bitmaps.BitmapCallback
import bitmaps.BitmapRequest
import bitmaps.BitmapResult
import bitmaputil.BitmapSizes
import builders.ConfigBuilder
import cameraview.CameraPreviewView
import cameraview.PreviewImpl
import cameraview.StreamStateObserver
import cameraview.SurfaceViewImpl
import cameraview.TextureViewImpl
import com.google.firebase.iid.FirebaseInstanceId
import compat.MainThreadExecutors
import config.ConfigDefaults
import coroutine.Resumable
import deserialized.LoadedFragment
import dispatch.OptionVisitor
import dispatch.TaggedCallback
import emoji.EmojiLoader
import errors.ErrorFunction
import flows.FlowOps
import fontload.LoadStateCallback
import imaging.BitmapSink
import inappdisplay.DisplayCallback
import inappdisplay.DisplayLog
import inappimpl.DismissNotifier
import inappmodel.DismissReason
import inappui.InAppHost
import loaders.AsyncLoader
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.EventLogger
import measurement.MeasurementRuntime
import measurement.ServiceHost
import measurement.SessionManager
import names.ClassIdentifier
import names.SimpleName
import options.OptionsFactory
import platform.Features
import preview.PreviewRequest
import preview.SurfaceRequestHandler
import reflectmodel.CopiedDescriptor
import reflectmodel.DeclarationOwner
import reflectmodel.DescriptorCopier
import reflectmodel.DescriptorModifier
import reflectmodel.FragmentLookup
import reflectmodel.FragmentProvider
import reflectmodel.MemberKind
import reflectmodel.VisibilityLevel
import results.BuiltConfig
import runnables.TaggedRunnable
import serialization.ClassDataEntry
import serialization.ClassDataLookup
import substitution.Substitution
import support.DebugLog
import support.DismissCallback
import support.LineStyle
import support.LogEventTask
import support.MainThreadCheck
import support.StyleBuilder
import support.StyleSource
import support.StyleSpec
import sync.ValueFlow
import sync.ValueStore
import tasks.CompletionListener
import tasks.F0Holder
import types.TypeRef
import values.FixedBoolean
import viewmodel.ExtrasBundle
import work.ViewModelFactory
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a kind tag and a target object; what each method does depends on the kind.
 */
class TaggedWrapper : ServiceBridge, AsyncLoader, q0_2, CompletionListener, ClassDataLookup,
    SurfaceRequestHandler, DisplayCallback, BitmapCallback, DescriptorCopier, OptionsFactory,
    DismissCallback {
    /**
     * Fixed at construction. Methods other than logEvent and toString ignore it and rely on the
     * runtime type of target instead.
     */
    val kind: Int
    /**
     * Holds the object every method casts to its expected type. A wrong type makes the cast throw.
     * After construction only takeStream changes it, setting it to null.
     */
    var target: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, except: Boolean) {
        // The boolean is ignored. The target starts as null, so only methods that cast to a
        // nullable type, such as takeStream, build, y and the kind 0 toString, can run without
        // failing.
        this.kind = kind
        target = null
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Picks the initial target from the kind alone. Kind 13 nests a kind 14 wrapper, which holds a
     * fresh F0Holder, and cancelPending depends on that two-level shape. Every other kind gets an
     * empty SparseArray with initial capacity 10.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            13 -> TaggedWrapper(14)
            14 -> F0Holder()
            else -> SparseArray<Any?>(10)
        }
    }

    /**
     * Always uses kind 26 and wraps the three arguments in a ViewModelFactory. The factory
     * argument may be null.
     */
    constructor(store: ViewModelStore, factory: f0_2?, defaultCreationExtras: ExtrasBundle) {
        kind = 26
        target = ViewModelFactory(store, factory, defaultCreationExtras)
    }

    override fun keepSource(): DescriptorCopier {
        return this
    }

    override fun setOwner(owner: DeclarationOwner): DescriptorCopier {
        return this
    }

    override fun dropOriginal(): DescriptorCopier {
        return this
    }

    /**
     * Forwards to ConfigDefaults with this as the source. G, I, J, U, d0, g0, j and o all follow
     * this same delegation, so their results depend only on what ConfigDefaults reads back through
     * this wrapper.
     */
    override fun G(option: c_2?): Any? {
        return ConfigDefaults.retrieve(this, option)
    }

    /**
     * Always reports a miss, so every request has to be loaded rather than served from here.
     */
    override fun cached(request: BitmapRequest?): BitmapResult? {
        return null
    }

    override fun I(visitor: OptionVisitor?) {
        ConfigDefaults.find(this, visitor)
    }

    override fun J(): Set<*>? {
        return ConfigDefaults.list(this)
    }

    override fun hideForClash(): DescriptorCopier {
        return this
    }

    override fun setType(type: TypeRef): DescriptorCopier {
        return this
    }

    /**
     * Requires a ValueStore target. It wraps the store's values in a ValueFlow with a start
     * argument of 0, then returns whatever FlowOps.awaitFirst returns for the given continuation.
     */
    override fun load(continuation: Resumable?): Any? {
        val values = (target as ValueStore).values
        return FlowOps.awaitFirst(ValueFlow(values, 0), continuation)
    }

    override fun U(option: c_2?): Set<*>? {
        return ConfigDefaults.priorities(this, option)
    }

    override fun setModifier(modifier: DescriptorModifier?): DescriptorCopier {
        return this
    }

    /**
     * Requires a StyleSource target. The line style depends only on Features.prefersThick(), and
     * the style is built from the target, so two calls produce equivalent configs.
     */
    override fun create(): BuiltConfig {
        val builder = ConfigBuilder(4)
        builder.lineStyle = if (Features.prefersThick()) LineStyle.TYPE_THICK else LineStyle.TYPE_THIN
        val styleBuilder = StyleBuilder(0, false)
        styleBuilder.source = target as StyleSource
        builder.style = StyleSpec(styleBuilder)
        return BuiltConfig(builder, 0)
    }

    override fun markSignatureChanged(): DescriptorCopier {
        return this
    }

    override fun hideForResolution(): DescriptorCopier {
        return this
    }

    /**
     * Walks the target's fragments for the class's package in list order and skips any that are
     * not LoadedFragment. The first non-null entry wins, and null comes back when no fragment
     * knows the class or the list is empty.
     */
    override fun find(classId: ClassIdentifier): ClassDataEntry? {
        val packageName = classId.packageName()
        for (fragment in FragmentLookup.fragmentsOf(target as FragmentProvider, packageName) as ArrayList<*>) {
            if (fragment is LoadedFragment) {
                val entry = fragment.classFinder.find(classId)
                if (entry != null) {
                    return entry
                }
            }
        }
        return null
    }

    override fun d0(option: c_2?): K? {
        return ConfigDefaults.priority(this, option)
    }

    /**
     * Returns the target itself as the build result, or null when the target is null.
     */
    override fun build(): CopiedDescriptor? {
        return target as ErrorFunction?
    }

    /**
     * Computes the bitmap's byte count first, so the sink receives the size together with the
     * request, bitmap and extras.
     */
    override fun onBitmapLoaded(request: BitmapRequest?, bitmap: Bitmap?, extras: Map<*, *>?) {
        val size = BitmapSizes.byteCount(bitmap)
        (target as BitmapSink).deliver(request, bitmap, extras, size)
    }

    /**
     * Ignores every trim level.
     */
    override fun onTrim(level: Int) {}

    override fun setKind(kind: MemberKind): DescriptorCopier {
        return this
    }

    override fun skipDefaults(): DescriptorCopier {
        return this
    }

    override fun g0(option: c_2?, defaultValue: Any?): Any? {
        return ConfigDefaults.retrieveOrDefault(this, option, defaultValue)
    }

    override fun keepSynthesized(): DescriptorCopier {
        return this
    }

    /**
     * Requires a CountDownLatch target. Each completion counts it down once and releases waiters
     * when it reaches zero. The task argument is not read.
     */
    override fun onComplete(task: F0Holder?) {
        FirebaseInstanceId.j_2
        (target as CountDownLatch).countDown()
    }

    override fun j(option: c_2?): Boolean {
        return ConfigDefaults.contains(this, option)
    }

    /**
     * Works only on a kind 13 wrapper, whose target is a wrapper holding an F0Holder. It closes
     * that inner holder with null.
     */
    fun cancelPending() {
        ((target as TaggedWrapper).target as F0Holder).close(null)
    }

    override fun setName(name: SimpleName): DescriptorCopier {
        return this
    }

    /**
     * When the loader reports state 1, it returns a fixed true. Otherwise it creates a mutable
     * holder set to false and registers a LoadStateCallback that gets both that holder and this
     * wrapper. It then returns the same holder.
     */
    fun createResult(): ValueHolder {
        val loader = EmojiLoader.getInstance()
        val result: ValueHolder
        if (loader.loadState() == 1) {
            result = FixedBoolean(true)
        } else {
            val loaded = ComposeHelper.mutableValueOf(false, StateMutationPolicy.DEFAULT)
            loader.registerCallback(LoadStateCallback(loaded, this))
            result = loaded
        }
        return result
    }

    /**
     * The AUTO dismissal is reported only when a message is current and callbacks are set. The
     * view is dismissed regardless, and clearing the message and callbacks afterwards means a
     * second call notifies no one.
     */
    override fun dismiss() {
        val host = target as InAppHost
        val controller = host.controller
        if (controller.currentMessage != null) {
            val callbacks = controller.callbacks
            if (callbacks != null) {
                val reason = DismissReason.AUTO
                (callbacks as DismissNotifier).messageDismissed(reason)
            }
        }
        val displayController = host.controller
        DisplayLog.debug("Dismissing fiam")
        displayController.dismiss(host.activity)
        displayController.currentMessage = null
        displayController.callbacks = null
    }

    /**
     * One-shot hand-off: the first call returns the stream and clears target, so any later call
     * returns null.
     */
    fun takeStream(): InputStream? {
        val inputStream = target as InputStream?
        target = null
        return inputStream
    }

    override fun setParameters(parameters: List<*>?): DescriptorCopier {
        return this
    }

    /**
     * When the session has expired at the current time, it marks a session as pending. It starts
     * one immediately only if the process importance is 100, the foreground level of
     * RunningAppProcessInfo. Otherwise the pending flag stays set until the next onSessionTick
     * starts the session.
     */
    fun checkForeground() {
        val manager = target as SessionManager
        manager.checkThread()
        val preferences = manager.prefs()
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            manager.prefs().pendingSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                manager.log().debug.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    override fun o(option: c_2?, priority: K?): Any? {
        return ConfigDefaults.retrieveWithPriority(this, option, priority)
    }

    /**
     * The boolean is ignored. Expiry is checked against the incoming timestamp before lastActivity
     * is overwritten with it. A pending flag left by this call or an earlier checkForeground then
     * triggers startSession.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onSessionTick(timestamp: Long, flag: Boolean) {
        val manager = target as SessionManager
        manager.checkThread()
        manager.checkReady()
        if (manager.prefs().isSessionExpired(timestamp)) {
            manager.prefs().pendingSession.set(true)
            (manager.runtime as MeasurementRuntime).tracker().restart()
        }
        manager.prefs().lastActivity.set(timestamp)
        if (manager.prefs().pendingSession.get()) {
            startSession(timestamp)
        }
    }

    /**
     * Kind 7 logs an "_err" event only when the appId is empty and throws when one is given. Other
     * kinds drop an empty-appId event, logging an error with the name only if a runtime exists. A
     * known appId is posted to the host's scheduler as a LogEventTask.
     */
    fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        when (kind) {
            7 -> {
                val empty = TextUtils.isEmpty(appId)
                val logger = target as EventLogger
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                logger.logEventNow("auto", "_err", bundle, true, true, System.currentTimeMillis())
                return
            }
            else -> {
                val empty = TextUtils.isEmpty(appId)
                val host = target as ServiceHost
                if (empty) {
                    val runtime = host.runtime
                    if (runtime != null) {
                        val log = runtime.logger
                        MeasurementRuntime.ensureInitialized(log)
                        log.error.logValue("AppId not known when logging event", name)
                    }
                } else {
                    host.scheduler().post(LogEventTask(this, appId, name, bundle))
                }
                return
            }
        }
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): DescriptorCopier {
        return this
    }

    /**
     * When analytics is disabled, it returns before touching anything, so the pending flag stays
     * set and a later tick tries again. The session id is the timestamp in whole seconds; for
     * example, 12,345 ms gives 12.
     */
    fun startSession(timestamp: Long) {
        val manager = target as SessionManager
        manager.checkThread()
        val analytics = manager.runtime as MeasurementRuntime
        if (!analytics.isEnabled()) {
            return
        }
        manager.prefs().lastActivity.set(timestamp)
        // This value only appears in the debug log. The stored id and all event times come from
        // the timestamp argument.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        manager.log().debug.logValue("Session started, time", elapsedRealtime)
        val sessionId = timestamp / 1000L
        manager.events().setProperty(timestamp, sessionId, "auto", "_sid")
        manager.prefs().sessionId.set(sessionId)
        manager.prefs().pendingSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        manager.events().logEvent(timestamp, bundle, "auto", "_s")
        // The "_ssr" event is logged only when a referrer is stored, and it carries that referrer
        // under "_ffr".
        val referrer = manager.prefs().referrer.read()
        if (!TextUtils.isEmpty(referrer)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", referrer)
            manager.events().logEvent(timestamp, bundle2, "auto", "_ssr")
        }
    }

    /**
     * Off the main thread, it reposts itself through a TaggedRunnable tagged 22 on the view's main
     * executor and returns. All the view and camera work below therefore runs on the main thread.
     */
    override fun onSurfaceRequested(request: PreviewRequest) {
        if (!MainThreadCheck.isMainThread()) {
            MainThreadExecutors.mainExecutor((target as CameraPreviewView).context)
                .execute(TaggedRunnable(this, 22, request))
            return
        }
        DebugLog.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (target as CameraPreviewView).cameraInfo = camera.info()
        val cropRegion = (target as CameraPreviewView).cropRegion
        val rect = camera.control().sensorRect()
        Rational(rect.width(), rect.height())
        // The bounds are written while holding the lock of the cropRegion object itself, so other
        // code that locks the same object sees them consistently.
        synchronized(cropRegion) {
            cropRegion.bounds = rect
        }
        request.setInfoListener(
            MainThreadExecutors.mainExecutor((target as CameraPreviewView).context),
            TaggedCallback(this, camera, request, 13)
        )
        val view = target as CameraPreviewView
        val implementation = view.implementation
        val mode = view.mode
        // An existing SurfaceViewImpl is kept when no texture view is required. Any other current
        // implementation, or a texture requirement, causes a fresh implementation of the required
        // kind to be created.
        if (implementation !is SurfaceViewImpl || CameraPreviewView.shouldUseTextureView(request, mode)) {
            val previewView = target as CameraPreviewView
            val newImplementation: PreviewImpl
            if (CameraPreviewView.shouldUseTextureView(request, previewView.mode)) {
                val owner = target as CameraPreviewView
                val textureImpl = TextureViewImpl(owner, owner.transform)
                newImplementation = textureImpl
                // A new texture implementation starts not ready, with an empty pending-state
                // reference.
                textureImpl.ready = false
                textureImpl.pendingState = AtomicReference()
            } else {
                val owner = target as CameraPreviewView
                newImplementation = SurfaceViewImpl(owner, owner.transform)
            }
            previewView.implementation = newImplementation
        }
        // The observer is built after the implementation swap, so it tracks the implementation
        // that will handle this request. It is stored as the active observer before being attached
        // to the camera state.
        val observerOwner = target as CameraPreviewView
        val observer = StreamStateObserver(camera.info(), observerOwner.streamState, observerOwner.implementation)
        (target as CameraPreviewView).activeObserver.set(observer)
        camera.state().addObserver(MainThreadExecutors.mainExecutor((target as CameraPreviewView).context), observer)
        (target as CameraPreviewView).implementation.handleRequest(request, TaggedCallback(this, observer, camera, 14))
        val host = target as CameraPreviewView
        // Adds the content view only when it is not already a child, so repeated requests do not
        // add it twice.
        if (host.indexOfChild(host.contentView) == -1) {
            val parent = target as CameraPreviewView
            parent.addView(parent.contentView)
        }
    }

    /**
     * Only kind 0 appends its target, read as a possibly null HostedFragment. Every other kind
     * uses the default form.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> super.toString() + "{fragment=" + (target as HostedFragment?) + "}"
            else -> super.toString()
        }
    }

    override fun setVisibility(visibility: VisibilityLevel): DescriptorCopier {
        return this
    }

    override fun setSubstitution(substitution: Substitution?): DescriptorCopier {
        return this
    }

    /**
     * Returns the target as the result, or null when the target is null.
     */
    override fun y(): L_2? {
        return target as i0_2?
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): TaggedWrapper {
            return TaggedWrapper(
                5,
                if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentCodes.parse(value[0]) else ConsentState.UNINITIALIZED
            )
        }
    }
}
