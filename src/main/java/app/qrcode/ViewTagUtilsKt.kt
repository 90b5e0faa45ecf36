/*
 * Keeps a listener holder in a view tag and releases the listeners of a whole view tree.
 */
package app.qrcode

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import im.fdx.qrcode.R

// Releases the listeners of this view and all its descendants, last registered first.
fun View.disposeChildTags() {
    allViews.forEach {
        // A view with no holder gets an empty one attached here, so its loop does nothing.
        val viewTagsync = it.getTagHolder()
        val listeners = viewTagsync.listeners
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}

fun View.getTagHolder(): PoolingContainerListenerHolder {
    // The nullable cast lets a missing tag fall through to a new holder that is stored, so later
    // calls return the same one.
    return getTag(R.id.tag_compose_view_disposer) as PoolingContainerListenerHolder?
        ?: PoolingContainerListenerHolder().also {
            setTag(R.id.tag_compose_view_disposer, it)
        }
}
