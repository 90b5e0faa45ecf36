/*
 * Rebuilds a Timestamp from a Parcel by reading the long seconds and then the int nanoseconds,
 * matching writeToParcel, and passes them to the constructor with nanoseconds first.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        val seconds = source.readLong()
        val nanoseconds = source.readInt()
        return Timestamp(nanoseconds, seconds)
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        return arrayOfNulls(size)
    }
}
