package app.option.mapper

import app.auth.AuthToken
import app.timeout2.BuildVariantProvider
import app.features.TimeoutHolder
import data.model.TokenDto
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Clock

class TokenDtoMapper @Inject constructor(
  propertiesProvider: TimeoutHolder,
  private val buildVariantProvider: BuildVariantProvider,
) {

  fun toDomain(tokenDto: TokenDto): AuthToken {
    // A lifetime of 3600 gives an expire one hour after now, and the raw 3600 is kept as
    // originalExpirationSeconds.
    val expiresInSec = tokenDto.lifetime

    return AuthToken(tokenDto.token,
      expire = Clock.System.now() + expiresInSec.seconds,
      originalExpirationSeconds = expiresInSec,
      createdAt = Clock.System.now(),
    )
  }

  fun mapToken(tokenDto: TokenDto): AuthToken {
    val expiresInSec = tokenDto.lifetime

    return AuthToken(tokenDto.token,
      expire = Clock.System.now() + expiresInSec.seconds,
      originalExpirationSeconds = expiresInSec,
      createdAt = Clock.System.now(),
    )
  }
}
