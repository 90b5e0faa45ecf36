/*
 * Handles two kinds of camera-screen events, chosen by the constructor that built the object. Kind
 * 0 receives a scan result for a live frame. Kind 1 receives a tap offset. For kind 0, the
 * DeviceCheck settings pick one of three paths. Batch mode appends new results to a history list,
 * with optional sound and vibration, and saves them in a coroutine. Tap-to-select mode freezes the
 * frame, its bounding box and the result into three states once. Otherwise the result is handled
 * at once. Kind 1 reads a rectangle, a size and a stored result from its states. If the tap falls
 * inside the scaled rectangle, it handles that result and clears the frame state.
 */
package app.flashlight.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.lifecycleScope
import app.history.DeviceCheck
import app.history.HistoryItem
import app.qrcode.TextLayoutUtils
import app.qrcode.handleScanResult
import app.qrcode.vibrate2
import c.k_2
import capture.StateUpdateLambda
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.ImageConvertUtils
import kotlinx.coroutines.launch
import qrcode.actions.SaveResultCoroutine
import x1.i0_2

class FrameHandler : Function1<Any?, Any?> {

    /**
     * Fixed by the constructor used, 0 or 1, and it picks the branch in invoke.
     */
    private val kind: Int
    private val context: k_2
    /**
     * Holds the history list for kind 0 and the displayed bitmap for kind 1, so each branch casts
     * it back. The frame field likewise holds an InputImage for kind 0 and a MutableState for kind
     * 1.
     */
    private val input: Any?
    private val frame: Any?
    private val clipboardManager: i0_2
    private val imageState: MutableState<Any?>
    private val cropState: MutableState<Any?>
    private val frameState: MutableState<Any?>
    private val shouldCallback: MutableState<Boolean>

    /**
     * Builds a kind 0 handler for scan results. When the history list is null, the batch path adds
     * nothing.
     */
    constructor(
        context: k_2,
        input: SnapshotStateList<HistoryItem>?,
        frame: InputImage,
        clipboardManager: i0_2,
        imageState: MutableState<Any?>,
        cropState: MutableState<Any?>,
        frameState: MutableState<Any?>,
        shouldCallback: MutableState<Boolean>,
    ) {
        this.kind = 0
        this.imageState = imageState
        this.input = input
        this.cropState = cropState
        this.frameState = frameState
        this.context = context
        this.clipboardManager = clipboardManager
        this.shouldCallback = shouldCallback
        this.frame = frame
    }

    /**
     * Builds a kind 1 handler for taps, with the shown bitmap passed as input.
     */
    constructor(
        imageState: MutableState<Any?>,
        input: ImageBitmap,
        cropState: MutableState<Any?>,
         frameState: MutableState<Any?>,
        context: k_2,
        clipboardManager: i0_2,
        shouldCallback: MutableState<Boolean>,
        frame: MutableState<Any?>,
    ) {
        this.kind = 1
        this.imageState = imageState
        this.input = input
        this.cropState = cropState
        this.frameState = frameState
        this.context = context
        this.clipboardManager = clipboardManager
        this.shouldCallback = shouldCallback
        this.frame = frame
    }


    /**
     * The parameter shadows the field of the same name, so the field is reached through
     * this.input.
     */
    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Throws ClassCastException if a kind 0 handler receives anything other than a
                // Z8.a.
                val result = input as Z8.a
                // Check if result is empty, return early if so
                val resultText = result.a.w()
                if (resultText.isNullOrEmpty()) {
                    return Unit
                }

                // Batch mode is checked before tap-to-select, and only one of the three paths runs
                // for each result.
                if (DeviceCheck.isBatchScanEnabled()) {
                    // Create barcode result
                    val barcodeResult = TextLayoutUtils.createBarcodeResult(result.a(), result.a.w()!!)

                    val list = this.input as SnapshotStateList<HistoryItem>?
                    if (list != null) {
                        // Check if this result already exists in the list
                        val hasExisting = list.findLast { it.content == barcodeResult.content } != null

                        // Duplicates are matched by content only. Scanning the same code twice
                        // adds one entry and plays the sound and vibration once.
                        if (!hasExisting) {
                            if (DeviceCheck.soundEnabled.value) {
                                // Play success sound
                                var successSound = MediaPlayer.create(context, R.raw.success)
                                successSound.isLooping = false
                                // The player releases itself when playback ends, since no
                                // reference to it outlives this block.
                                successSound.setOnCompletionListener { successSound.release() }
                                successSound.start()
                            }
                            if (DeviceCheck.vibrationEnabled.value)
                                vibrate2(context)
                            // Add to list first (before coroutine launch)
                            list.add(barcodeResult)

                            // Saving runs in the lifecycle scope of the context, so it is
                            // cancelled if that lifecycle is destroyed first.
                            context.lifecycleScope.launch(block = SaveResultCoroutine(barcodeResult, null))
                        }
                    }
                } else if (DeviceCheck.tapToSelectEnabled.value) {
                    // Only the first result after imageState becomes null is frozen. Later results
                    // are ignored until imageState is reset.
                    if (imageState.value == null) {
                        imageState.value =
                            ImageConvertUtils.getInstance()
                                .getUpRightBitmap(frame as InputImage)
                                .asImageBitmap()

                        // Becomes null when the result carries no bounding box.
                        cropState.value = result.b?.toComposeRect()

                        // The whole result is kept, so a later tap can handle it without scanning
                        // again.
                        frameState.value = result
                    }
                } else {
                    val result2 = result
                    val resultTextt = result2.a.w()

                    val barcodeResultT =
                        TextLayoutUtils.createBarcodeResult(result2.a(), resultTextt!!)

                    // Receives the current shouldCallback value together with an updater built on
                    // that same state.
                    handleScanResult(
                        context, barcodeResultT, clipboardManager, shouldCallback.value,
                        StateUpdateLambda(shouldCallback, 29)
                    )
                }
                return Unit

            }

            else -> {
                val offset = input as Offset

                // With no rectangle stored, the tap is ignored.
                val rect = imageState.value as Rect?
                if (rect != null) {
                    val originalWidth = (cropState.value as IntSize).width.toFloat()
                    val originalHeight = (cropState.value as IntSize).height.toFloat()
                    // The scale maps bitmap pixels to the size held in cropState. For example, a
                    // 1080-wide bitmap shown 540 wide gives scaleX 0.5, so a rectangle left edge
                    // of 200 becomes 100.
                    val scaleX = originalWidth / (this.input as ImageBitmap).asAndroidBitmap().width
                    val scaleY = originalHeight / (this.input as ImageBitmap).asAndroidBitmap().height
                    val resizedLeft = rect.left * scaleX
                    val resizedTop = rect.top * scaleY
                    val resizedRight = rect.right * scaleX
                    val resizedBottom = rect.bottom * scaleY

                    // Left and top edges count as inside, while right and bottom edges do not.
                    val rectContainsPoint = offset.x >= resizedLeft && offset.x < resizedRight &&
                            offset.y >= resizedTop && offset.y < resizedBottom

                    if (rectContainsPoint) {
                        // When no result is stored, the tap does nothing.
                        val result = frameState.value as Z8.a?
                        if (result != null) {
                            val resultText = result.a.w()

                            val barcodeResult =
                                TextLayoutUtils.createBarcodeResult(result.a(), resultText!!)
                            // This path passes a StateUpdater rather than a StateUpdateLambda.
                            // Once it returns, the frame state is cleared to null.
                            handleScanResult(
                                context, barcodeResult, clipboardManager, shouldCallback.value,
                                StateUpdater(shouldCallback, 0)
                            )

                            (frame as MutableState<Any?>).value = null
                        }
                    }
                }
                return Unit

            }
        }
    }
}
