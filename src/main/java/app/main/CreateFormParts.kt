package app.main

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.qrcode.QrCodeTypeContent
import app.qrcode.UrlCard
import app.qrcode.UrlFormScreen
import app.qrcode.PhoneScreen
import app.qrcode.UsernameCard
import app.qrcode.UsernameChannelUrlScreen
import app.qrcode.UsernameDialog
import app.qrcode.UsernameScreen
import app.qrcode.UsernameSheet
import app.qrcode.UsernameUrlCard
import app.qrcode.UsernameUrlDialog
import app.qrcode.UsernameUrlListScreen
import app.qrcode.UsernameUrlSheet
import app.qrcode.VideoChannelUrlScreen
import app.qrcode.handleInput
import app.qrcode.label
import qrcode.actions.BarcodeFormat
import qrcode.actions.ContentType

/** The create form's screen for [type] in the app theme (`BarcodeContent` id 1 around id 0). */
@Composable
fun BarcodeContent(type: ContentType) = BarcodeContent(type, 1)(currentComposer, 0)

/** A type's name, for BarcodeContent ids 2 ([titled]: the title style) and 3 (Java cannot call `Text` itself). */
@Composable
fun TypeLabel(type: ContentType, titled: Boolean) = if (titled) Text(type.label(), style = MaterialTheme.typography.titleLarge) else Text(type.label())

/** A type's icon, for BarcodeContent's last id: social types keep their colours, the others take the content colour. */
@Composable
fun TypeIcon(type: ContentType) = Image(painterResource(type.drawableRes), null, Modifier.size(24.dp),
    colorFilter = if (type.isSocial()) null else ColorFilter.tint(LocalContentColor.current))

/** Writes a debug line to the log. */
fun log(message: String) {
    Log.d("CreateMiddleActivity", message)
}

/** The form's top bar: the type's name and a back button (`MainScreenContent` id 0). */
@Composable
fun ContentHeader(type: ContentType, activity: ComponentActivity) = TopAppBar(
    title = { BarcodeContent(type, 2)(currentComposer, 0) },
    navigationIcon = {
        IconButton(onClick = SocialLinkAction(activity, 0)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
    },
)

/** The form for [type] below the top bar, scrolling (`app.ui2.SwitchLambda` kind 2). */
@Composable
fun SwitchLambda(type: ContentType, padding: PaddingValues) {
    Box(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        when (type) {
            ContentType.TEXT -> TitledTextField()
            ContentType.WEBSITE -> WebsiteForm()
            ContentType.WIFI -> WifiForm()
            ContentType.EMAIL -> EmailContent()
            ContentType.CONTACT -> ContactInfoContent()
            ContentType.PHONE -> NoteContent()
            ContentType.EVENT -> EventCreatePage()
            ContentType.SMS -> SocialMediaContent()
            ContentType.LOCATION -> LocationContent()
            ContentType.INSTAGRAM -> UsernameUrlSheet()
            ContentType.YOUTUBE -> VideoChannelUrlScreen()
            ContentType.FACEBOOK -> UsernameUrlListScreen()
            ContentType.X -> UsernameUrlDialog()
            ContentType.WHATSAPP -> PhoneScreen()
            ContentType.SNAPCHAT -> UrlCard()
            ContentType.PINTEREST -> UsernameSheet()
            ContentType.REDDIT -> UsernameCard()
            ContentType.LINKEDIN -> UsernameScreen()
            ContentType.TIKTOK -> UsernameDialog()
            ContentType.TELEGRAM -> UsernameChannelUrlScreen()
            ContentType.THREADS -> UsernameUrlCard()
            ContentType.DISCORD -> UrlFormScreen()
            else -> if (BarcodeFormat.entries.any { it.name == type.name }) QrCodeTypeContent(type) else Text("")
        }
    }
}

/** The confirm tile of a social form: hands the field's text and the chosen kind to [callback]. */
class ThunkTask(
    val callback: (Any?, Any?) -> Unit,
    val text: MutableState<TextFieldValue>,
    val selection: MutableState<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = callback(text.value.text, selection.value)
}

/**
 * Creates the code of one social site from a social form: a "Url" entry is taken as it is, any other
 * (a username, a phone number, a channel or a video) is put after the site's address. [site] numbers
 * the site as the forms pass it.
 */
class ShareTargetAction(val activity: ComponentActivity, val site: Int) : (Any?, Any?) -> Unit {
    override fun invoke(text: Any?, kind: Any?) {
        val (type, address) = when (site) {
            0 -> ContentType.DISCORD to "https://discord.gg/"
            1 -> ContentType.INSTAGRAM to "https://www.instagram.com/"
            2 -> ContentType.WHATSAPP to "https://wa.me/"
            3 -> ContentType.LINKEDIN to "https://www.linkedin.com/in/"
            4 -> ContentType.FACEBOOK to "https://www.facebook.com/"
            5 -> ContentType.X to "https://x.com/"
            6 -> ContentType.YOUTUBE to if (kind == "Video") "https://youtu.be/" else "https://www.youtube.com/channel/"
            7 -> ContentType.SNAPCHAT to "https://snapchat.com/add/"
            8 -> ContentType.TELEGRAM to "https://t.me/"
            9 -> ContentType.PINTEREST to "https://www.pinterest.com/"
            10 -> ContentType.REDDIT to "https://reddit.com/user/"
            11 -> ContentType.TIKTOK to "https://www.tiktok.com/@"
            else -> ContentType.THREADS to "https://www.threads.net/@"
        }
        val entry = (text as String).trim()
        val content = if ((kind as String).equals("Url", ignoreCase = true)) entry else address + entry.removePrefix("@")
        activity.handleInput(content, type.name)
    }
}
