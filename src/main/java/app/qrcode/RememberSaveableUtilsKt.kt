/*
 * On first composition, rememberSaveableValue restores the value under key k from the registry
 * through saver.C, or else calls init(), and keeps it with the inputs in a U0.c_2 holder. After
 * each composition, the SideEffect built by U0.a from the holder, saver, registry, key, value and
 * inputs runs. unsavableMessage is the error text for values the registry cannot store.
 */
package app.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import java.util.Arrays

@Composable
fun rememberSaveableValue(inputs: Array<Any?>, saver: K3.e = U0.o_2.a, key: String? = null, init: () -> Any?): Any? {
    val compositeKey = currentCompositeKeyHash
    // without a key the composite key hash in base 36 is used
    val k = if (key.isNullOrEmpty()) compositeKey.toString(36) else key
    val registry: U0.k_2? = U0.m_2.a.current
    val holder = remember {
        @Suppress("UNCHECKED_CAST")
        val restored = registry?.c(k)?.let { (saver.C as (Any?) -> Any?).invoke(it) }
        U0.c_2(saver, registry, k, restored ?: init(), inputs)
    }
    // The held value is reused only while the inputs equal the stored ones element by element;
    // otherwise, or when it is null, init() runs again.
    val v = (if (Arrays.equals(inputs, holder.L)) holder.H else null) ?: init()
    @Suppress("UNCHECKED_CAST")
    SideEffect(U0.a(holder, saver, registry, k, v, inputs) as () -> Unit)
    return v
}

fun unsavableMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
