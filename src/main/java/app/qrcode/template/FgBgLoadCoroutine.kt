/*
 * Launches the visual media picker, then writes a flag into the preferences data store. The
 * foreground key is used when isFg is true and the background key otherwise. The flag is written
 * right after launch returns, before any image comes back.
 */
package app.qrcode.template

import L5.H0_2
import L5.Z4_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import app.qrcode.core.App
import app.qrcode.data.Prefs
import app.qrcode.data.SetFlagAction
import kotlinx.coroutines.CoroutineScope

class FgBgLoadCoroutine(
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>, val isFg: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        pickMedia.launch(H0_2.a())
        if (isFg.value)
            Z4_2.b(Prefs.dataStore(App.instance()), SetFlagAction(Prefs.fgImagePickedKey, true, null))
        else Z4_2.b(Prefs.dataStore(App.instance()), SetFlagAction(Prefs.bgImagePickedKey, true, null))
    }
}
