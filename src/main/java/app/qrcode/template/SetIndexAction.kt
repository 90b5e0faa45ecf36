/*
 * A reusable callback object that writes its fixed index into a MutableIntState each time it is
 * invoked.
 */
package app.qrcode.template

import androidx.compose.runtime.MutableIntState

/**
 * 调用时将 indexState 设置为 index 的回调。
 */
class SetIndexAction(private val index: Int, private val indexState: MutableIntState) : () -> Unit {
    override fun invoke() {
        indexState.intValue = index
    }
}
