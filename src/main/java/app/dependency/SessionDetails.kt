/*
 * Holds one session id; equality and hashing follow that id.
 */
package app.dependency

data class SessionDetails(val sessionId : String)
