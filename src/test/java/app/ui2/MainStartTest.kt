/*
 * Checks applyLocale in two states. With no stored language, it leaves the default locale alone.
 * After "de" is written to DeviceCheck's data store, it sets both the JVM default locale and the
 * app's resource configuration. The @After restores the locale captured when the test was
 * constructed.
 */
package app.ui2

import app.history.DeviceCheck
import app.history.SetStringSuspendLambda
import app.history.edit
import im.fdx.qrcode.MyApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val before = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(before)

    @Test
    fun theStoredLanguageIsAppliedAndNoneLeavesTheLocale() = runBlocking {
        applyLocale(MyApp.instance)
        assertEquals(before, Locale.getDefault())
        DeviceCheck.dataStore(MyApp.instance).edit(SetStringSuspendLambda(DeviceCheck.languageKey, "de"))
        applyLocale(MyApp.instance)
        assertEquals("de", Locale.getDefault().language)
        assertEquals("de", MyApp.instance.resources.configuration.locale.language)
    }
}
