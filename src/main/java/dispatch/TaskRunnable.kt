/*
 * Runs one of many unrelated UI, camera and service actions on a single target object, chosen by
 * kind; any kind from 28 upward runs the accessibility branch. The target is cast to the type the
 * branch expects, so a wrong pairing fails with a ClassCastException at run time. Several branches
 * re-check state first, such as the camera's internal state, cancel flags or lifecycle counters,
 * because the state may have changed between posting and running. Branches share nothing through
 * this class.
 */
package dispatch

import common.StateChecks

import android.app.Activity
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Trace
import android.view.MotionEvent

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.revenuecat.purchases.amazon.AmazonBilling

import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class TaskRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val event = target as ScheduledWork

                event.perform()
            }

            1 -> {
                val nativeBridge = target as BridgeHandle
                // Hands the bridge's own dispatcher a follow-up task built with index 27 on the
                // same bridge.
                val bridge = nativeBridge.bridge
                bridge.dispatcher.dispatch(work.IndexedRunnable(27, bridge))
            }

            2 -> {
                val camera = target as camera2.CameraAvailability
                // The camera is opened only if it is still PENDING_OPEN when this runs. Any other
                // state means something else already moved it on.
                if (camera.camera.state == camera2.InternalState.PENDING_OPEN) {
                    camera.camera.tryOpenCameraDevice(false)
                }
            }

            3 -> {
                val camera = target as relay.TargetHolder

                // A capture session is opened only while the camera is OPENED, so a late post
                // after close is ignored.
                if ((camera.subject as camera2.Camera2CameraImpl).state == camera2.InternalState.OPENED) {
                    (camera.subject as camera2.Camera2CameraImpl).openCaptureSession()
                }
            }

            4 -> {
                val task = target as futures.CancellableFuture
                // Passing true allows the running work to be interrupted, not just skipped.
                task.cancel(true)
            }

            5 -> {
                val owner = target as androidx.lifecycle.ProcessLifecycleOwner
                val resumedCount = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE goes out only when no activity is resumed. pauseSent is set before the
                // stop check, so both events can be sent in the same run. For example, with
                // resumed 0 and started 0, ON_PAUSE and then ON_STOP are sent.
                if (resumedCount == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            6 -> {
                val batchCollector = target as activitykit.FullyDrawnExecutor

                // The pending runnable is run before the field is cleared. If it throws, it stays
                // stored.
                batchCollector.pendingRunnable?.run()
                batchCollector.pendingRunnable = null
            }

            7 -> {
                val flusher = target as activitykit.FullyDrawnReporter

                activitykit.FullyDrawnReporter.reportIfReady(flusher)
            }

            8 -> {
                val request = target as requests.RequestTask

                request.execute()
            }

            9 -> {
                val layoutManager = target as CarouselLayoutManager

                layoutManager.N()
            }

            10 -> {
                val touchListener = target as com.google.android.material.timepicker.e

                touchListener.f()
            }

            11 -> {
                val callback = target as Function1<*, *>

                AmazonBilling.b(callback)
            }

            12 -> {
                val wrapper = target as AmazonBilling

                AmazonBilling.a(wrapper)
            }

            13 -> {
                val model = target as engine.ToggleState

                // This works out to enabled && !suppressed. For example, enabled true and
                // suppressed true gives false, while a false enabled always stays false.
                model.enabled = !(model.enabled && model.suppressed) && model.enabled
            }

            14 -> {
                val activity = target as Activity

                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    var recreated = false
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28, recreate() is used directly and the reflective path is skipped.
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    }

                    if (!recreated) {
                        // API 26 and 27 relaunch through the activity thread's hidden method
                        val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = compat.ActivityRecreator.requestRelaunchActivityMethod

                        var done = false
                        // The reflective path is tried only if a performStop method was found and,
                        // on 26 or 27, the relaunch method was found too. Otherwise control goes
                        // straight to plain recreate().
                        if ((!needsRelaunchCall || relaunchMethod != null) &&
                            (compat.ActivityRecreator.performStop2ParamsMethod != null ||
                                    compat.ActivityRecreator.performStop3ParamsMethod != null)
                        ) {
                            try {
                                val token = compat.ActivityRecreator.tokenField[activity]
                                val activityThread = compat.ActivityRecreator.mainThreadField[activity]

                                if (token != null && activityThread != null) {
                                    val app = activity.application
                                    val callbacks = compat
                                        .LifecycleCheckCallbacks(activity)
                                    // The callbacks are registered before the relaunch so they see
                                    // the activity's lifecycle changes caused by it.
                                    app.registerActivityLifecycleCallbacks(
                                        callbacks
                                    )
                                    val mainHandler = compat.ActivityRecreator.mainHandler
                                    mainHandler.post(linked.LinkedRunnable(callbacks, 5, token))
                                    try {
                                        if (needsRelaunchCall) {
                                            relaunchMethod.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                        done = true
                                    } finally {
                                        // This is posted in finally, so the follow-up task for
                                        // these callbacks is queued whether the relaunch succeeded
                                        // or threw.
                                        mainHandler.post(
                                            linked.LinkedRunnable(app, 6, callbacks)
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall through to recreate()
                            }
                        }
                        // Any failure, missing field or missing method on the reflective path ends
                        // up here.
                        if (!done) {
                            activity.recreate()
                        }
                    }
                }
            }

            15 -> {
                val service = target as services.ServiceController

                (service.taskQueue as jobs.JobQueue).enqueue(queued.QueuedRunnable(17, service))
            }

            16 -> {
                val presenter = target as usermeta.KeyValueStore

                (presenter.queuedSerializer as AtomicReference<Any?>).set(null)

                val keysToWrite: Map<String, String>?
                synchronized(presenter) {
                    val atomicMarkableReference = presenter.markedMap as AtomicMarkableReference<crashstore.KeysMap>
                    // The mark shows unsaved changes. The keys are copied and the mark cleared
                    // under the same lock, so a change made between the two cannot be lost. The
                    // write itself happens outside the lock.
                    if (atomicMarkableReference.isMarked) {
                        keysToWrite = atomicMarkableReference.reference.getKeys()
                        atomicMarkableReference.set(atomicMarkableReference.reference, false)
                    } else {
                        keysToWrite = null
                    }
                }

                if (keysToWrite != null) {
                    val owner = presenter.owner as holders.MultiHolder
                    (owner.first as crashstore.MetaDataStore).writeKeyData(
                        owner.third as String,
                        keysToWrite,
                        presenter.isInternal
                    )
                }
            }

            17 -> {
                val draggableHelper = target as sheets.SettlingTracker

                // The posted flag is reset at the start of every run. continueSettlingToState is
                // called only while the drag helper reports that settling is still in progress.
                draggableHelper.settlingPosted = false
                val sheetBehavior = draggableHelper.behavior as SideSheetBehavior<*>

                val viewDragHelper = sheetBehavior.i

                val captured = viewDragHelper != null && viewDragHelper.continueSettling()

                if (captured) {
                    draggableHelper.continueSettlingToState(draggableHelper.targetState)
                } else {
                    // Once settling has stopped, r receives the target state only when h is 2.
                    if (sheetBehavior.h == 2) {
                        sheetBehavior.r(draggableHelper.targetState)
                    }
                }
            }

            18 -> {
                val completionPredictor = target as endicons.ClearTextDelegate

                completionPredictor.animateIcon(true)
            }

            19 -> {
                val completionPredictor = target as endicons.DropdownMenuDelegate

                val dropDownOpen = completionPredictor.autoCompleteTextView.isPopupShowing
                // The end icon's checked state and the dirty flag both follow whether the dropdown
                // popup is showing at this moment.
                completionPredictor.setEndIconChecked(dropDownOpen)
                completionPredictor.dropdownPopupDirty = dropDownOpen
            }

            20 -> {
                val layout = target as TextInputLayout
                layout.H.requestLayout()
            }

            21 -> {
                val camera = target as camera2.Camera2CameraImpl

                // Both flags are cleared before branching, so any of the paths below can start a
                // new open-config-and-close.
                camera.openConfigAndClosePending = false
                camera.openConfigAndCloseRunning = false

                camera.debugLog("OpenCameraConfigAndClose is done, state: ${camera.state}", null)
                // branches on the ordinal of the camera's internal state
                when (camera.state.ordinal) {
                    // Ordinals 1 and 4 finish the close. Before that, the check requires that no
                    // released sessions remain.
                    1, 4 -> {
                        StateChecks.checkState(null, camera.releasedSessions.isEmpty())
                        camera.finishClose()
                    }
                    6 -> {
                        val closeError = camera.cameraDeviceError
                        // With a nonzero device error, a reopen is scheduled through the state
                        // callback. With no error, the device is opened directly.
                        if (closeError != 0) {
                            camera.debugLog("OpenCameraConfigAndClose in error: ${camera2.Camera2CameraImpl.getErrorMessage(closeError)}", null)
                            camera.stateCallback.scheduleCameraReopen()
                        } else {
                            camera.tryOpenCameraDevice(false)
                        }
                    }
                    else -> {
                        camera.debugLog("OpenCameraConfigAndClose finished while in state: ${camera.state}", null)
                    }
                }
            }

            22 -> {
                val device = target as CameraDevice

                device.close()
            }

            23 -> {
                val cameraRepository = target as ScheduledReopen
                // A cancelled reopen does nothing. Otherwise, the camera must be in REOPENING or
                // REOPENING_QUIRK, or the state check fails.
                if (!cameraRepository.cancelled) {
                    val stateCallback = cameraRepository.callback as camera2.StateCallback
                    StateChecks.checkState(null, stateCallback.camera.state == camera2.InternalState.REOPENING ||
                            stateCallback.camera.state == camera2.InternalState.REOPENING_QUIRK)

                    if (stateCallback.shouldActiveResume()) {
                        stateCallback.camera.tryForceOpenCameraDevice(true)
                    } else {
                        stateCallback.camera.tryOpenCameraDevice(true)
                    }
                }
            }

            24 -> {
                val batcher = target as camera2.RequestBatcher

                // The batch is submitted and cleared under one lock. Because clear() is in
                // finally, a batch whose submit throws is dropped, not resent on the next run.
                synchronized(batcher.lock) {
                    if (batcher.pending.isNotEmpty()) {
                        try {
                            batcher.submit(batcher.pending)
                        } finally {
                            batcher.pending.clear()
                        }
                    }
                }
            }

            25 -> {
                val sessions = target as LinkedHashSet<camera2.CaptureSessionCallback>

                for (session in sessions) {
                    // Each callback receives itself as the argument.
                    session.onSessionFinished(session)
                }
            }

            26 -> {
                val provider = target as cameracompat.AvailabilityCallbackWrapper
                provider.callback.onCameraAccessPrioritiesChanged()
            }

            27 -> {
                val view = target as platform.AndroidComposeView
                // The flag is reset first. The stored event must exist, or !! throws, and it must
                // still be a hover exit, or the run throws IllegalStateException before anything
                // is sent.
                view.hoverExitReceived = false
                val event = view.previousMotionEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }

                view.sendMotionEvent(event)
            }

            else -> {
                val semanticsOwner = target as platform.AccessibilityDelegate

                // Each step is wrapped in its own trace section, and endSection in finally keeps
                // begin and end balanced even when a step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    semanticsOwner.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    semanticsOwner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // This is reached only when both steps finish without throwing.
                semanticsOwner.checkingForSemanticsChanges = false
            }
        }
    }
}
