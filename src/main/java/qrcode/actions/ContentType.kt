/*
 * Enumerates content kinds, each with a display title, an icon and up to two optional string
 * resources for a heading and an action label. Entries fall into utility, structured,
 * communication, social and barcode-format groups. isSocial tests membership in the social group,
 * and toModel maps an entry to the BarcodeFormat of the same name.
 */
package qrcode.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import im.fdx.qrcode.R

/**
 * Both string ids default to 0, meaning no resource was given; social and barcode-format entries
 * leave both at 0.
 */
enum class ContentType(
  val title: String,
  @param:DrawableRes @field:DrawableRes val drawableRes: Int,
  @param:StringRes @field:StringRes val titleTextId: Int = 0,
  @param:StringRes @field:StringRes val actionTextId: Int = 0
) {
  // Utility
  CLIPBOARD(
    "Clipboard",
    R.drawable.ic_content_copy,
    R.string.copy_to_clipboard
  ),
  /**
   * A third positional argument fills titleTextId only, so actionTextId stays 0.
   */
  TEXT(
    "Text",
    R.drawable.ic_text_fields,
    R.string.just_text
  ),

  // Structured
  WIFI("Wi-Fi", R.drawable.ic_wifi, actionTextId = R.string.wifi_network),
  WEBSITE("Website",
    R.drawable.ic_web,
    R.string.link_website,
    R.string.open_website
  ),
  EVENT("Event",
    R.drawable.ic_baseline_calendar_today_24,
    R.string.calendar_event,
    R.string.add_to_calendar
  ),
  CONTACT("Contact",
    R.drawable.ic_baseline_perm_contact_calendar_24,
    R.string.contact,
    R.string.add_to_contact
  ),

  // Communication
  EMAIL("Email",
    R.drawable.ic_baseline_email_24,
    R.string.email,
    R.string.send_email
  ),
  PHONE("Phone",
    R.drawable.ic_baseline_phone_24,
    R.string.phone,
    R.string.call
  ),
  SMS("Sms",
    R.drawable.ic_sms,
    R.string.sms,
    R.string.send_sms
  ),
  LOCATION("Location",
    R.drawable.ic_location,
    R.string.location,
    R.string.open_location
  ),

  // Social
  INSTAGRAM("Instagram", R.drawable.ic_instagram),
  FACEBOOK("Facebook", R.drawable.ic_facebook),
  YOUTUBE("Youtube", R.drawable.ic_youtube),
  X("X", R.drawable.x_logo),
  WHATSAPP("WhatsApp", R.drawable.ic_whatsapp),
  REDDIT("Reddit", R.drawable.ic_reddit),
  PINTEREST("Pinterest", R.drawable.ic_pinterest),
  SNAPCHAT("Snapchat", R.drawable.ic_snapchat),
  LINKEDIN("Linkedin", R.drawable.ic_linkedin),
  TIKTOK("Tiktok", R.drawable.ic_tiktok),
  TELEGRAM("Telegram", R.drawable.ic_telegram),
  THREADS("Threads", R.drawable.ic_threads),
  DISCORD("Discord", R.drawable.ic_discord),

  // Barcode
  BARCODE(
    "Barcode",
    R.drawable.ic_baseline_qr_code,
    R.string.barcode
  ),
  /**
   * Format entries share the generic QR icon except PDF_417, DATA_MATRIX and AZTEC, which have
   * their own.
   */
  EAN_8("EAN 8", R.drawable.ic_baseline_qr_code),
  EAN_13("EAN 13", R.drawable.ic_baseline_qr_code),
  UPC_E("UPC E", R.drawable.ic_baseline_qr_code),
  UPC_A("UPC A", R.drawable.ic_baseline_qr_code),
  CODE_39("CODE 39", R.drawable.ic_baseline_qr_code),
  CODE_93("CODE 93", R.drawable.ic_baseline_qr_code),
  CODE_128("CODE 128", R.drawable.ic_baseline_qr_code),
  ITF("ITF", R.drawable.ic_baseline_qr_code),
  CODABAR("CODABAR", R.drawable.ic_baseline_qr_code),
  PDF_417("PDF 417", R.drawable.pdf),
  DATA_MATRIX("DATA MATRIX", R.drawable.matrix),
  AZTEC("AZTEC", R.drawable.aztec),
  ;


  /**
   * Barcode format with the same name as this content type
   */
  fun toModel(): BarcodeFormat {
    // Matches by enum constant name. If no BarcodeFormat has this name, firstOrNull yields null
    // and !! throws a NullPointerException, so call this only on entries that have a counterpart.
    return BarcodeFormat.entries.firstOrNull { model ->
      return@firstOrNull model.name == this.name
    }!!
  }

  fun isSocial(): Boolean {
    // Builds a fresh list of the 13 social entries on each call and checks membership.
    return listOf(
      INSTAGRAM,
      FACEBOOK,
      YOUTUBE,
      X,
      WHATSAPP,
      REDDIT,
      PINTEREST,
      SNAPCHAT,
      LINKEDIN,
      TIKTOK,
      TELEGRAM,
      THREADS,
      DISCORD
    ).contains(this)
  }

  companion object {

  }
}
