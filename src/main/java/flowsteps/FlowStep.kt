package flowsteps

// Gap filled for holders/TaggedHolder.kt: one step of a flow.
interface FlowStep
