/*
 * Converts EyeShapeType to and from JSON objects keyed eyeFrameType, eyeBallType and
 * eyeDrawableId, handing each value to an adapter taken from the given Moshi. Reading gathers
 * fields into nullable locals and records in a bit mask whether eyeDrawableId appeared. It then
 * builds the result with the plain constructor or, when the id was absent, with a cached synthetic
 * constructor that applies the default. Writing emits all three names in that fixed order.
 */
package im.fdx.qrcode.ui.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import dalvelor.EyeShape
import dalvelor.PixelShape

import java.lang.reflect.Constructor

public class EyeShapeTypeJsonAdapter(moshi: Moshi) : JsonAdapter<EyeShapeType>() {
  /**
   * The order of names here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eyeFrameType", "eyeBallType",
      "eyeDrawableId")

  private val frameTypeAdapter: JsonAdapter<EyeShape> = moshi.adapter(EyeShape::class.java,
      emptySet(), "eyeFrameType")

  private val eyeBallTypeAdapter: JsonAdapter<PixelShape> = moshi.adapter(PixelShape::class.java,
      emptySet(), "eyeBallType")

  private val eyeDrawableIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "eyeDrawableId")

  /**
   * Looked up on first need and then reused; if two threads race, both just find the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EyeShapeType>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EyeShapeType").append(')')
    }

  override fun fromJson(reader: JsonReader): EyeShapeType {
    var frameType: EyeShape? = null
    var eyeBallType: PixelShape? = null
    var eyeDrawableId: Int? = null

    reader.beginObject()
    // A cleared bit marks a defaulted parameter that was supplied; -1 means every default still
    // applies.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null frame or ball type fails at once; a missing one fails only after the
        // object is closed.
        0 -> frameType = frameTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "eyeFrameType", "eyeFrameType", reader)
        1 -> eyeBallType = eyeBallTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "eyeBallType", "eyeBallType", reader)
        2 -> {
          eyeDrawableId= eyeDrawableIdAdapter.fromJson(reader)
          // Defaults to null. This is marked nullable and takes the default from the `EyeShapeType`
          // constructor.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with bit 2 cleared, so this branch runs only when eyeDrawableId appeared in
    // the JSON, even as null.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EyeShapeType(
          frameType ?: throw Util.missingProperty("eyeFrameType", "eyeFrameType", reader),
          eyeBallType ?: throw Util.missingProperty("eyeBallType", "eyeBallType", reader),
          eyeDrawableId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the default mask and a
      // `DefaultConstructorMarker`
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          EyeShapeType::class.java.getDeclaredConstructor(EyeShape::class.java, PixelShape::class.java,
              Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // The trailing mask tells the synthetic constructor which arguments to swap for defaults;
      // with mask -1, eyeDrawableId takes its declared default.
      return localConstructor.newInstance(
          frameType ?: throw Util.missingProperty("eyeFrameType", "eyeFrameType", reader),
          eyeBallType ?: throw Util.missingProperty("eyeBallType", "eyeBallType", reader),
          eyeDrawableId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EyeShapeType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eyeFrameType")
    frameTypeAdapter.toJson(writer, value_.eyeFrameType)
    writer.name("eyeBallType")
    eyeBallTypeAdapter.toJson(writer, value_.eyeBallType)
    writer.name("eyeDrawableId")
    eyeDrawableIdAdapter.toJson(writer, value_.eyeDrawableId)
    writer.endObject()
  }
}
