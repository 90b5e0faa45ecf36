package app.history

import im.fdx.qrcode.R

/** The history's two pages: their labels, in pager order (scans, then created codes). */
object HistoryTabs {
    @JvmField val scan = R.string.scan
    @JvmField val create = R.string.create
}
