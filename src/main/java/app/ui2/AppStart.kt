package app.ui2

import android.app.Application

/** Start-up work of the Application, run on the IO dispatcher by MyApp.onCreate. */
suspend fun initializeApp(app: Application) {
}
