package primitives

import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.OutputPrefixType

// For holders/TaggedHolder.kt: one primitive of a primitive set with its key's data.
class PrimitiveEntry(
    val fullPrimitive: Any?,
    val primitive: Any?,
    val identifier: ByteArray?,
    val status: KeyStatusType,
    val prefixType: OutputPrefixType,
    val keyId: Int,
    val keyType: String,
    val key: Any?,
)
