/*
 * Pairs a history id with a template id to link them.
 */
package app.history

public data class HistoryQRTemplateCrossRef(public open val historyId: String,
                                            public open val qrTemplateId: Long)
