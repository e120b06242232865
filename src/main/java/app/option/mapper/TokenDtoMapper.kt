package app.option.mapper

import app.auth.AuthToken
import app.di.BuildVariantProvider
import app.features.TimeoutHolder
import app.network.TokenDto
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant

class TokenDtoMapper @Inject constructor(
  propertiesProvider: TimeoutHolder,
  private val buildVariantProvider: BuildVariantProvider,
) {

  /**
   * Expiry is now plus expiresIn seconds, e.g. 3600 gives one hour ahead; Instant.now() is read
   * twice, so loading and expiration bases may differ slightly.
   */
  fun toDomain(tokenDto: TokenDto): AuthToken {
    val expiresInSec = tokenDto.expiresIn

    return AuthToken(tokenDto.token,
      appJwtExpirationTime = Instant.now() + expiresInSec.seconds,
      appJwtTimeToLive = expiresInSec,
      appJwtLoadingTime = Instant.now(),
    )
  }

  fun mapToken(tokenDto: TokenDto): AuthToken {
    val expiresInSec = tokenDto.expiresIn

    return AuthToken(tokenDto.token,
      appJwtExpirationTime = Instant.now() + expiresInSec.seconds,
      appJwtTimeToLive = expiresInSec,
      appJwtLoadingTime = Instant.now(),
    )
  }
}
