package haptics

import android.os.Build
import android.os.VibrationAttributes
import androidx.annotation.RequiresApi

/** The attributes of the scan buzz: a touch feedback. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object VibrationAttributesFactory {
    fun attributes(): VibrationAttributes = VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH)
}
