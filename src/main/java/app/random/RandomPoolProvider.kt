package app.random

import app.random.RandomHolder
import java.util.Random

/**
 * Every getRandom call delegates to one holder, created once per provider with the argument 10.
 */
internal class RandomPoolProvider : RandomSource() {
    private val randomPool = RandomHolder(10)
    override fun getRandom(): Random {
        return randomPool.get()
    }
}
