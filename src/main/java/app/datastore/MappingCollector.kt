/*
 * Transforms or filters each emitted value before passing it to a downstream collector, and kind
 * chooses the transformation. The modes unwrap DataStore states, convert bitmaps, read preference
 * keys with defaults, and refresh QR template display fields. Further modes keep only TargetState
 * values or turn Compose sizes and constraints into Coil sizes. A value that a mode rejects is
 * either dropped or raises an exception. FlowBuilder uses modes 0 and 7 for its StateFlow paths.
 */
package app.datastore

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import app.errors.StoreAbortException
import app.history.DeviceCheck
import app.state.TargetState
import dalvelor.QRTemplates
import coil3.size.Dimension
import coil3.size.Size as CoilSize
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class MappingCollector<in T>(val downstream: FlowCollector<T>,val kind: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when(kind) {
            0 -> {
                // FailedState rethrows its stored exception, UninitializedState and
                // PlaceholderState raise IllegalStateException, any other non-data state throws
                // StoreAbortException, and only DataState yields a value.
                when (val state: State = value as State) {
                    is FailedState -> throw state.exception
                    !is DataState -> if (state is UninitializedState || state is PlaceholderState) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    } else {
                        throw StoreAbortException(
                            false
                        )
                    }

                    else -> {
                        downstream.emit((state as DataState).value as T)
                    }
                }
            }
            1 -> {
                val bmp = value as Bitmap
                downstream.emit(bmp.asImageBitmap() as T)
            }
            2 -> {
                // Emits null when the key is absent, unlike modes 3 and 4, which fall back to
                // false and 0.
                downstream.emit((value as Preferences)[DeviceCheck.valueKey] as T)
            }

            3 ->{
                downstream.emit(((value as Preferences)[DeviceCheck.flagKey]
                    ?:  false) as T)
            }
            4 -> {
                downstream.emit(((value as Preferences)[DeviceCheck.numberKey]
                    ?: 0) as T)

            }

            5 -> {
                // The display fields drawableRes, position, canModified and category come from the
                // built-in template with the same name, or from the default template when none
                // matches; every other field keeps its stored value.
                val state: List<QRTemplate> = (value as List<QRTemplate>).map { template ->
                    val newTemplate =
                        QRTemplates.TEMPLATES.find { tTemp ->
                            tTemp.name == template.name
                        }
                            ?: QRTemplates.defaultTemplate()
                    template.options.logoOrNull
                    template.options.fgOrNull
                    template.options.bgOrNull
                    QRTemplate(
                        name = template.name,
                        drawableRes = newTemplate.drawableRes,
                        position = newTemplate.position,
                        canModified = newTemplate.canModified,
                        category = newTemplate.category,
                        isBuiltin = template.isBuiltin,
                        helloImagePath = template.helloImagePath,
                        isTemplate = template.isTemplate,
                        dateTime = template.dateTime,
                        options = template.options
                    )
                }
                downstream.emit(state as T)
            }
            6 -> {
                downstream.emit(value as T)
            }
            7 -> {
                 // The safe cast turns both null and non-TargetState values into null, so those
                 // values are dropped.
                 when(val state  =  value as? TargetState) {
                    is TargetState ->{
                        downstream.emit(value)
                    }
                    else -> Unit
                 }

            }
            8 -> {
                val size = value as Size
                // Example: 100.4 by Infinity gives Dimension(100) and Undefined, while a width of
                // 0.3 or a NaN side fails the 0.5 test, so nothing is emitted.
                val coilSize = when {
                    size.isUnspecified -> CoilSize.ORIGINAL

                    size.width >= 0.5f && size.height >= 0.5f -> CoilSize(
                        if (size.width.isFinite()) Dimension(size.width.roundToInt()) else Dimension.Undefined,
                        if (size.height.isFinite()) Dimension(size.height.roundToInt()) else Dimension.Undefined,
                    )

                    else -> null
                }
                if (coilSize != null) {
                    downstream.emit(coilSize as T)
                }
            }
            9 -> {
                val constraints = value as Constraints
                // Unbounded sides become Undefined; for example, maxWidth 300 with an unbounded
                // height gives 300 by Undefined, and zero constraints emit nothing.
                val coilSize = if (constraints.isZero) null else CoilSize(
                    if (constraints.hasBoundedWidth) Dimension(constraints.maxWidth) else Dimension.Undefined,
                    if (constraints.hasBoundedHeight) Dimension(constraints.maxHeight) else Dimension.Undefined,
                )
                if (coilSize != null) {
                    downstream.emit(coilSize as T)
                }
            }
            else -> {
                // Other kinds forward values unchanged but drop nulls.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
