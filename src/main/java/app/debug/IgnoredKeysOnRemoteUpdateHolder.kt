/*
 * Holds one IgnoredKeysRepository and exposes it unchanged as the read-only
 * ignoredKeysOnRemoteUpdateRepository.
 */
package app.debug

class IgnoredKeysOnRemoteUpdateHolder(
    val ignoredKeysOnRemoteUpdateRepository: IgnoredKeysRepository,
)
