/*
 * Turns JSON text into an EyeShapeType through Moshi, with the two nested adapters writing
 * EyeShape and PixelShape values as their entry names and reading them back by exact name.
 */
package im.fdx.qrcode.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import dalvelor.EyeShape
import dalvelor.PixelShape
import im.fdx.qrcode.ui.custom.EyeShapeType

class EyeShapeConverter {
    /** The JSON form of an EyeShapeType, as the `option_eye_shape_type` column holds it. */
    val adapter: JsonAdapter<EyeShapeType> =
        Moshi.Builder().add(FrameAdapter()).add(BallAdapter()).build().adapter(EyeShapeType::class.java)

    fun read(json: String): EyeShapeType? = adapter.fromJson(json)

    class FrameAdapter {
        @ToJson fun toJson(type: EyeShape) = type.name

        // first throws NoSuchElementException when no entry has that name, so an unknown stored
        // name makes read fail instead of returning null.
        @FromJson fun fromJson(name: String): EyeShape = EyeShape.entries.first { it.name == name }
    }

    class BallAdapter {
        @ToJson fun toJson(type: PixelShape) = type.name

        @FromJson fun fromJson(name: String): PixelShape = PixelShape.entries.first { it.name == name }
    }
}
