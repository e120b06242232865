package session

import java.util.UUID

/** Stand-in for the sign-in SDK's session id (the SDK is not served here): one random id for the process. */
object SessionIds {
    private val id = UUID.randomUUID().toString()

    fun current(): String = id
}
