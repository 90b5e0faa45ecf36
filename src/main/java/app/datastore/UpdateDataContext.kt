/*
 * Marks a coroutine context with the PreferenceDataStore whose update is running, linked to the
 * element of any enclosing update so that nested updates form a chain.
 */
package app.datastore

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public class UpdateDataContext(
    val parent: UpdateDataContext?,
    val instance: PreferenceDataStore
) : Element {
    override val key: Key<*>
        get() = UpdateDataContextKey

    override fun <R> fold(initial: R, operation:  (R, Element) -> R): R {
        // Visits only this element, not its parent chain.
        return operation(initial,this)
    }

    override fun <E : Element> get(key: Key<E>): E? {
        return super.get(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

     fun checkNestedUpdate(store: PreferenceDataStore) {
        if(this.instance === store) {
            throw
                IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.")
        }
        // Walks outward through the parents; for example, with the chain A then B, checking A
        // fails at the outer element.
        parent?.checkNestedUpdate(store)
    }


}
