package app.history

import kotlinx.coroutines.flow.Flow

/** The history DAO; Room's generated implementation is [QrTemplateDao]. */
interface HistoryDao {
    /** Returns the row id. */
    suspend fun insertHistory(historyItem: HistoryItem): Long

    suspend fun insertHistories(vararg historyItems: HistoryItem)

    /** Deletes the given rows (the callers' Undo inserts them again). */
    suspend fun saveHistories(vararg historyItems: HistoryItem)

    suspend fun updateHistories(vararg historyItems: HistoryItem)

    suspend fun insertCrossRefs(vararg crossRefs: HistoryQRTemplateCrossRef)

    /** The rows of one history type ("SCAN" or "CREATE"), newest first, updated on every change. */
    fun getHistoryByType(historyType: String): Flow<List<HistoryItem>>

    suspend fun findHistories(content: String, historyType: String): List<HistoryItem>

    suspend fun findHistoryWithTemplate(id: String): HistoryWithQRTemplate
}
