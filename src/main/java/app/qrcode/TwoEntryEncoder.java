/*
 * Singleton encoder that EncoderConfig registers for UsageEvent; loading the class builds two
 * field descriptors.
 */
package app.qrcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0;

import encoding.Encoder;
import support.Descriptors;

public final class TwoEntryEncoder implements Encoder {

  public static final TwoEntryEncoder INSTANCE = new TwoEntryEncoder();


  // Field descriptors for tags 1 and 2.
  static {
    // Both descriptors use IntEncoding.DEFAULT and are built through Descriptors.build when the
    // class initializes.
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(1, IntEncoding.DEFAULT)));
    Descriptors.build(Descriptors.create(FieldAnnotation.class, new FieldTagAnnotation(2, IntEncoding.DEFAULT)));
  }


  @Override
  public final void encode(Object value, Object context) {
    throw D0.x(value);
  }
}
