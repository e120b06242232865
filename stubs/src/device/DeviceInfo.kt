package device

import java.util.UUID

/** Stand-in for the sign-in SDK's device id (the SDK is not served here): one random id for the process. */
object DeviceInfo {
    @JvmStatic
    val deviceId: String = UUID.randomUUID().toString()
}
