package app.flow.fragment

import app.queue.QueueState

/**
 * Holds the flow executor of a fragment.
 *
 * @property fragmentExecutor The flow executor instance for the current fragment
 */
class FragmentExecutorHolder(
    val fragmentExecutor: QueueState
)
