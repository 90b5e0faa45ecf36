/*
 * Runs one of several fixed actions, chosen by kind, on a target object that the chosen branch
 * casts to the type it needs. Most branches invoke, close or call into the target. The two
 * WorkDatabase branches each check or clean up state, run database writes inside a transaction and
 * then hand the configuration and database to l_2.b. Every branch except the last returns Unit.
 */
package unnamed

import C3.l_2
import C3.s_2
import C3.w_2
import D.l0_2
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import e3.z_2
import app.ui2.NavigateOptionsLambda
import picker.ItemSource
import prompts.ChoiceClickLambda
import screens.ScreenAction
import settings.SettingsAction

/**
 * Both kind and target are fixed at construction, so a target of the wrong type for its kind fails
 * only at the cast inside invoke.
 */
class DeferredTask(kind: Int, target: Any?) : () -> Any? {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        var hasCycle = false
        val result = Unit
        return when (kind) {
            0 -> {
                (target as SettingsAction).invoke()
                result
            }
            1 -> {
                val continuation = target as s_2
                val tag = L3.a.a
                val visited = HashSet<String>()
                // visited starts as a copy of the continuation's own ids in e, and each one is
                // looked up in the prerequisite set from s_2.d. For example, ids {a, b} with
                // prerequisites {b} stop the scan at b and throw below.
                visited.addAll(continuation.e)
                val prerequisites = s_2.d(continuation)
                val iterator = visited.iterator()
                // A continuation has a cycle when one of its own ids is also a prerequisite.
                while (true) {
                    if (!iterator.hasNext()) {
                        visited.removeAll(continuation.e)
                        break
                    }
                    if (prerequisites.contains(iterator.next() as String)) {
                        hasCycle = true
                        break
                    }
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val workManager = continuation.a
                val database: WorkDatabase = workManager.c
                val configuration = workManager.b
                // L5.d8_2.a and L3.a.a share one transaction. If either throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls both back.
                database.beginTransaction()
                val needsScheduling = try {
                    L5.d8_2.a(database, configuration, continuation)
                    val processed = L3.a.a(continuation)
                    database.setTransactionSuccessful()
                    processed
                } finally {
                    database.endTransaction()
                }
                // l_2.b runs only after the transaction has ended, and only when L3.a.a returned
                // true.
                if (needsScheduling) {
                    l_2.b(configuration, workManager.c, workManager.e)
                }
                result
            }
            2 -> {
                val workManager = target as w_2
                val sdk = Build.VERSION.SDK_INT
                val tag = F3.f_2.M
                val context: Context = workManager.a
                // On API 34 and above, cancelAll on the object from F3.b_2.b runs before the
                // per-job cancellation below.
                if (sdk >= 34) {
                    F3.b_2.b(context).cancelAll()
                }
                // The service lookup may give null, and F3.f_2.f receives it unchanged. A null or
                // empty result skips the loop; otherwise F3.f_2.a is called with each job id.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = F3.f_2.f(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs as ArrayList<JobInfo>) {
                        F3.f_2.a(jobScheduler, info.id)
                    }
                }
                val database: WorkDatabase = workManager.c
                val dao = database.v()
                val roomDatabase: RoomDatabase = dao.a_2 as WorkDatabase_Impl
                roomDatabase.assertNotSuspendingTransaction()
                val statement: SharedSQLiteStatement = dao.m as K3.h_2
                // The shared statement is executed inside its own transaction and released in the
                // outer finally even when the update throws, so it can be acquired again later.
                val compiled: SupportSQLiteStatement = statement.acquire()
                try {
                    roomDatabase.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    statement.release(compiled)
                }
                // Unlike kind 1, this call is not conditional: it runs whenever the update
                // completes without throwing.
                l_2.b(workManager.b, database, workManager.e)
                result
            }
            3 -> {
                val onWatchAd = target as (Boolean) -> Any?
                onWatchAd.invoke(false)
                result
            }
            4 -> {
                (target as ChoiceClickLambda).invoke()
                result
            }
            5 -> {
                (target as ScreenAction).invoke()
                result
            }
            6 -> {
                (target as l0_2).close()
                result
            }
            7 -> {
                val navController = target as z_2
                navController.k("history", NavigateOptionsLambda(navController, 2))
                result
            }
            else -> {
                val source = target as ItemSource
                // This is the only branch that returns something other than Unit: the element at
                // index 0 of items().
                source.items()[0]
            }
        }
    }
}
