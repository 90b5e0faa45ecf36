/*
 * Reads a Timestamp's seconds through a property reference; the shared SECONDS instance is the
 * first key that Timestamp.compareTo checks.
 */
package app.messaging

import kotlin.jvm.internal.PropertyReference1Impl

class SecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).seconds
    }

    companion object {
        @JvmField
        val SECONDS = SecondsProperty(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
