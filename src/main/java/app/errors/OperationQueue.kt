package app.errors

import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Thread-safe queue for enqueuing [Operation] instances.
 *
 * Operations are appended to a [ConcurrentLinkedQueue] keyed by their flow.
 */
class OperationQueue {

    val queues: ConcurrentHashMap<OperationKey, Queue<Operation>> =
        ConcurrentHashMap<OperationKey, Queue<Operation>>()

    /**
     * Adds an operation to the queue of its flow.
     *
     * If the operation has not yet been marked as ended, it is marked with the current instant.
     *
     * @param operation The operation to enqueue.
     */
    fun enqueue(operation: Operation) {
        // An operation already ended keeps its own end instant; only unset ones are stamped.
        if (operation.end == null) {
            operation.markEnd()
        }

        val flowId: OperationKey = operation.key
        // Each flow key gets its own queue, created on its first enqueue.
        var queue: Queue<Operation>? = queues[flowId]
        if (queue == null) {
            queue = ConcurrentLinkedQueue<Operation>()
            queue = queues.putIfAbsent(flowId, queue) ?: queue
        }

        // Within one flow, operations keep the order in which they were enqueued.
        queue!!.add(operation)
    }
}
