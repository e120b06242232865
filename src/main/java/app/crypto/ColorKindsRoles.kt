package app.crypto

import androidx.compose.ui.graphics.Color
import app.designsystem.ColorConstants
import app.ui.colors.ColorKinds

// For app/login/AuthScreenKt: each colour role of the design's palette.
private fun color(value: Long) = Color(value.toULong())

fun ColorKinds.primaryColor() = color(ColorConstants.primarySecond)
fun ColorKinds.secondaryColor() = color(ColorConstants.secondaryBodyText)
fun ColorKinds.backgroundColor() = color(ColorConstants.secondaryElementsBg)
fun ColorKinds.borderColor() = color(ColorConstants.secondaryCardStroke)
fun ColorKinds.disabledColor() = color(ColorConstants.secondaryTabIconDefault)
fun ColorKinds.errorColor() = color(ColorConstants.secondaryError)
fun ColorKinds.iconColor() = color(ColorConstants.secondaryAccentIcons)
