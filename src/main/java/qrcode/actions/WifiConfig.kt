package qrcode.actions

/**
 * Wifi network configration
 */
data class WifiConfig(
  val ssid: String,
  val encryptionType: String,
  val password: String
)
