/*
 * A fixed-capacity LIFO stack of reusable objects. The release methods push onto the top while
 * there is room, and acquire pops the most recently released object. The array length is set once
 * at construction, and size counts the filled slots starting at index 0, so the slots from size
 * upward are always null.
 */
package app.pool

import app.pooled.Poolable
import app.recycle.Recyclable

class ObjectPool {
    val items: Array<Any?>

    var size: Int = 0

    /**
     * Both parameters are ignored, and the capacity is always 256.
     */
    constructor(variant: Int, ignored: Boolean) {
        items = arrayOfNulls(256)
    }

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    fun acquire(): Any? {
        if (this.size > 0) {
            // The pool is empty when size is 0, and then null is returned. Otherwise size is
            // decremented first, so it indexes the top filled slot.
            this.size--
            val lastElement = items[this.size]
            // Nulls the vacated slot so that the pool keeps no reference to an object it has
            // handed out.
            items[this.size] = null
            return lastElement
        }
        return null
    }

    fun release(instance: Poolable) {
        // When the pool is full, the instance is dropped without any signal. The release variants
        // below report that case by returning false instead.
        if (this.size < items.size) {
            items[this.size] = instance
            this.size++
        }
    }

    fun releaseRecyclable(instance: Recyclable): Boolean {
        if (this.size < items.size) {
            items[this.size] = instance
            this.size++
            return true
        }
        return false
    }

    fun releaseUnique(instance: Any): Boolean {
        // Scans only the filled slots and compares by identity, not by equals. An object that is
        // already pooled throws instead of being stored twice.
        var isAlreadyPooled = false
        for (i in 0 until size) {
            if (items[i] === instance) {
                isAlreadyPooled = true
                break
            }
        }

        if (isAlreadyPooled) {
            throw IllegalStateException("Already in the pool!")
        }

        if (this.size < items.size) {
            items[this.size] = instance
            this.size++
            return true
        }
        return false
    }
}
