package app.notifications3

// For holders/TaggedHolder.kt: called back with the outcome of a result screen.
interface ResultCallback
