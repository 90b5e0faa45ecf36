package qrcode.actions

/** Which history a row belongs to: scanned codes or created ones (the `history_type` column). */
enum class HistoryFilter(val type: String) {
  SCAN("SCAN"),
  CREATE("CREATE")
}
