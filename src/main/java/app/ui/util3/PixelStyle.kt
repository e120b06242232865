package app.ui.util3

import app.payment.PixelSystem
import app.pixel.ScoreStyle

// The anti-fraud system's storage style, for the checkout's load (app.auth.flow.ProfileLoader), moved out of the
// merged WelvoRix.kt, which stays off the build (its fraud.GdType is the built PixelSystem).

fun PixelSystem.mapToGdType(): ScoreStyle {
    return when (this) {
        PixelSystem.JUICY_SCORE -> ScoreStyle.JUICY_SCORE
        PixelSystem.DRADADEX -> ScoreStyle.DRADADEX
    }
}
