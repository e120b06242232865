/*
 * Supplies coroutine dispatchers to the Firebase component container. Each instance uses its kind
 * number to look up the executor registered under the matching concurrency qualifier, then wraps
 * that executor. The companion holds four ready-made factories, one per qualifier.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Component factory that turns the qualified [Executor] from the container into a coroutine dispatcher.
 */
class ExecutorProvider(val kind: Int) : ComponentFactory<Any> {

    /**
     * Kind 0 gives Background, 1 Lightweight and 2 Blocking, while any other value, such as 3 or
     * -1, falls through to UiThread. The result is typed Any, so callers must cast it.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        2 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
            .asCoroutineDispatcher()
    }

    companion object {

        /**
         * [Background]
         */
        @JvmField
        val background = ExecutorProvider(0)

        /**
         * [Lightweight]
         */
        @JvmField
        val lightweight = ExecutorProvider(1)

        /**
         * [Blocking]
         */
        @JvmField
        val blocking = ExecutorProvider(2)

        /**
         * [UiThread]
         */
        @JvmField
        val uiThread = ExecutorProvider(3)
    }
}
