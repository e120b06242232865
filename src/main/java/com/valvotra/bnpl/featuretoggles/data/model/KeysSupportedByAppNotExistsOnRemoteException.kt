/*
 * Reports toggle keys that the app supports but the remote lacks. The message is rebuilt on each
 * read and lists the keys in set order, for example "a, b".
 */
package com.valvotra.bnpl.featuretoggles.data.model

import java.util.LinkedHashSet

class KeysSupportedByAppNotExistsOnRemoteException(
    val keys: LinkedHashSet<String>,
    val isUserAuthorized: Boolean,
) : RuntimeException() {

    override val message: String
        get() = "Is user authorized: $isUserAuthorized, feature toggles keys supported by app, " +
                "but not exists on remote: ${keys.joinToString()}"
}
