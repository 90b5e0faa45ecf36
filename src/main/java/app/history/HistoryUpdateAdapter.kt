/*
 * Updates an existing history row from a HistoryItem through Room's update adapter, binding every
 * column plus the WHERE id.
 */
package app.history

import im.fdx.qrcode.data.AppDatabase_Impl

public class HistoryUpdateAdapter(
    public val database: QrTemplateDao,
    impl: AppDatabase_Impl
) : androidx.room.EntityDeletionOrUpdateAdapter<Any>(impl) {

    override fun createQuery(): String {
        return "UPDATE OR REPLACE `history` SET `content` = ?,`history_type` = ?,`code_type` = ?,`is_favorite` = ?,`note` = ?,`datetime` = ?,`id` = ? WHERE `id` = ?"
    }

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, value: Any) {
        val history = value as HistoryItem
        statement.bindString(1, history.content)
        statement.bindString(2, history.historyType)
        statement.bindString(3, history.codeType)
        statement.bindLong(4, if (history.isFavorite) 1L else 0L)
        statement.bindString(5, history.note)
        statement.bindLong(6, history.datetime.timeInMillis)
        val id = history.id
        // The same id fills the SET id at 7 and the WHERE at 8, so the row keeps its key.
        statement.bindString(7, id)
        statement.bindString(8, id)
    }
}
