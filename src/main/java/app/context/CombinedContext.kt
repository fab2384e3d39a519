/*
 * Stores a coroutine context as a chain that leans left, where each node pairs one element with
 * the rest of the context. get walks from the newest element toward the oldest, and fold visits
 * elements oldest first. minusKey rebuilds only as much of the chain as it must, and returns the
 * same node when nothing was removed.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * The chain is walked in a loop instead of by recursion, and the first match nearest the
     * newest element wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When the key is removed from a two-element chain, the result is the bare element,
            // not a node with an empty left.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        // Counting starts at 2 because this node holds one element and the end of the chain counts
        // as one more.
        var size = 2
        var cur = left
        while (true) {
            if (cur !is CombinedContext) return size
            size++
            cur = cur.left
        }
    }

    /**
     * Order does not matter: both sides must have the same size, and each element here must be
     * found by key in the other with an equal value.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() &&
                containsAll(other)

    // True when every element of this context is also present in [context]
    private fun containsAll(context: CombinedContext): Boolean =
        context.contains(element) && (left as? CombinedContext)?.containsAll(context)
            ?: context.contains(left as CoroutineContext.Element)

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * A sum does not depend on order, so it agrees with equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

}
