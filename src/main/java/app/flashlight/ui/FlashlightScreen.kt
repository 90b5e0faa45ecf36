/*
 * Builds the scanning screen: a live camera preview feeds an on-device barcode scanner, with
 * controls for zoom, torch, scanning a picked image and batch mode, all behind a camera-permission
 * gate. CameraPermissionGate shows FlashlightContent once the camera permission is granted.
 * Otherwise it offers a permission request and an image-only scan that copies the first code's
 * text to the clipboard. Inside FlashlightContent the isScanning flag is the shared switch: the
 * analyzer drops frames while it is false, and the image picker, the freeze-on-detect path, the
 * back handler, the close button and each lifecycle resume change it. The top-level camera
 * reference is written when use cases are bound and read by the effect that pushes zoom and torch
 * settings, so those settings take hold only after a bind has finished.
 */
package app.flashlight.ui

import android.Manifest
import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.camera.view.transform.CoordinateTransform
import androidx.camera.view.transform.ImageProxyTransformFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FlashlightOn
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.ZoomIn
import androidx.compose.material.icons.rounded.ZoomOut
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.ui.LocalSnackbarHostState
import app.flashlight.components.ActionButton
import app.flashlight.components.IconTextButton
import app.flashlight.components.RoundIconButton
import app.flashlight.components.ScanFrameOverlay
import app.flashlight.components.ScannedResultsBar
import app.ui.SystemBarsColor
import app.flashlight.icons.BatchScanIcon
import app.flashlight.scan.ScanSession
import app.flashlight.state.ScannerState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Job
import java.io.IOException
import app.flashlight.scan.addBatchResult
import app.history.DeviceCheck
import app.history.HistoryItem
import app.qrcode.createBarcodeResult
import app.qrcode.handleScanResult
import kotlinx.coroutines.launch
import im.fdx.qrcode.R

/**
 * Holds the camera returned by the latest bindToLifecycle call and stays null before the first
 * bind completes. The zoom/torch effect uses safe calls, so values set before then are not applied
 * until the pair changes again or the screen resumes.
 */
var camera: Camera? = null

val scanSession = ScanSession()

/**
 * Hosts the live scanner. Only flashMode and zoomLevel use rememberSaveable and survive
 * recreation; scan state, collected results and the frozen frame start fresh.
 */
@Composable
fun FlashlightContent(paddingValues: PaddingValues, navController: NavController) {
    val scope = rememberCoroutineScope()
    val activity: ComponentActivity = LocalActivity.current as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val clipboardManager = LocalClipboardManager.current
    // Only 0 and 1 are used. A value of 1 turns the torch on. A value of 0 leaves it off and
    // allows the low-light pulse. The flash button toggles between the two.
    var flashMode by rememberSaveable { mutableStateOf(0) }
    // This zoom ratio is passed straight to setZoomRatio, and the slider keeps it within 1 to 4.
    var zoomLevel by rememberSaveable { mutableStateOf(1f) }
    // Each analyzed frame sets this: it is true when that frame found no code while the torch was
    // off.
    var isLowLight by remember { mutableStateOf(false) }
    // Holds codes collected in batch mode. It is cleared each time batch mode is toggled.
    val scannedResults = remember { mutableStateListOf<String>() }
    // Gates the live analyzer; while it is false, incoming frames are closed unread.
    var isScanning by remember { mutableStateOf(true) }
    var labelText by remember { mutableStateOf("") }
    // Read here during composition, because the picker callback runs outside composition and
    // cannot call stringResource.
    val noResultText = stringResource(R.string.can_not_find_qr_code)
    // Created once and reused across rebinds, so the surface provider and outputTransform read by
    // the analyzer belong to the view on screen.
    val previewView = remember { PreviewView(activity) }
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // Pauses live analysis while the picked image is decoded, so a camera hit cannot open
            // a second result at the same time.
            isScanning = false
            // If the file cannot be read, scanning resumes and nothing else happens.
            val image = pickedImage(activity, uri) ?: run {
                isScanning = true
                return@rememberLauncherForActivityResult
            }
            // A new client is created for each pick, separate from the live scanner that is closed
            // on dispose.
            BarcodeScanning.getClient().process(image)
                .addOnSuccessListener { barcodes ->
                    // A code found in the image is handled as a scan; none shows the not-found notice.
                    val barcode = barcodes.firstOrNull()
                    // When no code is found, an empty value and format -1 are passed.
                    ClipboardToastAction(activity, clipboardManager, noResultText, mutableStateOf(true), 1)(barcode?.rawValue ?: "", barcode?.format ?: -1, 0)
                }
                .addOnCompleteListener { isScanning = true }
        }
    }
    // Snapshot of the preview, taken when tap-to-select catches a code. While it is non-null, the
    // frozen overlay and the back handler are active.
    var frozenImage by remember { mutableStateOf<ImageBitmap?>(null) }
    // The code's bounds in preview-view coordinates, used for the tap hit test and as the marker
    // centre. It stays Rect.Zero when the scanner gave no box.
    var barcodeRect by remember { mutableStateOf(Rect.Zero) }
    // The result that opens when the frozen frame's code area is tapped.
    var detectedItem by remember { mutableStateOf<HistoryItem?>(null) }

    // repeatOnLifecycle re-collects on every resume, so zoom and torch are pushed to the camera
    // again after a pause. snapshotFlow emits the current pair first and then each change. For
    // example, moving the slider to 2.5 sends setZoomRatio(2.5f) and repeats enableTorch with the
    // unchanged mode.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            snapshotFlow { zoomLevel to flashMode }.collect { (zoom, mode) ->
                camera?.cameraControl?.setZoomRatio(zoom)
                camera?.cameraControl?.enableTorch(mode == 1)
            }
        }
    }
    // Each return to RESUMED turns scanning back on, including after handleScanResult stopped it.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            isScanning = true
        }
    }

    // Holds the job that last set labelText; it is cancelled before a new one starts.
    var labelJob by remember { mutableStateOf<Job?>(null) }
    // Hint 0 is for single scans, hint 1 for batch scanning, and hint 2 while scanning is paused.
    val hints = listOf(
        stringResource(R.string.scan_hint_1),
        stringResource(R.string.scan_hint_2),
        stringResource(R.string.scan_hint_3)
    )
    // Reruns when batch mode or the scanning flag changes. For example, batch mode with scanning
    // on gives hints[1], and any pause gives hints[2] whatever the mode.
    LaunchedEffect(ScannerState.isBatchMode, isScanning) {
        labelJob?.cancel()
        labelJob = scope.launch {
            labelText = if (isScanning) hints[if (ScannerState.isBatchMode) 1 else 0] else hints[2]
        }
    }

    Box(modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())) {
        // Remembered future for the camera provider; the rebind effect fetches a new one each time
        // it runs.
        var cameraProviderFuture = remember { ProcessCameraProvider.getInstance(activity) }
        // Measured size of the preview in pixels, used for the frame overlay's height.
        var previewSize by remember { mutableStateOf(IntSize.Zero) }
        // One scanner client serves all live frames and is closed when this composable leaves
        // composition.
        val liveScanner = remember { BarcodeScanning.getClient() }
        DisposableEffect(Unit) {
            onDispose { liveScanner.close() }
        }

        // Rebinds the camera use cases whenever the camera setting changes
        LaunchedEffect(ScannerState.cameraSwitch.value) {
            // getInstance returns a future, so binding happens in its listener on the main thread
            // once the provider is ready.
            cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                // The preview draws into the remembered PreviewView.
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                // KEEP_ONLY_LATEST drops frames that arrive while one is still open, so analysis
                // does not queue up behind a slow scan.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // The analyzer runs on the main executor, so it can read and write Compose state
                // directly. Each imageProxy must be closed, either at once or when its scan task
                // completes, or no further frames are delivered.
                analysis.setAnalyzer(ContextCompat.getMainExecutor(activity)) { imageProxy ->
                    val mediaImage = imageProxy.image
                    // Frames that have no image, or that arrive while scanning is paused, are
                    // released without analysis.
                    if (mediaImage == null || !isScanning) {
                        imageProxy.close()
                        return@setAnalyzer
                    }
                    // Passing the frame's rotation lets the scanner read codes from a rotated
                    // sensor image.
                    val input = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                    liveScanner.process(input)
                        .addOnSuccessListener { barcodes ->
                            val barcode = barcodes.firstOrNull()
                            val value = barcode?.rawValue
                            // The pulse cue turns on only when this frame found nothing and the
                            // torch is off; any found code or the torch clears it.
                            isLowLight = barcode == null && flashMode == 0
                            // A code with no raw value is ignored.
                            if (barcode != null && value != null) {
                                // Builds the result from the scanner's format constant and the
                                // code's text.
                                val item = createBarcodeResult(barcode.format, value)
                                // Batch mode keeps scanning and collects each new code; otherwise the
                                // code opens its result at once, unless tap-to-select freezes the frame.
                                if (ScannerState.isBatchMode) {
                                    // addBatchResult receives the live list that feeds
                                    // ScannedResultsBar.
                                    addBatchResult(activity, item, scannedResults)
                                } else if (!DeviceCheck.scannerToggle.value) {
                                    // Scanning stops before the result is handled, so the frames
                                    // that follow cannot trigger the same result again.
                                    isScanning = false
                                    activity.handleScanResult(item, clipboardManager, true, null)
                                } else {
                                    // Clearing isScanning makes the analyzer drop later frames until the
                                    // frozen frame is dismissed or a lifecycle resume sets it back.
                                    isScanning = false
                                    detectedItem = item
                                    // The box is in image-analysis coordinates. When the view has
                                    // an output transform, the box is mapped into PreviewView
                                    // coordinates so it lines up with the frozen bitmap and tap
                                    // positions; otherwise the raw box is used as it is.
                                    barcodeRect = barcode.boundingBox?.let { box ->
                                        val target = previewView.outputTransform
                                        if (target == null) box.toComposeRect()
                                        else RectF(box).also {
                                            // isUsingRotationDegrees makes the source transform
                                            // account for the frame's rotation, matching the
                                            // rotation given to the InputImage above.
                                            val source = ImageProxyTransformFactory().apply { isUsingRotationDegrees = true }
                                                .getOutputTransform(imageProxy)
                                            CoordinateTransform(source, target).mapRect(it)
                                        }.toComposeRect()
                                    } ?: Rect.Zero
                                    // Copies what the preview currently shows. If the view has no
                                    // frame yet, this is null and no overlay appears.
                                    frozenImage = previewView.bitmap?.asImageBitmap()
                                }
                            }
                        }
                        .addOnCompleteListener { imageProxy.close() }
                }
                // Clears earlier use cases so each rebind starts from an empty set. Binding to
                // lifecycleOwner lets CameraX stop and start the camera along with the screen.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    analysis
                )
            }, ContextCompat.getMainExecutor(activity))
        }

        // The factory returns the remembered view rather than a new one, so the view bound to the
        // camera is the one displayed.
        AndroidView(
            factory = { previewView },
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { previewSize = it }
        )
        // The overlay receives the preview height in pixels, which is zero before the first
        // measure.
        ScanFrameOverlay(previewSize.height, 16.dp)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The hint row is left out while labelText is empty, which lasts until the first label
            // job has run.
            if (labelText.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                        .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = labelText,
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The results bar slides in once the first batch code is collected.
            AnimatedVisibility(visible = scannedResults.isNotEmpty()) {
                ScannedResultsBar(navController = navController, results = scannedResults)
            }
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.ZoomOut,
                    contentDescription = null,
                    modifier = Modifier.padding(4.dp).size(24.dp),
                    tint = Color.White
                )
                val interactionSource = remember { MutableInteractionSource() }
                // The slider writes zoomLevel, and the zoom effect forwards it to the camera.
                Slider(
                    value = zoomLevel,
                    onValueChange = { zoomLevel = it },
                    modifier = Modifier.fillMaxWidth(0.7f).height(24.dp),
                    valueRange = 1f..4f
                )
                Icon(
                    imageVector = Icons.Rounded.ZoomIn,
                    contentDescription = null,
                    modifier = Modifier.padding(4.dp).size(24.dp),
                    tint = Color.White
                )
            }
            Row(modifier = Modifier.padding(bottom = 16.dp)) {
                // The transition runs constantly, but its colour is used only in the low-light
                // case.
                val infiniteTransition = rememberInfiniteTransition()
                val idleColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f)
                val pulseColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.8f)
                // Sweeps from the idle colour to the pulse colour and back, each leg taking 1500
                // ms.
                val animatedColor by infiniteTransition.animateColor(
                    initialValue = idleColor,
                    targetValue = pulseColor,
                    animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Reverse),
                    label = "light"
                )
                // Pulses while flash mode 0 is active in low light
                val flashColor = if (flashMode == 0 && isLowLight) {
                    animatedColor
                } else if (flashMode == 1) {
                    // Torch on is shown with its own fixed colour.
                    MaterialTheme.colorScheme.tertiaryContainer
                } else {
                    MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f)
                }
                // Tapping toggles flashMode between 0 and 1, and the zoom effect sends enableTorch
                // to match.
                RoundIconButton(
                    modifier = Modifier.size(64.dp),
                    icon = Icons.Rounded.FlashlightOn,
                    backgroundColor = flashColor,
                    onClick = { flashMode = if (flashMode == 1) 0 else 1 }
                )
                Spacer(modifier = Modifier.width(24.dp))
                // Opens the system picker for any image type; the chosen file goes to the
                // imagePicker callback above.
                RoundIconButton(
                    modifier = Modifier.size(64.dp),
                    icon = Icons.Rounded.Image,
                    backgroundColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f),
                    onClick = { imagePicker.launch("image/*") }
                )
                Spacer(modifier = Modifier.width(24.dp))
                // The label names the state the tap switches to, because it is chosen from the
                // current mode before toggling.
                val toggleText = if (!ScannerState.isBatchMode) {
                    stringResource(R.string.batch_mode_on)
                } else {
                    stringResource(R.string.batch_mode_off)
                }
                val toggleColor = if (ScannerState.isBatchMode) {
                    MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.8f)
                } else {
                    MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f)
                }
                // The mode change runs in a coroutine, while the toast shows at once with the text
                // computed before the switch.
                RoundIconButton(
                    modifier = Modifier.size(64.dp),
                    icon = BatchScanIcon,
                    backgroundColor = toggleColor,
                    onClick = {
                        scope.launch {
                            ScannerState.setBatchMode(activity, !ScannerState.isBatchMode)
                            // The list is cleared after setBatchMode returns, so results from the
                            // previous mode are dropped on every toggle.
                            scannedResults.clear()
                        }
                        Toast.makeText(activity, toggleText, Toast.LENGTH_SHORT).show()
                    }
                )
            }
        }

        // Back acts only while a frame is frozen: it dismisses the frame and resumes scanning
        // instead of leaving the screen.
        BackHandler(enabled = frozenImage != null) {
            frozenImage = null
            isScanning = true
        }

        // The local copy allows the smart cast to non-null, which a delegated property does not
        // support.
        val frozen = frozenImage
        if (frozen != null) {
            // The marker's diameter pulses between 48 dp and 40 dp, converted to pixels, over 700
            // ms each way; the circle uses half of it as its radius.
            val markerTransition = rememberInfiniteTransition()
            val markerSize by markerTransition.animateFloat(
                initialValue = with(LocalDensity.current) { 48.dp.toPx() },
                targetValue = with(LocalDensity.current) { 40.dp.toPx() },
                animationSpec = infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse),
                label = "scale_icon"
            )
            // Taps and the marker use barcodeRect directly, in the same pixel space as this
            // full-size image.
            Image(
                bitmap = frozen,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // A tap inside the code's bounds opens its result while the frame stays
                        // frozen. A tap elsewhere dismisses the frame and resumes scanning. With
                        // Rect.Zero, contains is false for every offset, so every tap dismisses.
                        detectTapGestures { offset ->
                            if (barcodeRect.contains(offset)) {
                                detectedItem?.let { activity.handleScanResult(it, clipboardManager, true, null) }
                            } else {
                                frozenImage = null
                                isScanning = true
                            }
                        }
                    }
                    .drawWithContent {
                        // The marker is drawn after the image so it sits on top, centred on the
                        // code.
                        drawContent()
                        drawCircle(Color.White, radius = markerSize / 2, center = barcodeRect.center)
                    },
                contentScale = ContentScale.Crop,
                // Dims the frozen frame to half brightness
                colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToScale(0.5f, 0.5f, 0.5f, 1f) })
            )
            val closeText = stringResource(R.string.close)
            // This dismisses the image and resumes scanning.
            ActionButton(
                modifier = Modifier.padding(32.dp),
                text = closeText,
                onClick = {
                    frozenImage = null
                    isScanning = true
                }
            )
        }
    }
}

/** The picked picture, or null when it can't be opened or read. */
private fun pickedImage(context: Context, uri: Uri): InputImage? =
    try {
        // fromFilePath reads the content URI through the context and throws IOException when the
        // image cannot be loaded.
        InputImage.fromFilePath(context, uri)
    } catch (e: IOException) {
        null
    }

/**
 * Chooses between the live scanner and a permission screen from the current CAMERA permission
 * status, and recomposes when that status changes after a request.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermissionGate(
    paddingValues: PaddingValues,
    navController: NavController
) {
    val activity: ComponentActivity = LocalActivity.current as ComponentActivity
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    when (cameraPermissionState.status) {
        PermissionStatus.Granted -> {
            // Transparent system bars let the camera preview show behind them; the denied screen
            // keeps the default bar colours.
            SystemBarsColor(Color.Transparent)
            FlashlightContent(paddingValues, navController)
        }
        is PermissionStatus.Denied -> {
            SystemBarsColor()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The animation plays once, since animateLottieCompositionAsState runs a single
                // iteration by default.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.camera_permission))
                val progress by animateLottieCompositionAsState(composition)
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(224.dp)
                )
                val permissionText = if (cameraPermissionState.status.shouldShowRationale) {
                    stringResource(R.string.camera_permission_needed)
                } else {
                    stringResource(R.string.camera_permission_needed)
                }
                Text(text = permissionText, modifier = Modifier.padding(16.dp))
                val clipboardManager = LocalClipboardManager.current
                val scope = rememberCoroutineScope()
                val snackbarHostState = LocalSnackbarHostState.current
                // Without the camera, a picked image can still be scanned: the first code's text
                // is copied to the clipboard and shown in a snackbar. An unreadable file, or an
                // image with no code, does nothing.
                val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                    if (uri != null) {
                        val image = pickedImage(activity, uri) ?: return@rememberLauncherForActivityResult
                        BarcodeScanning.getClient().process(image)
                            .addOnSuccessListener { barcodes ->
                                val value = barcodes.firstOrNull()?.rawValue ?: return@addOnSuccessListener
                                clipboardManager.setText(AnnotatedString(value))
                                scope.launch { snackbarHostState.showSnackbar(value) }
                            }
                    }
                }
                // Requests the permission; a grant switches the gate to FlashlightContent.
                IconTextButton(
                    icon = Icons.Rounded.PhotoCamera,
                    text = stringResource(R.string.open_camera),
                    onClick = { cameraPermissionState.launchPermissionRequest() }
                )
                Spacer(modifier = Modifier.height(16.dp))
                IconTextButton(
                    icon = Icons.Rounded.Image,
                    text = stringResource(R.string.scan_from_image),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    onClick = { imagePicker.launch("image/*") }
                )
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }
}
