package session

// Gap filled for holders/TaggedHolder.kt: the user session.
interface SessionManager
