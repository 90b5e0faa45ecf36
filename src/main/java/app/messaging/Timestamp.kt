/*
 * Represents an instant as whole seconds plus a nanosecond part; it can be built from a Date,
 * ordered, hashed and passed through a Parcel. compareTo walks two property references, seconds
 * first. equals relies on compareTo, so two timestamps are equal exactly when they compare as
 * zero. TimestampCreator rebuilds instances from the fields that writeToParcel writes.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Timestamp(
    nanoseconds: Int,
    seconds: Long
) : Comparable<Timestamp>, Parcelable {
    val nanoseconds = nanoseconds
    val seconds = seconds

    init {
        M6.i_2.a(nanoseconds, seconds)
    }


    constructor(date: Date) : this(nanosOf(date), secondsOf(date)) {}


    override fun compareTo(other: Timestamp): Int {
        val properties = arrayOf(SecondsProperty.SECONDS, NanosecondsProperty.NANOSECONDS)
        for (property in properties) {
            val compareTo = compareValues(
                property.invoke(this) as Comparable<*>?,
                property.invoke(other) as Comparable<*>?
            )
            if (compareTo != 0) {
                return compareTo
            }
        }
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        val timestamp = other as? Timestamp ?: return false
        return compareTo(timestamp) == 0
    }

    override fun hashCode(): Int {
        val seconds: Long = this.seconds
        // Folds the low and high halves of seconds together before adding nanoseconds; seconds 1
        // and nanoseconds 5 give (1*1369 + 0)*37 + 5 = 50658.
        return ((seconds.toInt()) * 1369 + (seconds shr 32).toInt()) * 37 + this.nanoseconds
    }

    override fun toString(): String {
        return "Timestamp(seconds=" + this.seconds + ", nanoseconds=" + this.nanoseconds + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Seconds are written before nanoseconds, and TimestampCreator reads them back in that
        // same order.
        dest.writeLong(this.seconds)
        dest.writeInt(this.nanoseconds)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()

        private fun secondsOf(date: Date): Long {
            return splitMillis(date).first
        }

        private fun nanosOf(date: Date): Int {
            return splitMillis(date).second
        }

        // Splits epoch millis into seconds and nanoseconds; a negative remainder borrows one second.
        private fun splitMillis(date: Date): Pair<Long, Int> {
            val seconds = date.time / 1000
            val nanoseconds = (date.time % 1000 * 1000000).toInt()
            // For a time of -1500 ms, seconds is -1 and the remainder gives -500000000
            // nanoseconds, so the result becomes -2 seconds and 500000000 nanoseconds.
            return if (nanoseconds < 0) {
                Pair(seconds - 1L, nanoseconds + 1000000000)
            } else {
                Pair(seconds, nanoseconds)
            }
        }
    }
}
