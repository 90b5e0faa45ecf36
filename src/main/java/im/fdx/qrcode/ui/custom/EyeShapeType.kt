/*
 * Moshi-serialisable pairing of an eye frame shape, eye ball shape and optional drawable id.
 */
package im.fdx.qrcode.ui.custom

import com.squareup.moshi.JsonClass

import dalvelor.EyeShape
import dalvelor.PixelShape

@JsonClass(generateAdapter = true)
data class EyeShapeType(
	val eyeFrameType: EyeShape,
	val eyeBallType: PixelShape,
	val eyeDrawableId: Int? = null
)
