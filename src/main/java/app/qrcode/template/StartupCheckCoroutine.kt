/*
 * Decides, when run, whether to open the image picker or only raise isFg. The prompt-disabled
 * check comes first, then the stored logo-picked flag read through BooleanPrefFlow. If either is
 * true the picker is launched; otherwise isFg becomes true and no picker opens.
 */
package app.qrcode.template

import L5.H0_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import app.qrcode.core.App
import app.qrcode.data.BooleanPrefFlow
import app.qrcode.data.Prefs
import kotlinx.coroutines.CoroutineScope
import mc.U_2

class StartupCheckCoroutine(
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>, val isFg: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Opens the picker right away unless the stored flag is still unset; then only the state is raised.
        if (Prefs.isPickPromptDisabled()) {
            pickMedia.launch(H0_2.a())
        }
        else if (U_2.i(
                BooleanPrefFlow(
                    Prefs.dataStore(App.instance()).data, Prefs.logoPickedKey, 1
                )
            ) as Boolean
        ) {
            pickMedia.launch(H0_2.a())
        }
        else {
            isFg.value = true
        }
    }
}
