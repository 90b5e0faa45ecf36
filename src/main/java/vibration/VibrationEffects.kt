package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The short buzz that confirms a scan. */
@RequiresApi(Build.VERSION_CODES.O)
object VibrationEffects {
    private const val DURATION_MS = 200L

    /** For a vibrator manager (API 31 on), played on all vibrators at once. */
    fun parallelEffect(): VibrationEffect = singleEffect()

    /** For a single vibrator (API 26 to 30). */
    fun singleEffect(): VibrationEffect = VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)
}
