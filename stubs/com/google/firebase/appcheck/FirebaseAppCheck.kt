// Stand-in for Firebase App Check (not served here): keeps the installed provider factory, checks nothing.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseApp

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor(val app: FirebaseApp) {
    var providerFactory: AppCheckProviderFactory? = null
        private set

    /**
     * The factory is only stored here, whereas Firebase App Check also creates a provider from it
     * to obtain tokens.
     */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }

    companion object {
        private val instances = HashMap<String, FirebaseAppCheck>()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAppCheck =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseAppCheck(app) } }
    }
}
