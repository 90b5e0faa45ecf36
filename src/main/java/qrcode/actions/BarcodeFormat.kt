package qrcode.actions

/**
 * The barcode formats the app creates and scans besides QR: one entry a barcode [ContentType], under
 * the same name, which is also ZXing's name for the format.
 */
enum class BarcodeFormat {
  EAN_8,
  EAN_13,
  UPC_E,
  UPC_A,
  CODE_39,
  CODE_93,
  CODE_128,
  ITF,
  CODABAR,
  PDF_417,
  DATA_MATRIX,
  AZTEC;

  fun displayName(): String = ContentType.valueOf(name).title
}
