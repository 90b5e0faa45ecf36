/*
 * Handles a widget by its numeric id: update wraps the id in a session and passes it to the state
 * definition, while onDelete passes a close request the same way and then, when an error reporter
 * is set, calls a helper with the context, the reporter and the id.
 */
package glance.appwidget

import android.content.Context
import android.os.Build
import android.util.Log
import java.util.concurrent.CancellationException

class AppWidgetUpdater {
    val layoutResId: Int = R.layout.glance_default_loading_layout
    val stateDefinition: U2.q_2 = U2.r_2.a

    val errorReporter: V2.h_2? = V2.h_2.a
    val glanceState: N2.F0 = N2.F0.a

    suspend fun update(context: Context, appWidgetId: Int) {
        // The SDK check comes first, so the flag is read only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29 && N2.I0_2.a.get()) {
            N2.J0_2.a.a("GlanceAppWidget::update", 0)
        }
        // Update and delete build the same wrapper from the numeric id, so both act on the same
        // widget.
        val glanceId = N2.g_2(appWidgetId)

        val session = N2.O_2(context, glanceId, this, null, null)
        stateDefinition.a(session)
    }


    suspend fun onDelete(context: Context, appWidgetId: Int) {
        val glanceId = N2.g_2(appWidgetId)
        val closeSession = N2.M_2(glanceId, null)
        stateDefinition.a(closeSession)

        try {
            // The deletion callback of this widget does nothing.
        } catch (e: CancellationException) {
            // Cancellation needs no handling here.
        } catch (t: Throwable) {
            Log.e("GlanceAppWidget", "Error in user-provided deletion callback", t)
        } finally {
            // The stored state of the widget is removed in every case.
            val reporter = errorReporter
            // When errorReporter is null this step is skipped.
            if (reporter != null) {
                V2.f_2.a_2.a(context, reporter, M5.J_2.b(appWidgetId))
            }
        }
    }


    /**
     * The return type Nothing means this call never returns normally.
     */
    suspend fun showContent(): Nothing = M5.z2.i(WidgetComposables.content)
}
