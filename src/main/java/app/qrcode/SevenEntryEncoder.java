/*
 * Singleton encoder that EncoderConfig registers for ImageBoundsKt; its static block builds one
 * descriptor per field tag, seven in all, each using IntEncoding.DEFAULT.
 */
package app.qrcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0;

import encoding.Encoder;
import support.Descriptors;

public final class SevenEntryEncoder implements Encoder {

  /**
   * Reading this field starts class initialization, which runs the descriptor block below as well,
   * so both are done by the time EncoderConfig gets the instance.
   */
  public static final SevenEntryEncoder INSTANCE = new SevenEntryEncoder();


  // Field descriptors for tags 1 to 7.
  static {
    // Each line wraps the tag and IntEncoding.DEFAULT in a FieldTagAnnotation, ties it to
    // FieldAnnotation, and passes it to Descriptors.build.
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(1, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(2, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(3, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(4, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(5, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(6, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(7, IntEncoding.DEFAULT)));
  }


  @Override
  public final void encode(Object value, Object context) {
    throw D0.x(value);
  }
}
