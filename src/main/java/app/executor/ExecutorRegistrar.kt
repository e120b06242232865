/*
 * Each instance resolves one Firebase-registered executor and returns it wrapped as a coroutine
 * dispatcher. The four companion instances fix the index for each thread category. Index 0 selects
 * the background executor, 1 the lightweight one, 2 the blocking one, and any other value the
 * UI-thread executor.
 */
package app.executor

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
 * Component factory that resolves the executor of one thread category, selected by [index],
 * and exposes it as a coroutine dispatcher.
 */
class ExecutorRegistrar(val index: Int) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // The else branch covers every other index, so ExecutorRegistrar(3) and
        // ExecutorRegistrar(-1) both resolve the UiThread executor.
        val qualifier: Qualified<Executor> = when (index) {
            0 -> Qualified(Background::class.java, Executor::class.java)
            1 -> Qualified(Lightweight::class.java, Executor::class.java)
            2 -> Qualified(Blocking::class.java, Executor::class.java)
            else -> Qualified(UiThread::class.java, Executor::class.java)
        }
        val resolvedExecutor = container.get(qualifier)
        return resolvedExecutor.asCoroutineDispatcher()
    }

    /**
     * Shared instances whose indexes match the when branches above; JvmField exposes them to Java
     * as static fields.
     */
    companion object {
        @JvmField
        val blockingExecutor: ExecutorRegistrar = ExecutorRegistrar(2)
        @JvmField
        val lightweightExecutor: ExecutorRegistrar = ExecutorRegistrar(1)
        @JvmField
        val backgroundExecutor: ExecutorRegistrar = ExecutorRegistrar(0)
        @JvmField
        val uiExecutor: ExecutorRegistrar = ExecutorRegistrar(3)
    }
}
