package app.main

import im.fdx.qrcode.R

// Dismisses any visible snackbar before showing the paste failure message
suspend fun showSnackbarRoutine(snackbarHostState: I0.Y4_2, context: c.k_2) {
    (snackbarHostState.b.value as I0.V4_2?)?.a()
    // The text is looked up through context on every call.
    val message = context.getString(R.string.paste_failed)
    I0.Y4_2.b(snackbarHostState, message, null, true, I0.N4_2.Long, 2)
}
