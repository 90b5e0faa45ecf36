/*
 * Singleton encoder that EncoderConfig registers for CompositeUtils; loading the class builds six
 * field descriptors, all with the default integer encoding.
 */
package app.qrcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0;

import encoding.Encoder;
import support.Descriptors;

public final class SixEntryAltEncoder implements Encoder {

  /**
   * EncoderConfig reads this field, and that read triggers class initialization, so the descriptor
   * block below runs no later than registration.
   */
  public static final SixEntryAltEncoder INSTANCE = new SixEntryAltEncoder();


  // Field descriptors for tags 1 to 6.
  static {
    // Each line pairs a tag with IntEncoding.DEFAULT in a FieldTagAnnotation and builds a
    // FieldAnnotation descriptor from it.
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(1, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(2, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(3, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(4, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(5, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(6, IntEncoding.DEFAULT)));
  }


  @Override
  public final void encode(Object value, Object context) {
    throw D0.x(value);
  }
}
