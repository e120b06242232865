package keysets

// For holders/TaggedHolder.kt: one key of a keyset.
class KeysetKey(
    private val keyData: KeyData,
    private val status: KeyStatus,
    private val keyId: Int,
    private val prefixType: PrefixType,
) {
    fun keyData(): KeyData = keyData
    fun status(): KeyStatus = status
    fun keyId(): Int = keyId
    fun prefixType(): PrefixType = prefixType

    class KeyData(private val typeUrl: String, private val value: ByteArray, private val materialType: KeyMaterial) {
        fun typeUrl(): String = typeUrl
        fun value(): ByteArray = value
        fun materialType(): KeyMaterial = materialType
    }
}
