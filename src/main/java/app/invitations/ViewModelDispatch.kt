/*
 * Turns a one-argument settings callback into a coroutine launch in the given lifecycle scope, and
 * branch is fixed at construction to pick which preference job runs. Branches 0 and 8 expect a
 * String and every other branch a Boolean. The argument is cast before launch, so a wrong type
 * throws on the caller's thread rather than inside the coroutine. Each call starts a separate
 * coroutine, and nothing here waits for or cancels an earlier one.
 */
package app.invitations

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

// launches the preference update picked by branch in the given scope
class ViewModelDispatch(
    val scope: LifecycleCoroutineScope, val branch: Int
) : Function1<Any?, Unit> {
    /**
     * Any branch outside 0 to 8, including negative values, falls through to the
     * SetToggleCoroutine case.
     */
    override fun invoke(enabled: Any?) {
        when (branch) {
            0 -> {
                val value = enabled as String
                // Coroutines in a LifecycleCoroutineScope are cancelled when its lifecycle is
                // destroyed, so an update still running at that point may not finish.
                scope.launch {
                    SetPrefStringCoroutine(value).invoke()
                }
            }
            
            1 -> {
                val value = enabled as Boolean
                scope.launch {
                    SetQuickCoroutine(value).invoke()
                }
            }
            
            2 -> {
                val value = enabled as Boolean
                scope.launch {
                    SetOptionCoroutine(value).invoke()
                }
            }
            
            3 -> {
                val value = enabled as Boolean
                scope.launch {
                    ToggleSettingJob(value).run()
                }
            }
            
            4 -> {
                val value = enabled as Boolean
                scope.launch {
                    ToggleStatsJob(value).run()
                }
            }
            
            5 -> {
                val value = enabled as Boolean
                scope.launch {
                    ToggleTrackingJob(value).run()
                }
            }
            
            6 -> {
                val value = enabled as Boolean
                scope.launch {
                    // PreferenceSyncJob is a suspend function, so it is called directly instead of
                    // through invoke or run.
                    PreferenceSyncJob(value)
                }
            }
            
            7 -> {
                val value = enabled as Boolean
                scope.launch {
                    SetBooleanPrefCoroutine(value).invoke()
                }
            }

            8 -> {
                val value = enabled as String
                scope.launch {
                    SetSearchEngineCoroutine(value).invoke()
                }
            }

            else -> {
                val value = enabled as Boolean
                scope.launch {
                    SetToggleCoroutine(value).invoke()
                }
            }
        }
    }
}
