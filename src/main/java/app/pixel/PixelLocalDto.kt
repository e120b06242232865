/*
 * Data holder pairing a ScoreStyle system with a token string.
 */
package app.pixel

data class PixelLocalDto(val system: ScoreStyle, val token: String)
