package flowsteps

// For holders/TaggedHolder.kt: one step of a flow.
interface FlowStep
