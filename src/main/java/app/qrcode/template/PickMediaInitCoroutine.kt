/*
 * Opens the visual media picker for a logo and, right after launching it, stores true under the
 * logo-picked key in the preferences data store.
 */
package app.qrcode.template

import L5.H0_2
import L5.Z4_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import app.qrcode.core.App
import app.qrcode.data.Prefs
import app.qrcode.data.SetFlagAction
import kotlinx.coroutines.CoroutineScope

class PickMediaInitCoroutine(
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        pickMedia.launch(H0_2.a())
        Z4_2.b(Prefs.dataStore(App.instance()), SetFlagAction(Prefs.logoPickedKey, true, null))
    }
}
