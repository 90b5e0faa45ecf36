/*
 * Gives read access to a Timestamp's nanoseconds as a property reference, so compareTo can treat
 * it like the seconds accessor; NANOSECONDS is the one shared instance.
 */
package app.messaging

import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).nanoseconds
    }

    companion object {
        @JvmField
        val NANOSECONDS = NanosecondsProperty(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
