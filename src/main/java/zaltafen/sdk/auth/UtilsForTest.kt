/*
 * Top-level helpers marked as test utilities; isisis always returns null, and pproperty hands a
 * default SIDPreferences to StateHolders.create.
 */
package zaltafen.sdk.auth

import androidx.lifecycle.LifecycleOwner
import zaltafen.sdk.global.models.SIDPreferences
import state.StateHolders

// TESTS UTILS
fun isisis(): String? = null

fun pproperty() = StateHolders.create(SIDPreferences())

fun setClientID(clientId: String) {
}

fun rehC() {
}

fun gATLink(
    owner: LifecycleOwner,
    link: app.ui.state2.Link,
) {
}
// TESTS UTILS
