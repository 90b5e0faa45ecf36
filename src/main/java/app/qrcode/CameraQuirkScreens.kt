/*
 * Builds the list of camera2 workaround quirks that apply to one camera. It tests device build
 * fields (brand, manufacturer, model, device, hardware, SOC manufacturer and SDK level) and that
 * camera's characteristics against a separate condition for each quirk. A shared QuirkSettings
 * value is fetched first, blocking until it is available. Each quirk is then tested in a fixed
 * order: its class and computed condition are passed to the settings object's a method, and a new
 * instance is appended only when that call returns true. The collected list is wrapped in
 * CameraQuirks, logged through Diagnostics and returned.
 */
package app.qrcode

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.compat.CharacteristicsHolder
import app.quirks.CameraQuirks
import app.ui3.ComposeButtons
import app.ui3.Diagnostics
import app.ui3.ImageButton
import app.ui3.PainterResources
import app.ui3.StringResources
import app.main.FieldUpdateAction
import app.main.PlaceholderComposables
import app.main.QrContentForms
import app.main.ShareTargetAction
import app.main.SocialLinkAction
import app.main.ThunkTask
import capture.StateUpdateLambda
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * Takes the characteristics of a single camera, so lens-facing and hardware-level conditions
 * describe that camera while every Build-based condition evaluates the same for all cameras on the
 * device; the returned quirk order follows the order of the checks below.
 */
fun createCameraQuirks(camCharacteristics: CharacteristicsHolder): CameraQuirks {

    // The get() call blocks until the settings value resolves. An interrupt or a failed
    // computation is rethrown as AssertionError with the cause attached, so callers see no checked
    // exception and receive no quirk list in that case.
    val quirks = try {
        androidx.camera.core.impl.o0_2.c.a.d()
            .get() as QuirkSettings
    } catch (obsServableError: InterruptedException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable" ,obsServableError)
    } catch (obsServableError2: ExecutionException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable" , obsServableError2)
    }

    // Quirks are appended in check order, and ArrayList keeps that order for CameraQuirks and for
    // the log line.
    val qrkList = ArrayList<Quirk>()


    // The level may be null, and the explicit null test makes boolVal false in that case. Example:
    // level 2 gives true, while level 1 or null gives false.
    val level = camCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    var boolVal = (level != null) && (level == 2)
    // Passes the quirk class plus the computed condition, and adds an instance only on a true
    // result; this is the only quirk here constructed with the characteristics holder.
    if (quirks.a(AeFpsRangeLegacyQuirk::class.java, boolVal)) {
        qrkList.add(AeFpsRangeLegacyQuirk(camCharacteristics))
    }
    // The hardware level is read, but this quirk is never applied here
    camCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    // Passes a fixed false condition, so whether this quirk is added depends only on what the
    // settings call returns for it.
    if (quirks.a(AspectRatioLegacyApi21Quirk::class.java, false)) {
        qrkList.add(AspectRatioLegacyApi21Quirk())
    }

    // Matches Build.DEVICE rather than MODEL, lowercased with Locale.US so the case mapping does
    // not change with the user's locale; an uppercase list entry can never match.
    if (quirks.a(
            JpegHalCorruptImageQuirk::class.java,
            JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(
                Locale.US
            ))
        )
    ) {
        qrkList.add(JpegHalCorruptImageQuirk())
    }

    // Requires both a listed lowercase model and lens facing value 0. A null LENS_FACING compares
    // unequal to 0, so the condition is then false.
    boolVal = (JpegCaptureDownsizingQuirk.a.contains(
        Build.MODEL.lowercase(Locale.US)
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0)

    // Read once and reused by the camcorder-profile and legacy output-config conditions below.
    val camCharacteristicsLevel = camCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

    if (quirks.a(
            JpegCaptureDownsizingQuirk::class.java, boolVal
        )
    ) {
        qrkList.add(JpegCaptureDownsizingQuirk())
    }

    boolVal = (camCharacteristicsLevel != null) && (camCharacteristicsLevel == 2)

    if (quirks.a(CamcorderProfileResolutionQuirk::class.java, boolVal)) {
        val a = CamcorderProfileResolutionQuirk()
        camCharacteristics.release()
        qrkList.add(a)
    }

    // Compares Build.HARDWARE against two board names, ignoring case, and also needs lens facing
    // 1. The parentheses group the two hardware tests so the lens condition applies to both of
    // them.
    if (quirks.a(
            CaptureNoResponseQuirk::class.java, ("samsungexynos7420".equals(
                Build.HARDWARE, ignoreCase = true
            ) || "universal7420".equals(Build.HARDWARE, ignoreCase = true)) && camCharacteristics.get(
                CameraCharacteristics.LENS_FACING
            ) == 1
        )
    ) {
        qrkList.add(CaptureNoResponseQuirk())
    }

    boolVal = (camCharacteristicsLevel != null) && (camCharacteristicsLevel == 2)

    // Example: on SDK 26 with level 2 the condition is true; on SDK 23 it is false because the
    // bound is strict.
    val androidSdk = Build.VERSION.SDK_INT
    boolVal = (androidSdk > 23) && boolVal
    if (quirks.a(
            LegacyCameraOutputConfigNullPointerQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(LegacyCameraOutputConfigNullPointerQuirk())
    }

    // The SDK must lie in 24 through 28. On SDK 29 the upper bound fails even at level 2, and a
    // null level compares unequal to 2.
    boolVal = androidSdk > 23 && (androidSdk < 29) && (camCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2)
    if (quirks.a(
            LegacyCameraSurfaceCleanupQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(LegacyCameraSurfaceCleanupQuirk())
    }

    // Uppercased once with Locale.US and shared by the next two checks, whose lists can match only
    // uppercase entries.
    val currentModelUpper = Build.MODEL.uppercase(Locale.US)

    boolVal = (ImageCaptureWashedOutImageQuirk.a.contains(currentModelUpper) && camCharacteristics.get(
        CameraCharacteristics.LENS_FACING
    ) == 1)

    if (quirks.a(
            ImageCaptureWashedOutImageQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(ImageCaptureWashedOutImageQuirk())
    }

    boolVal = (CameraNoResponseWhenEnablingFlashQuirk.a.contains(
        currentModelUpper
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 1)

    if (quirks.a(
            CameraNoResponseWhenEnablingFlashQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(CameraNoResponseWhenEnablingFlashQuirk())
    }

    // Each alternative is a brand and model pair matched ignoring case. The first pair is held in
    // boolVal and the rest are written inline in the call, joined by ||.
    boolVal = "motorola".equals(
        Build.BRAND, ignoreCase = true
    ) && "MotoG3".equals(Build.MODEL, ignoreCase = true)
    if (quirks.a(
            YuvImageOnePixelShiftQuirk::class.java,
            boolVal || ("samsung".equals(
                Build.BRAND, ignoreCase = true
            ) && "SM-G532F".equals(Build.MODEL, ignoreCase = true)) || ("samsung".equals(
                Build.BRAND, ignoreCase = true
            ) && "SM-J700F".equals(Build.MODEL, ignoreCase = true)) || ("samsung".equals(
                Build.BRAND, ignoreCase = true
            ) && "SM-A920F".equals(Build.MODEL, ignoreCase = true)) || ("samsung".equals(
                Build.BRAND, ignoreCase = true
            ) && "SM-J415F".equals(Build.MODEL, ignoreCase = true)) || ("xiaomi".equals(
                Build.BRAND, ignoreCase = true
            ) && "Mi A1".equals(Build.MODEL, ignoreCase = true))
        )
    ) {
        qrkList.add(YuvImageOnePixelShiftQuirk())
    }

    // Prefix match: the condition counts if the uppercased model starts with any list entry, so a
    // model with an extra suffix after a listed entry still matches. An empty list gives false.
    // Lens facing must also be 1.
    boolVal = FlashTooSlowQuirk.a.any(Build.MODEL.uppercase(
        Locale.US
    )::startsWith) && (camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 1)
    if (quirks.a(
            FlashTooSlowQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(FlashTooSlowQuirk())
    }

    // Matches the brand ignoring case, only below SDK 33 and only for lens facing 0; SDK 33 itself
    // is excluded.
    boolVal = Build.BRAND.equals(
        "SAMSUNG", ignoreCase = true
    ) && Build.VERSION.SDK_INT < 33 && (camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0)

    if (quirks.a(
            AfRegionFlipHorizontallyQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(AfRegionFlipHorizontallyQuirk())
    }

    // Conditions that compare get(...) == 2 directly are false when the level is null, since a
    // nullable Int equals 2 only when it is present and equal to 2.
    if (quirks.a(
            ConfigureSurfaceToSecondarySessionFailQuirk::class.java,camCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == 2,
        )
    ) {
        qrkList.add(ConfigureSurfaceToSecondarySessionFailQuirk())
    }

    if (quirks.a(
            PreviewOrientationIncorrectQuirk::class.java,camCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == 2,
        )
    ) {
        qrkList.add(PreviewOrientationIncorrectQuirk())
    }

    boolVal = camCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
    if (quirks.a(
            CaptureSessionStuckQuirk::class.java, boolVal
        )
    ) {
        qrkList.add(CaptureSessionStuckQuirk())
    }

    // Two lists are checked. Entries in b count only for lens facing 0, while entries in a count
    // for any lens; boolVal is the OR of both.
    var lensFacing =
        ImageCaptureFlashNotFireQuirk.b.contains(
            Build.MODEL.lowercase(Locale.US)
        ) && (camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0)

    boolVal = (lensFacing) || (ImageCaptureFlashNotFireQuirk.a.contains(
        Build.MODEL.lowercase(
            Locale.US
        )
    ))

    if (quirks.a(
            ImageCaptureFlashNotFireQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(ImageCaptureFlashNotFireQuirk())
    }

    boolVal = (ImageCaptureWithFlashUnderexposureQuirk.a.contains(
        Build.MODEL.lowercase(Locale.US)
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 1)
    if (quirks.a(
            ImageCaptureWithFlashUnderexposureQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(ImageCaptureWithFlashUnderexposureQuirk())
    }

    boolVal = (ImageCaptureFailWithAutoFlashQuirk.a.contains(
        Build.MODEL.lowercase(Locale.US)
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0)
    if (quirks.a(
            ImageCaptureFailWithAutoFlashQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(ImageCaptureFailWithAutoFlashQuirk())
    }

    if (quirks.a(
            IncorrectCaptureStateQuirk::class.java, camCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) == 2
        )
    ) {
        qrkList.add(IncorrectCaptureStateQuirk())
    }


    // Unlike the prefix test above, this requires the uppercased model to equal a list entry
    // exactly, together with lens facing 0.
    boolVal = TorchFlashRequiredFor3aUpdateQuirk.a.any(
        Build.MODEL.uppercase(
            Locale.US
        )::equals
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0

    if (quirks.a(
            TorchFlashRequiredFor3aUpdateQuirk::class.java, boolVal
        )
    ) {
        qrkList.add(TorchFlashRequiredFor3aUpdateQuirk())
    }

    // && binds tighter than ||, so each manufacturer and model pair is evaluated together, and any
    // one matching pair makes boolVal2 true.
    val boolVal2 =
        "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true) && "HUAWEI ALE-L04".equals(
            Build.MODEL, ignoreCase = true
        ) || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j320f".equals(
            Build.MODEL, ignoreCase = true
        )) || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j700f".equals(
            Build.MODEL, ignoreCase = true
        )) || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j111f".equals(
            Build.MODEL, ignoreCase = true
        )) || ("OPPO".equals(Build.MANUFACTURER, ignoreCase = true) && "A37F".equals(
            Build.MODEL, ignoreCase = true
        )) || ("Samsung".equals(
            Build.MANUFACTURER, ignoreCase = true
        ) && "sm-j510fn".equals(Build.MODEL, ignoreCase = true))
    if (quirks.a(
            PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java,
            boolVal2
        )
    ) {
        qrkList.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
    }

    // Depends on the manufacturer alone, with no model, lens or level test.
    if (quirks.a(
            PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, "Huawei".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            )
        )
    ) {
        qrkList.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
    }
    // Most alternatives pair a brand with a model. One model matches only when SDK_INT is exactly
    // 29, and the last two alternatives compare Build.DEVICE instead of MODEL.
    val boolVal3 =
        ("blu".equals(Build.BRAND, ignoreCase = true)) && ("studio x10".equals(
            Build.MODEL,
            ignoreCase = true
        )) || ("itel".equals(Build.BRAND, ignoreCase = true)) && ("itel w6004".equals(
            Build.MODEL,
            ignoreCase = true
        )) || ("vivo".equals(Build.BRAND, ignoreCase = true)) && ("vivo 1805".equals(
            Build.MODEL,
            ignoreCase = true
        )) || ("positivo".equals(Build.BRAND, ignoreCase = true)) && ("twist 2 pro".equals(
            Build.MODEL,
            ignoreCase = true
        )) || ("pixel 4 xl".equals(Build.MODEL, ignoreCase = true) && Build.VERSION.SDK_INT == 29) || ("motorola".equals(
            Build.BRAND,
            ignoreCase = true
        ) && "moto e13".equals(Build.MODEL, true)) || (("samsung".equals(
            Build.BRAND,
            ignoreCase = true
        ) && "gta8".equals(Build.DEVICE, ignoreCase = true)) || ("samsung".equals(
            Build.BRAND,
            ignoreCase = true
        ) && "gta8wifi".equals(Build.DEVICE, ignoreCase = true)))

    if (quirks.a(
            ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java,
            boolVal3
        )
    ) {
        qrkList.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
    }

    // Exact model match ignoring case, limited to lens facing 0.
    boolVal = "Pixel 8".equals(
        Build.MODEL, ignoreCase = true
    ) && camCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0
    if (quirks.a(
            TemporalNoiseQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(TemporalNoiseQuirk())
    }

    // Any one of five alternatives is enough: a listed lowercase model, SDK 31 or later with a
    // matching SOC manufacturer, hardware starting with ums, a brand whose hardware starts with
    // sp, or one brand and model pair. The SDK test comes first, so && short-circuiting reads
    // Build.SOC_MANUFACTURER, added in API 31, only where it exists.
    boolVal = (ImageCaptureFailedForVideoSnapshotQuirk.a.contains(
        Build.MODEL.lowercase(Locale.US)
    ) || Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(
        Build.SOC_MANUFACTURER, ignoreCase = true
    ) || Build.HARDWARE.lowercase(Locale.US)
        .startsWith("ums") || ("itel".equals(Build.BRAND, ignoreCase = true) && (Build.HARDWARE.lowercase(
        Locale.US
    )).startsWith("sp")) || ("HUAWEI".equals(
        Build.BRAND,
        ignoreCase = true
    ) && "FIG-LX1".equals(Build.MODEL, ignoreCase = true)))

    if (quirks.a(
            ImageCaptureFailedForVideoSnapshotQuirk::class.java,
            boolVal
        )
    ) {
        qrkList.add(ImageCaptureFailedForVideoSnapshotQuirk())
    }


    // The list is handed over only after every check has run, and the same CameraQuirks instance
    // is both logged and returned.
    val description = CameraQuirks(qrkList)
    Diagnostics.log("CameraQuirks", "camera2 CameraQuirks = " + CameraQuirks.describe(description))
    return description
}
