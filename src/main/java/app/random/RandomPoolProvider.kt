/*
 * Adapts RandomHolder's java.util.Random to Kotlin's Random, fetching it again on every call.
 */
package app.random

import app.random.RandomHolder
import java.util.Random

internal class RandomPoolProvider : kotlin.random.AbstractPlatformRandom() {
    private val randomPool = RandomHolder(10)
    override val impl: Random get() {
        return randomPool.get()
    }
}
