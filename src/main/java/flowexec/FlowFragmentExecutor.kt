package flowexec

// For holders/TaggedHolder.kt: runs the fragments of a flow.
interface FlowFragmentExecutor
