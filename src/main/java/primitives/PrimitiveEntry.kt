package primitives

import keysets.KeyStatus
import keysets.PrefixType

// For holders/TaggedHolder.kt: one primitive of a primitive set with its key's data.
class PrimitiveEntry(
    val fullPrimitive: Any?,
    val primitive: Any?,
    val identifier: ByteArray?,
    val status: KeyStatus,
    val prefixType: PrefixType,
    val keyId: Int,
    val keyType: String,
    val key: Any?,
)
