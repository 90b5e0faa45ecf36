/*
 * Pairs a factory with a map of instances that starts empty.
 */
package functions.core

import java.util.HashMap

class FunctionsRegistry(val factory: FunctionsFactory) {
    val instances = HashMap<Any, Any>()
}
