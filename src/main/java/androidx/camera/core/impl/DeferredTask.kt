/*
 * Runs one deferred action chosen by kind, using first and second as that action's two operands.
 * Each branch casts the operands to the types it needs, so a mismatched pair fails with a
 * ClassCastException when run() is called, not when the object is built. The branches do not
 * depend on each other and share no state in this class. Any kind outside 0 to 24 falls through to
 * event processing.
 */
package androidx.camera.core.impl

import common.DirectExecutors
import common.Logging

import adapters.FutureAdapter

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import android.view.Surface

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper

import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import holders.MultiHolder

/**
 * kind picks the branch in run(), and first and second are read only through the casts inside that
 * branch.
 */
class a0_2(val first: Any?, val kind: Int, val second: Any?) : Runnable {

    /**
     * Adds a provider to a lazy set. While the set has not been built yet, the provider is queued.
     * Once the set exists, the provider is resolved at once and its value is added. Both checks
     * happen under the set's own lock, so the set cannot be built between the null check and the
     * add.
     */
    private fun addProvider() {
        val lazySet = first as components.LazySet<Any?>
        val provider = second as inject.Provider<Any?>
        synchronized(lazySet) {
            if (lazySet.actualSet == null) {
                lazySet.providers.add(provider)
            } else {
                lazySet.actualSet!!.add(provider.get())
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as b0_2
                // The update is forwarded only while A.get() returns true. If it returns false,
                // the run does nothing.
                if (wrapper.A.get()) {
                    val update = second as c0_2
                    wrapper.B.H(update.a)
                }
            }
            1 -> {
                val dispatcher = second as activitykit.BackDispatcher
                val activity = first as activitykit.ComponentActivity
                // Binds the back dispatcher to the activity's lifecycle by registering an
                // observer, so dispatch follows the activity's state.
                val observer = bound.MergedObserver(dispatcher, 1, activity)
                activity.lifecycleRegistry.addObserver(observer)
            }
            2 -> Dispatcher.b(first as Runnable, second as Dispatcher)
            3 -> BillingWrapper.c(first as billing.BillingCall, second as BillingWrapper)
            4 -> BillingWrapper.f(first as Function1<*, *>, second as PurchasesError)
            5 -> {
                val optionalProvider = first as components.OptionalProvider<Any?>
                val provider = second as inject.Provider<Any?>
                // This single-use check runs before taking the lock. If the delegate was already
                // replaced, the call throws and the stored handler is left untouched.
                if (optionalProvider.delegate !== components.OptionalProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: inject.DeferredHandler<Any?>?
                synchronized(optionalProvider) {
                    handler = optionalProvider.handler
                    optionalProvider.handler = null
                    optionalProvider.delegate = provider
                }
                handler!!.handle(provider)
            }
            6 -> addProvider()
            7 -> {
                val payload = second as inappmessaging.ExperimentPayload
                val integration = first as engine.AbtIntegration
                try {
                    Logging.logd("Updating active experiment: " + payload.toString())
                    val abTesting = integration.abTesting
                    val info = abtesting.AbtExperimentInfo(
                        payload.getExperimentId(),
                        payload.getVariantId(),
                        payload.getTriggerEvent(),
                        Date(payload.getExperimentStartTimeMillis()),
                        payload.getTriggerTimeoutMillis(),
                        payload.getTimeToLiveMillis()
                    )
                    // Analytics availability and the full map are both checked before anything is
                    // registered. An AbtException from either check ends up in the log below
                    // instead of propagating.
                    abTesting.checkAnalyticsAvailable()
                    abtesting.AbtExperimentInfo.validateExperimentInfoMap(info.toStringMap())
                    val list = ArrayList<abtesting.AbtExperimentInfo>()
                    val map = info.toStringMap()
                    // The trigger event is dropped from the copy that gets registered. As a
                    // result, the active experiment is rebuilt from every field except
                    // triggerEvent.
                    map.remove("triggerEvent")
                    list.add(abtesting.AbtExperimentInfo.fromMap(map))
                    abTesting.addActiveExperiments(list)
                } catch (e: abtesting.AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message
                    )
                }
            }
            8 -> {
                val factory = first as threads.PriorityThreadFactory
                // Priority and StrictMode policy apply to the calling thread, so this branch has
                // to run on the worker thread whose task it then runs.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (second as Runnable).run()
            }
            9 -> {
                val callable = first as Callable<*>
                val future = (second as engine.FutureHolder).future as threads.ResultFuture
                // A normal result or any Exception completes the future. Errors are not caught and
                // escape run().
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            10 -> {
                val typeface = second as Typeface
                (first as fonts.FontRequestCallback).onFontLoaded(typeface)
            }
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            11 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            12 -> (first as settings.FlagStore).put(second as String, false)
            13 -> {
                val holder = first as MultiHolder
                (holder.first as crashstore.MetaDataStore).writeRolloutState(holder.third as String, second as List<*>)
            }
            14 -> {
                val runnable = first as Runnable
                val executor = second as transactions.TransactionExecutor
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            15 -> {
                val reportQueue = first as reports.ReportQueue
                try {
                    val transport = reportQueue.transport
                    val priority = priorities.Priority.HIGHEST
                    // The report's transport context is re-targeted to HIGHEST priority, and the
                    // upload is then attempted through the shared runtime with an attempt count of
                    // 1.
                    val context = transport.transportContext.withPriority(priority)
                    transportruntime.TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                } catch (e: Exception) {
                    // failures are ignored; the latch is released either way
                }
                (second as CountDownLatch).countDown()
            }
            16 -> {
                val cacheManager = first as perfconfig.DeviceCacheManager
                val context = second as Context?
                if (cacheManager.sharedPref == null && context != null) {
                    cacheManager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            17 -> {
                val trace = first as AppStartTrace
                // The builder is finished into a metric here and passed on with the
                // FOREGROUND_BACKGROUND process state.
                val metric = (second as perfmetrics.TraceMetricBuilder).build() as perfmetrics.TraceMetric
                val state = perfmetrics.ApplicationProcessState.FOREGROUND_BACKGROUND
                trace.B.c(metric, state)
            }
            18 -> {
                val control = first as camera2.CameraControlImpl
                // The session config is applied synchronously first. The returned session id then
                // feeds the job whose future result is copied into the completer on the calling
                // thread through a direct executor.
                val sessionId = control.updateSessionConfigSynchronous()
                futureutil.FutureChains.propagate(
                    true,
                    FutureAdapter.getFuture(jobs.ResolverJob(control, sessionId)),
                    second as futures.Completer,
                    DirectExecutors.directExecutor()
                )
            }
            19 -> {
                val sessionCallback = (first as camera2.CameraControlImpl).sessionCallback
                val listeners = sessionCallback.resultListeners as HashSet<Any?>
                val callback = second as l_2
                // The callback is removed from both the listener set and the executor map, so it
                // is neither called nor kept alive afterwards.
                listeners.remove(callback)
                (sessionCallback.callbackExecutors as ArrayMap<Any?, Any?>).remove(callback)
            }
            20 -> {
                val resultListener = first as capture.CaptureResultListener
                val set = HashSet<camera2.CaptureResultHandler>()
                val listeners = resultListener.listeners as HashSet<camera2.CaptureResultHandler>
                // Handlers that return true for this result are collected first and removed after
                // the loop. Removing them during iteration would throw
                // ConcurrentModificationException.
                for (handler in listeners) {
                    if (handler.onCaptureResult(second as TotalCaptureResult)) {
                        set.add(handler)
                    }
                }
                if (set.isNotEmpty()) {
                    listeners.removeAll(set)
                }
            }
            21 -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
            22 -> {
                val camera = first as camera2.Camera2CameraImpl
                val meteringSession = camera.meteringRepeatingSession
                val completer = second as futures.Completer
                // Without a metering session, the answer is false. Otherwise it is whatever Q
                // reports for that session's id.
                if (meteringSession == null) {
                    completer.set(false)
                } else {
                    val id = camera2.Camera2CameraImpl.getMeteringRepeatingId(meteringSession)
                    completer.set(camera.useCaseAttachState.Q(id))
                }
            }
            23 -> {
                val camera = first as camera2.Camera2CameraImpl
                val useCaseId = second as String
                camera.debugLog("Use case $useCaseId INACTIVE", null)
                // When the use case is marked inactive, its entry is removed only if its e flag is
                // also false. Either way, the capture session config is rebuilt afterwards.
                val map = camera.useCaseAttachState.C as LinkedHashMap<String, K0_2>
                if (map.containsKey(useCaseId)) {
                    val info = map[useCaseId] as K0_2
                    info.f = false
                    if (!info.e) {
                        map.remove(useCaseId)
                    }
                }
                camera.updateCaptureSessionConfig()
            }
            24 -> {
                val error = A0_2.SESSION_ERROR_SURFACE_NEEDS_RESET
                (first as z0_2).a(second as C0, error)
            }
            else -> {
                val processor = first as events.EventProcessor
                val pair = second as events.EventPair
                // The pair is split, and its two halves are passed to the processor as separate
                // arguments.
                processor.process(pair.first, pair.second)
            }
        }
    }
}
