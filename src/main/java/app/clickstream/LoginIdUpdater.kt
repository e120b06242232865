/*
 * Applies values from the two flows that ClickstreamClientProvider subscribes to, with kind
 * choosing how each value updates the owner. Login ids become a hash string stored on the owner
 * and on the current client's tracker. Endpoint values trigger a client rebuild only when they
 * differ from the current one.
 */
package app.clickstream

import app.dispatch.LocationTracker
import app.endpoint.EndpointKind
import kotlinx.coroutines.flow.FlowCollector

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

// kind 0 receives login ids, any other kind receives endpoint changes
internal class LoginIdUpdater(
    private val kind: Int,
    private val owner: ClickstreamClientProvider,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val loginId = value as String
                if (loginId.isBlank()) {
                    owner.loginIdHash = loginId
                    (owner.client.tracker as LocationTracker?)?.hashUserLoginId = owner.loginIdHash
                } else if (!loginId.isBlank()) {
                    val digestInput = "${loginId}clickstream"
                    val hashed = MessageDigest.getInstance("SHA256")
                        .digest(digestInput.toByteArray(StandardCharsets.UTF_8))
                        .joinToString(separator = "")
                    // Only a changed hash is written, so re-emitting the same login id leaves the
                    // tracker untouched.
                    if (owner.loginIdHash != hashed) {
                        owner.loginIdHash = hashed
                        (owner.client.tracker as LocationTracker?)?.hashUserLoginId = owner.loginIdHash
                    }
                }
            }

            else -> {
                // A value that is not an EndpointKind throws ClassCastException; comparison uses
                // equals, so an equal endpoint keeps the existing client.
                val updated = value as EndpointKind
                if (owner.user != updated) {
                    owner.user = updated
                    owner.client = owner.buildClient(updated)
                }
            }
        }
    }
}
