/*
 * Bundles nine callbacks into one function object. The integer A picks a branch, and the four
 * untyped slots B, C, H and L are cast to whatever that branch needs. Branch 0 moves a work item's
 * entry from the processor's g map to its f map and sends a notify intent to
 * SystemForegroundService. The other branches either update d0_2 state holders or hand a new
 * coroutine object to E_2.w. A caller must fill the slots with the types its chosen A expects, or
 * invoke fails with a ClassCastException.
 */
package L3

import B3.o_2
import B3.z_2
import C3.K
import C3.g_2
import I0.r4
import K3.j
import K3.p_2
import L0.Z0_2
import L0.d0_2
import L1.B_2
import L5.F7_2
import V0.r_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.work.impl.foreground.SystemForegroundService
import c.k_2
import qrcode.actions.ContentType
import app.crop.ui.CopyHistoryCoroutine
import g2.b_2
import app.history.DeviceCheck
import app.history.HistoryItem
import im.fdx.qrcode.ui.custom.QRTemplate
import input.handleInput
import jc.E_2
import java.util.UUID
import app.flashlight.ui.ShowBatchModeToast
import oc.e
import app.qrcode.template.FadeInAnimationCoroutine
import app.qrcode.template.ImageResultCoroutine
import app.qrcode.template.ImageSaveAction
import app.qrcode.template.TemplateSaver
import capture.FrameCopyState
import x1.i0_2

/** Groups several small callbacks; [A] selects which one runs. */
class m_2(
    @JvmField val B: Any?,
    @JvmField val C: Any?,
    @JvmField val H: Any?,
    @JvmField val L: Any?,
    @JvmField val A: Int
) : () -> Any? {

    /**
     * Takes the context before the state but stores the state in H and the context in L, so L
     * holds the Context.
     */
    constructor(scope: e, value: Any?, context: Context, state: d0_2<*>, id: Int) : this(scope, value, state, context, id)

    override fun invoke(): Any? {
        // Any A outside 0 through 8, including negatives, falls to the else branch. Branch 0
        // returns null, and every other branch returns Unit.
        when (A) {
            0 -> {
                val workContext: n_2 = B as n_2
                val id: UUID = C as UUID
                val foregroundInfo: o_2 = H as o_2
                val context: Context = L as Context
                var workSpec: p_2? = workContext.c.n(id.toString())
                // Rejects the call when the id has no spec or when its b.a() is true; the message
                // ties this to work that has already returned its Result.
                if (workSpec == null || workSpec!!.b.a()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker " + "signals completion of work by returning an instance of Result."
                    )
                }
                val startPosition: K?
                run {
                    val processor: g_2 = workContext.b
                    // Holding processor.k makes the removal from g and the insertion into f one
                    // step for any other code that locks the same object.
                    synchronized(processor.k) {
                        z_2.d().e(
                            g_2.l,
                            "Moving WorkSpec ($id) to the foreground"
                        )
                        // If the id is not in g, nothing else inside the lock runs, and only the
                        // notify intent below is sent.
                        startPosition = processor.g.remove(id.toString()) as K?
                        if (startPosition != null) {
                            // A wake lock is created and stored in a_2 only while a_2 is null;
                            // later moves reuse the stored lock.
                            if (processor.a_2 == null) {
                                val wakeLock: PowerManager.WakeLock =
                                    i_2.a(
                                        processor.b,
                                        "ProcessorForegroundLck"
                                    )
                                    .also { it.acquire() }
                                processor.a_2 = wakeLock
                            }
                            processor.f.put(id.toString(), startPosition!!)
                            val intent: Intent = J3.a.b(
                                processor.b,
                                F7_2.a(startPosition!!.a_2),
                                foregroundInfo
                            )
                            val processorContext: Context = processor.b
                            // On API 26 and above the intent goes through b_2.c; below that it
                            // uses plain startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                b_2.c(processorContext, intent)
                            } else {
                                processorContext.startService(intent)
                            }
                        }
                    }
                }
                val generationalId: j = F7_2.a(workSpec)
                val action = J3.a.Y
                // This notify intent is sent whether or not the id was found in g, and it goes
                // through the caller's context rather than the processor's.
                val intent: Intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                return null
            }
            1 -> {
                val type: ContentType = B as ContentType
                val activity: k_2 = C as k_2
                val ref: Z0_2<B_2> = H as d0_2<B_2>
                val textRef: d0_2<Boolean> = L as d0_2<Boolean>
                val qrData = ref.value.a.A

                // An empty string counts as valid: for qrData "", the length test fails,
                // isQrInvalid is false and handleInput runs. Non-empty data is checked by the
                // ContentType's model.
                val isQrInvalid = qrData.length > 0 && !type.toModel().isValid(qrData)
                textRef.value = isQrInvalid

                // Reads back the value just stored, so handleInput runs only when the data passed
                // the check.
                if (!textRef.value) {
                    handleInput(activity, ref.value.a.A, type.name)
                }
            }
            2 -> {
                val cor = B as e
                // The three d0_2 holders go to FadeInAnimationCoroutine in slot order C, H, L. The
                // null, null and 3 arguments are the same in every branch that calls E_2.w.
                E_2.w(cor, null, null, FadeInAnimationCoroutine(this.C as d0_2<Float>, this.H as d0_2<Float>, L as d0_2<*>, null), 3)
            }
            3 -> {
                val cor = B as e

                val ref = this.C as d0_2<Boolean>
                // When DeviceCheck is not satisfied, no coroutine is created, and the flag in C is
                // set to true instead.
                if (DeviceCheck.isSatisfied()) {
                    E_2.w(cor, null, null, ImageResultCoroutine(this.H as FrameCopyState, L as Context, null), 3)
                } else {
                    ref.value = true
                }

            }
            4 -> {
                val cor = B as e
                val ctx = L as Context
                E_2.w(cor, null, null, TemplateSaver(this.C as QRTemplate, ctx, this.H as d0_2<Boolean>, null), 3)
            }
            5 -> {
                val context = B as e

                val ctx = L as Context
                val s = H as d0_2<*>

                // The event name and an empty Bundle go to S6.a.a().a before the save is started,
                // so this call happens first, whatever the save's outcome.
                S6.a.a().a("create_result_widget", Bundle())
                E_2.w(
                    context,
                    null,
                    null,
                    ImageSaveAction(this.C as Bitmap, ctx, s, null),
                    3)
            }
            6 -> {
                val scope = B as e

                val clipboard = this.L as i0_2
                E_2.w(scope, null, null, CopyHistoryCoroutine(this.C as HistoryItem, H as r4, clipboard, null), 3)
            }
            7 -> {
                // B is cast to s0.d_2 and held as s0.E_2; only its j() is used.
                val tabState: s0.E_2 = B as s0.d_2

                val showDeleteDialog = C as d0_2<Boolean>
                val scanResultsState = H as d0_2<List<HistoryItem>>
                val createResultsState = L as d0_2<List<HistoryItem>>

                showDeleteDialog.value = true

                // A j() of 0 selects the scan list; any other value, for example 1, marks the
                // create list. The dialog flag is already set, so with an empty list only the flag
                // changes.
                if (tabState.j() == 0) {
                    for (item in scanResultsState.value) {
                        // Changes each item in place; the holder itself is not assigned a new
                        // list.
                        item.favorite = true
                    }
                } else {
                    for (s in createResultsState.value) {
                        s.favorite = true
                    }
                }
            }
            8 -> {
                val target = B as ContentType

                val currentFilter = this.C as d0_2<ContentType>
                val favoritesOnly = this.H as d0_2<Boolean>
                val resultsState = L as d0_2<Boolean>

                // Each pick also clears both Boolean holders, so the favorites-only flag and the
                // flag in L end up false.
                currentFilter.value = target
                favoritesOnly.value = false
                resultsState.value = false
            }
            else -> {
                // This branch casts B to jc.B_2, where branches 2 to 6 use oc.e.
                val cor = B as jc.B_2

                E_2.w(cor, null, null, ShowBatchModeToast(this.C as r_2, this.H as k_2, L as String, null), 3)
            }


        }
        return Unit
    }
}
