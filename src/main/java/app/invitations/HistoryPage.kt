package app.invitations

/** A history page by the main screen tab that fills it: scans come from the scan tab, codes from the create tab. */
open class HistoryPage(val route: String)

/** The scans' page. */
object ScanPage : HistoryPage("scan")

/** The created codes' page. */
object CreatePage : HistoryPage("create")
