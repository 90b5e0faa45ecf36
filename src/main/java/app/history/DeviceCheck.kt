package app.history

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's settings and premium state: one Preferences DataStore, and the values the screens read,
 * kept in step with it once [observe] runs (MyApp's start does that).
 */
object DeviceCheck {
    // Settings rows (SettingsScreen, ViewModelDispatch branch in brackets)
    @JvmField val themeModeKey = stringPreferencesKey("theme_mode")               // theme (0)
    @JvmField val vibrateKey = booleanPreferencesKey("vibrate")                   // vibration (1)
    @JvmField val historyEnabledKey = booleanPreferencesKey("history_enabled")    // history (2)
    @JvmField val autoOpenUrlsKey = booleanPreferencesKey("auto_open_urls")       // auto-open links (3)
    @JvmField val autoCopyKey = booleanPreferencesKey("auto_copy")                // auto copy (4)
    @JvmField val autoCopyOnScanKey = booleanPreferencesKey("auto_copy_on_scan")  // auto copy on scan (5)
    @JvmField val confirmDeletionKey = booleanPreferencesKey("confirm_deletion")  // confirm deletion (6)
    @JvmField val scannerToggleKey = booleanPreferencesKey("scanner_toggle")      // scanner row (7)
    @JvmField val searchEngineKey = stringPreferencesKey("search_engine")         // search engine (8)
    @JvmField val soundKey = booleanPreferencesKey("sound")                       // sound (else)
    @JvmField val cameraSettingKey = booleanPreferencesKey("use_back_camera")
    @JvmField val languageKey = stringPreferencesKey("language")

    // Other state kept in the store
    @JvmField val FINISHED_KEY = booleanPreferencesKey("paywall_finished")
    @JvmField val STATUS_KEY = booleanPreferencesKey("invite_status")
    @JvmField val userIdKey = stringPreferencesKey("user_id")
    @JvmField val scheduledDateKey = longPreferencesKey("scheduled_date")
    @JvmField val TIMESTAMP_KEY = scheduledDateKey  // the invitation reward's date, read under this name
    @JvmField val pinImagePathKey = stringPreferencesKey("pin_image_path")
    @JvmField val widgetImageKey = pinImagePathKey  // the image waiting for a widget, under its other name
    @JvmField val customColorUnlockedKey = booleanPreferencesKey("custom_color_unlocked")
    @JvmField val batchScanKey = booleanPreferencesKey("batch_scan")

    /** The code saved for a deep link, read at MainActivity's start. */
    @JvmStatic var deepLinkCode: String? = null

    private val preferences = mutableStateOf(emptyPreferences())
    private val premium = mutableStateOf(false)

    private fun <T> value(key: Preferences.Key<T>, default: T): State<T> =
        derivedStateOf { preferences.value[key] ?: default }

    val themeMode = value(themeModeKey, "default")
    val soundEnabled = value(soundKey, true)
    val vibrationEnabled = value(vibrateKey, true)
    val isHistoryEnabled = value(historyEnabledKey, true)
    val autoOpenUrls = value(autoOpenUrlsKey, false)
    val autoCopy = value(autoCopyKey, false)
    val autoCopyOnScan = value(autoCopyOnScanKey, false)
    val confirmDeletion = value(confirmDeletionKey, true)
    val scannerToggle = value(scannerToggleKey, false)
    val searchEngine = value(searchEngineKey, "google")
    val useBackCamera = value(cameraSettingKey, true)
    val isBatchScanEnabled = value(batchScanKey, false)

    @JvmStatic fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.settingsStore

    @JvmStatic fun dispatcher(context: Context): CoroutineDispatcher = Dispatchers.IO

    private var observing: Pair<Context, Job>? = null

    /** Keeps the values above in step with the store of this application, from now on. */
    @Synchronized fun observe(context: Context) {
        val app = context.applicationContext
        if (observing?.first === app) return
        val previous = observing?.second?.apply { cancel() }
        observing = app to CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // the values the previous collector was still showing come before the store's current ones
            previous?.join()
            dataStore(app).data.collect { keep(dataStore(app)) }
        }
    }

    private val keeping = Mutex()

    /**
     * Shows the values [store] holds now; one writer at a time, so no two snapshots conflict, and each reads the
     * store when its turn comes, so no older values follow newer ones.
     */
    private suspend fun keep(store: DataStore<Preferences>) = keeping.withLock {
        val stored = store.data.first()
        Snapshot.withMutableSnapshot { preferences.value = stored }
    }

    suspend fun setStateSuspend(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore(MyApp.instance).edit { it[key] = value }
        keep(dataStore(MyApp.instance))
    }

    suspend fun setLongSuspend(key: Preferences.Key<Long>, value: Long) {
        dataStore(MyApp.instance).edit { it[key] = value }
    }

    /** Premium: the "pro" entitlement of the purchases service, as last reported. */
    @JvmStatic fun isPremium(): Boolean = premium.value

    @JvmStatic fun setPremium(active: Boolean) {
        Snapshot.withMutableSnapshot { premium.value = active }
    }
}

/** Runs a compiled edit body (SetStringSuspendLambda, SetLongSuspendLambda, SetBooleanSuspendLambda). */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.edit(transform: Function2<Any?, Continuation<Unit>, Any?>): Preferences =
    edit(transform as suspend (MutablePreferences) -> Unit)
