/*
 * Holds one saved history record that can go through Java serialization, plus a Compose state
 * holder for the favorite flag. That holder starts false no matter what isFavorite holds, and it
 * is left out of data class equality.
 */
package app.history

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import java.io.Serializable
import java.util.Calendar
import java.util.UUID

data class HistoryItem(

    val content: String,
    val historyType: String,
    val codeType: String,
    var isFavorite: Boolean,
    var note: String,
    val datetime: Calendar,
    val id: String
) : Serializable {
    /**
     * A new record starts unfavorited, with an empty note, the current time and a random UUID
     * string as its id.
     */
    constructor(
        content: String,
        historyType: String,
        codeType: String
    ) : this(content, historyType, codeType, false, "", Calendar.getInstance(), "${UUID.randomUUID()}")

    @Transient
    @JvmField
    val favoriteStateHolder = mutableStateOf(
        false,
        structuralEqualityPolicy()
    )

    var favoriteState: Boolean
        get() = favoriteStateHolder.value as Boolean
        set(favorite) {
            favoriteStateHolder.value = favorite
        }
}
