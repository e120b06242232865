package session

// For holders/TaggedHolder.kt: the user session.
interface SessionManager
