package im.fdx.qrcode.data

import dalvelor.EyeShape
import dalvelor.PixelShape

/**
 * Stores shapes as their enum constant names.
 */
class EyeShapeConverter {
    class FrameAdapter {
        fun toJson(type: EyeShape) = type.name

        /**
         * first throws NoSuchElementException when no constant has this exact name.
         */
        fun fromJson(name: String): EyeShape = EyeShape.entries.first { it.name == name }
    }

    class BallAdapter {
        fun toJson(type: PixelShape) = type.name

        fun fromJson(name: String): PixelShape = PixelShape.entries.first { it.name == name }
    }
}
