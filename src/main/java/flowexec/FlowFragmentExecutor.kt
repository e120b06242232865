package flowexec

// Gap filled for holders/TaggedHolder.kt: runs the fragments of a flow.
interface FlowFragmentExecutor
