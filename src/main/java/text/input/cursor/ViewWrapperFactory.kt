/*
 * Exposes the ViewWrapper constructor as a function that wraps a View.
 */
package text.input.cursor

import android.view.View

object ViewWrapperFactory {
    val VIEW_FACTORY: (View) -> ViewWrapper = ::ViewWrapper
}
