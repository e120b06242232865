package app.notifications3

// Gap filled for holders/TaggedHolder.kt: called back with the outcome of a result screen.
interface ResultCallback
