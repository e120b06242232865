package urls

import java.net.URI

/**
 * For `app/auth2/WebInteractionHandler.kt`: whether this page address lies on [page], the trusted
 * domain (given as a host or as an address): its host is that host or one under it.
 */
fun String.matchesPage(page: String): Boolean {
    val host = runCatching { URI(this).host }.getOrNull()?.lowercase() ?: return false
    val trusted = (runCatching { URI(page).host }.getOrNull() ?: page).lowercase().trim('/')
    return trusted.isNotEmpty() && (host == trusted || host.endsWith(".$trusted"))
}
