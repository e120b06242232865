/*
 * Holds three nullable strings, threeDSMethodURL, threeDSMethodNotificationURL and
 * threeDSServerTransID, defaulting to null and serialized by ThreeDSDtoSerializer. The mask
 * constructor keeps a value only when its bit is set, so seen 0x3 keeps both URLs and sets
 * threeDSServerTransID to null.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ThreeDSDtoSerializer::class)
public data class ThreeDSDto(
    @SerialName("threeDSMethodURL")
    val threeDSMethodURL: String? = null,
    @SerialName("threeDSMethodNotificationURL")
    val threeDSMethodNotificationURL: String? = null,
    @SerialName("threeDSServerTransID")
    val threeDSServerTransID: String? = null
) {
  // Used by the serializer: a field whose bit is not set in seen stays null.
  public constructor(
      seen: Int,
      threeDSMethodURL: String?,
      threeDSMethodNotificationURL: String?,
      threeDSServerTransID: String?
  ) : this(
      if ((seen and 0x1) == 0) null else threeDSMethodURL,
      if ((seen and 0x2) == 0) null else threeDSMethodNotificationURL,
      if ((seen and 0x4) == 0) null else threeDSServerTransID
  )
}
