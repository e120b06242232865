/*
 * Turns a server error payload into a DetailedException, decoding it as ServerErrorDto or
 * RedirectType by kind; serializer and toError branch on that same value.
 */
package app.errors.remote

import app.error.DetailedException
import app.payment.Direction
import app.profile.ui.InterfaceInfo
import app.serialization2.ServerError
import app.serialization2.ServerErrorDto
import dto.RedirectType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import usecase.BaseUseCase

class ServerErrorAdapter(
    codec: Json,
    // 0 handles ServerErrorDto, any other value handles RedirectType
    val kind: Int,
) : BaseUseCase<InterfaceInfo, ServerError>(codec) {
    override fun serializer(): KSerializer<ServerError> = when (kind) {
        0 -> ServerErrorDto.serializer() as KSerializer<ServerError>
        else -> RedirectType.serializer() as KSerializer<ServerError>
    }

    /**
     * Returns null when error does not match the type kind selects; a missing text falls back to
     * info.fallbackText, a missing code becomes "", and a redirect with null enabled yields
     * Direction(false).
     */
    override fun toError(info: InterfaceInfo, error: ServerError): DetailedException? = when (kind) {
        0 -> (error as? ServerErrorDto)?.let { s -> DetailedException(text = s.text ?: info.fallbackText, status = info.status, code = s.code ?: "", direction = null) }
        else -> (error as? RedirectType)?.let { s -> DetailedException(text = s.config.text ?: info.fallbackText, status = info.status, code = s.config.code ?: "", direction = Direction(s.config.enabled ?: false)) }
    }
}
