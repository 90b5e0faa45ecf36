/*
 * Plain holder for a dialog's optional title plus two required strings.
 */
package app.invitations

class DialogData(
    val title: String?,
    val show: String,
    val data: String
)
