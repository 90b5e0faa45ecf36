package app.qrcode

// Last element of the progression from this value towards end with the given step.
public fun Int.alignToStep(end: Int, step: Int): Int = when {
    step > 0 -> {
        if (this < end) {
            val start = this
            // Example: 2 towards 10 by 3 gives 10 - ((1 - 2) mod 3) = 10 - 2 = 8, the last of 2,
            // 5, 8.
            end - ((end % step).mod(step) - (start % step).mod(step)).mod(step)
        } else {
            // A start already at or past end yields end itself.
            end
        }
    }
    step < 0 -> {
        if (this > end) {
            val start = this
            end + ((start % -step).mod(-step) - (end % -step).mod(-step)).mod(-step)
        } else {
            end
        }
    }
    else -> throw IllegalArgumentException("Step is zero.")
}
