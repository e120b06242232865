package app.errors

/**
 * The flow that an [Operation] belongs to; [OperationQueue] keeps one queue per key.
 */
interface OperationKey
