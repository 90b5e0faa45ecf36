package glance.appwidget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId

/** The key under which a widget keeps the path of its image. */
fun widgetImageKey(id: GlanceId) = stringPreferencesKey("widget_image_$id")

/** Edit body: stores [value], an image path, as the image of the widget [id]. */
class SaveWidgetValueLambda(private val id: GlanceId, private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[widgetImageKey(id)] = value
    }
}
