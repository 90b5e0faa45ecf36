/*
 * Holds one lazily created history DAO and exposes suspend calls that pass history items to it,
 * adding filtering or merging where needed. Every call goes through getDatabase, so the database
 * opens on first use with MyApp.instance as context.
 */
package app.history

import im.fdx.qrcode.MyApp
import im.fdx.qrcode.data.AppDatabase
import im.fdx.qrcode.ui.custom.QRTemplate
import qrcode.actions.HistoryFilter
import dalvelor.QRTemplates

public object HistoryRepository {
    /**
     * lazy defaults to synchronized initialization, so concurrent first callers share one DAO.
     */
    public val databaseLazy = lazy { AppDatabase.getDatabase(MyApp.instance).historyDao() }

    public fun getDatabase(): HistoryDao {
        return databaseLazy.value
    }

    public suspend fun insertHistory(historyItem: HistoryItem) {
        getDatabase().insertHistory(historyItem)
    }

    public suspend fun insertHistories(vararg historyItems: HistoryItem) {
        getDatabase().insertHistories(*historyItems)
    }

    public suspend fun saveHistories(vararg historyItems: HistoryItem) {
        getDatabase().saveHistories(*historyItems)
    }

    public suspend fun insertFavoriteHistories(histories: List<HistoryItem>) {
        val database = getDatabase()
        // Only items with isFavorite set are passed on; an empty result still calls saveHistories,
        // with no items.
        val favoriteHistories = histories.filter { it.isFavorite }.toTypedArray()
        database.saveHistories(*favoriteHistories)
    }

    public suspend fun updateHistories(vararg historyItems: HistoryItem) {
        getDatabase().updateHistories(*historyItems)
    }

    public suspend fun findHistoryWithTemplate(id: String): HistoryWithQRTemplate {
        var historyWithTemplate = getDatabase().findHistoryWithTemplate(id)
        // Only the first linked template is used; when there is none, the DAO result is returned
        // unchanged.
        val template = historyWithTemplate.qrTemplate.firstOrNull()
        if (template != null) {
            // called for their side effects, the results are not used
            template.options.getLogoOrNull()
            template.options.getFgOrNull()
            template.options.getBgOrNull()
            // The lookup matches by name against QRTemplates.TEMPLATES; with no match, the default
            // template supplies those fields.
            val builtinTemplate = QRTemplates.TEMPLATES.firstOrNull { it.name == template.name }
                ?: QRTemplates.defaultTemplate()
            // drawable, position, editability and category come from the built-in template with the same name
            val mergedTemplate = QRTemplate(
                template.name, builtinTemplate.drawableRes,
                builtinTemplate.position, builtinTemplate.canModified, builtinTemplate.category, template.isBuiltin,
                template.helloImagePath, template.isTemplate, template.dateTime, template.options
            )
            historyWithTemplate = HistoryWithQRTemplate(historyWithTemplate.history, listOf(mergedTemplate))
        }
        return historyWithTemplate
    }

    public suspend fun removeDuplicateHistories(historyItem: HistoryItem, historyToRemoveFilter: HistoryFilter) {
        // Looks up histories with the same content and the filter's type, then hands them to
        // saveHistories; nothing is called when none match.
        val duplicates = getDatabase().findHistories(historyItem.content, historyToRemoveFilter.type)
        if (duplicates.isNotEmpty()) {
            saveHistories(*duplicates.toTypedArray())
        }
    }
}
