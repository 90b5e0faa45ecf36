/*
 * Holds the result of z_2.f for the name WorkForegroundRunnable, computed once.
 */
package L3

import B3.z_2

object l_2 {
    @JvmField
    val a: String = z_2.f("WorkForegroundRunnable")
}
