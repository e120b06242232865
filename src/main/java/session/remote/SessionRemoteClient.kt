/*
 * Sends session requests to the remote API: each method puts the caller's SessionDataReq in the
 * body of a GET request to its own session endpoint and returns ApiService's NetworkResponse
 * unchanged.
 */
package session.remote

import io.ktor.http.HttpMethod
import models.SessionDataReq
import network.ApiService
import zaltafen.sdk.global.network.models.NetworkResponse
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse
import urls.buildUrl

/**
 * All network calls go through the injected ApiService; the class keeps no state of its own.
 */
internal class SessionRemoteClient(
    private val connection: ApiService,
) : SessionRemoteDataSource {

    override suspend fun terminateSessionById(
        body: SessionDataReq,
    ): NetworkResponse<SessionIDResponse> {
        return connection.request(
            method = HttpMethod.Get,
            url = buildUrl("session/terminate-by-id"),
            body = body,
        )
    }

    /**
     * Same request shape as terminateSessionById; only the endpoint path differs.
     */
    override suspend fun updateSession(
        body: SessionDataReq,
    ): NetworkResponse<SessionIDResponse> {
        return connection.request(
            method = HttpMethod.Get,
            url = buildUrl("session/update"),
            body = body,
        )
    }

}
