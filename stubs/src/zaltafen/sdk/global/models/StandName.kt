package zaltafen.sdk.global.models

/**
 * Stand-in for the bank-ID sign-in SDK's stand list (the SDK is not served here): the stands the
 * app names, each with the sign-in address the tree gives for it (auth/endpoint).
 */
enum class StandName(val url: String) {
    CLOUD_IFT("https://id-ift.sber.ru/oidc"),
    CLOUD_PSI("https://id-psi.sber.ru/oidc"),
    ESA_IFT("https://id-ift.sber.ru/oidc"),
    ESA_PSI("https://id-psi.sber.ru/oidc"),
    PROM("https://id.sber.ru/oidc"),
}
