package features

/**
 * For the QR screen's `OfflineFragment`: the anti-fraud switches it checks, by their keys in the remote
 * app properties.
 */
enum class Feature(val key: String) {
    JUICYSCORE("juicyscore"),
    JUICYSCORE_DEBUG("juicyscore_debug"),
    DRADADEX("dradadex"),
}
