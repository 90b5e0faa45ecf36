/*
 * Answers get according to kind: kind 0 returns a member of an object unwrapped from another
 * provider, kind 1 builds a registry from a wrapped factory, and other kinds return the value as
 * given.
 */
package functions.core

class SingletonProvider(val kind: Int, val value: Any?) : O7.b_2 {

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val options = (value as SingletonProvider).value as M6.k_2
                return options.g
            }

            1 -> {
                val factory = (value as SingletonProvider).value as FunctionsFactory
                // A new registry is created on every call, so nothing is shared between calls.
                return FunctionsRegistry(factory)
            }

            else -> return value
        }
    }

    companion object {
        @JvmStatic
        fun of(value: Any?): functions.core.SingletonProvider {
            return SingletonProvider(
                2,
                value ?: throw NullPointerException("instance cannot be null")
            )
        }
    }
}
