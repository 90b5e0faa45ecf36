/*
 * Singleton encoder that EncoderConfig registers for BarcodeOptions; loading the class builds six
 * field descriptors, each with the default integer encoding.
 */
package app.qrcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0;

import encoding.Encoder;
import support.Descriptors;

public final class SixEntryEncoder implements Encoder {

  /**
   * Reading this field from EncoderConfig initializes the class, so the static descriptor block
   * below has run by the time registration uses the instance.
   */
  public static final SixEntryEncoder INSTANCE = new SixEntryEncoder();


  // Field descriptors for tags 1 to 6.
  static {
    // Each line wraps its tag and IntEncoding.DEFAULT as a FieldAnnotation descriptor for
    // Descriptors.build.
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
