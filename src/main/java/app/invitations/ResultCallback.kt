/*
 * Fits three different two-argument result callbacks into one Function2. first and second are
 * untyped and are cast on every call to whatever the chosen branch needs. Branch 0 stores a saved
 * image uri and toasts, branch 1 handles a purchase error, and any other branch shares an image
 * and passes it on.
 */
package app.invitations

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.main.FieldUpdateAction
import app.main.FlagResetAction
import app.qrcode.ShareUtils
import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.PurchasesError
import im.fdx.qrcode.R

// shared two-argument callback; branch picks the saved-image, purchase-error or share handling
class ResultCallback(
    val first: Any, val branch: Int, val second: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(result: Any?, extra: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 expects first to be a ComponentActivity and second a MutableState of
                // Uri; result must be a non-null Uri or the cast throws.
                val activity = first as ComponentActivity
                val capturedPhotoUri = second as MutableState<Uri?>
                capturedPhotoUri.value = result as Uri // update the state holding the saved image uri
                ShareUtils.showToast(
                    context = activity, message = activity.getString(R.string.saved_to_gallery)
                )
            }

            1 -> {
                val error = result as PurchasesError
                val userCancelled = extra as Boolean
                // Branch 1 expects result to be a PurchasesError, extra a Boolean, first a
                // FlagResetAction and second an Activity.
                val callback = first as FlagResetAction
                val activity = second as Activity
                // The reset callback runs on every error; the message is shown as a long toast
                // only when the user did not cancel.
                callback()
                if (!userCancelled) {
                    Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                val uri = result as Uri
                val imgName = extra as String
                val activity = first as ComponentActivity
                val callback = second as FieldUpdateAction
                ShareUtils.shareImage(
                    activity = activity, uri = uri
                )// share the saved image with other apps
                // callback gets the same uri and the image name after the share has been started.
                callback(uri, imgName)
            }
        }
    }
}
