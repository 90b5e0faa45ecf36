/*
 * Groups one history item with the templates linked to it.
 */
package app.history

import im.fdx.qrcode.ui.custom.QRTemplate

public data class HistoryWithQRTemplate(public open val history: HistoryItem,
                                        public open val qrTemplate: List<QRTemplate>)
