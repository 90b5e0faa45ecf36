package app.history

import im.fdx.qrcode.data.AppDatabase_Impl

public class HistoryUpdateAdapter(
    public val database: QrTemplateDao,
    impl: AppDatabase_Impl
) : p3.j(impl, 0) {

    override fun e(): String {
        // If the new values collide with another row's unique key, OR REPLACE deletes that other
        // row.
        return "UPDATE OR REPLACE `history` SET `content` = ?,`history_type` = ?,`code_type` = ?,`is_favorite` = ?,`note` = ?,`datetime` = ?,`id` = ? WHERE `id` = ?"
    }

    override fun y(statement: u3.j, value: Any) {
        val history = value as HistoryItem
        statement.n(1, history.content)
        statement.n(2, history.historyType)
        statement.n(3, history.codeType)
        statement.D(4, if (history.isFavorite) 1L else 0L)
        statement.n(5, history.note)
        statement.D(6, history.datetime.timeInMillis)
        val id = history.id
        // The id is bound twice, as the new value and in the WHERE clause, so the row keeps its
        // key.
        statement.n(7, id)
        statement.n(8, id)
    }
}
