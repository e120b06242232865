/*
 * Defines the app's text styles as one base style plus copies of it, then gathers them into
 * ValvotraTypography, whose constructor defaults point at those copies. Each copy inherits every
 * field of its source and overrides only what it lists, so a change to a source style carries down
 * its chain.
 */
package app.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Each style defaults to the matching entry in TypographyStyles, so ValvotraTypography() is the
 * standard set.
 */
data class ValvotraTypography(
  val default: TextStyle = TypographyStyles.default,
  val h1Medium: TextStyle = TypographyStyles.h1Medium,
  val h2: TextStyle = TypographyStyles.h2,
  val h2Medium: TextStyle = TypographyStyles.h2Medium,
  val h3Medium: TextStyle = TypographyStyles.h3Medium,
  val h4Medium: TextStyle = TypographyStyles.h4Medium,
  val h5: TextStyle = TypographyStyles.h5,
  val h6: TextStyle = TypographyStyles.h6,
  val h6Medium: TextStyle = TypographyStyles.h6Medium,
  val bodyM: TextStyle = TypographyStyles.bodyM,
  val bodyMMedium: TextStyle = TypographyStyles.bodyMMedium,
  val bodyL: TextStyle = TypographyStyles.bodyL,
  val bodyLMedium: TextStyle = TypographyStyles.bodyLMedium,
  val bodyS: TextStyle = TypographyStyles.bodyS,
  val bodySMedium: TextStyle = TypographyStyles.bodySMedium,
  val bodyXS: TextStyle = TypographyStyles.bodyXS,
  val bodyXS2: TextStyle = TypographyStyles.bodyXS2,
  val bodyXS2Medium: TextStyle = TypographyStyles.bodyXS2Medium,
  val bodyXSMedium: TextStyle = TypographyStyles.bodyXSMedium,
  val body2XS: TextStyle = TypographyStyles.body2XS,
  val button: TextStyle = TypographyStyles.button
)

/**
 * Properties initialize in declaration order, so each style has to be declared after the one it
 * copies.
 */
private object TypographyStyles {

  /**
   * Every other style descends from this one, so all of them inherit its font family from
   * ThemeResourceMap.themeMappings and keep its font padding on.
   */
  val default =
    TextStyle(
      fontSize = 17.sp,
      fontWeight = FontWeight.Normal,
      fontStyle = FontStyle.Normal,
      fontFamily = ThemeResourceMap.themeMappings,
      lineHeight = 24.sp,
      platformStyle = PlatformTextStyle(includeFontPadding = true),
    )

  val h1Medium =
    default.copy(
      fontSize = 28.sp,
      fontWeight = FontWeight.Medium,
      lineHeight = 32.sp,
    )

  val h2 =
    default.copy(
      fontSize = 24.sp,
      lineHeight = 32.sp,
    )

  val h2Medium =
    h2.copy(
      fontWeight = FontWeight.Medium,
    )

  /**
   * Copies h2, so it keeps the 32.sp line height: 20.sp text on 32.sp lines, in Medium weight.
   */
  val h3Medium =
    h2.copy(
      fontSize = 20.sp,
      fontWeight = FontWeight.Medium,
    )

  /**
   * Follows the chain h2, h3Medium, h4Medium. It keeps the Medium weight and lowers size and line
   * height to 18.sp and 24.sp.
   */
  val h4Medium =
    h3Medium.copy(
      fontSize = 18.sp,
      lineHeight = 24.sp,
    )

  val h5 =
    default.copy(
      fontSize = 20.sp,
      lineHeight = 28.sp,
    )

  val h6 =
    default.copy(
      fontSize = 16.sp,
      lineHeight = 20.sp,
    )

  val h6Medium =
    h6.copy(
      fontWeight = FontWeight.Medium,
    )

  val bodyM =
    default.copy(
      fontSize = 16.sp,
      lineHeight = 24.sp,
    )

  val bodyMMedium =
    bodyM.copy(
      fontWeight = FontWeight.Medium,
    )

  val bodyL =
    default.copy(
      fontSize = 17.sp,
      letterSpacing = 0.04.em,
      lineHeight = 20.sp,
    )

  /**
   * Keeps bodyL's 17.sp size and 0.04.em letter spacing, about 0.68 sp at that size, but raises
   * the line height from 20.sp to 24.sp.
   */
  val bodyLMedium =
    bodyL.copy(
      fontWeight = FontWeight.Medium,
      lineHeight = 24.sp,
    )

  val bodyS =
    default.copy(
      fontSize = 14.sp,
      lineHeight = 20.sp,
    )

  val bodySMedium =
    bodyS.copy(
      fontWeight = FontWeight.Medium,
    )

  val bodyXS =
    default.copy(
      fontSize = 12.sp,
      lineHeight = 16.sp,
    )

  /**
   * At bodyXS's 12.sp, -0.02.em is about -0.24 sp per character. The size and the 16.sp line
   * height stay the same.
   */
  val bodyXS2 =
    bodyXS.copy(
      letterSpacing = (-0.02f).em,
    )

  val bodyXS2Medium =
    bodyXS2.copy(
      fontWeight = FontWeight.Medium,
    )

  val bodyXSMedium =
    bodyXS.copy(
      fontWeight = FontWeight.Medium,
    )

  val body2XS =
    default.copy(
      fontSize = 11.sp,
      lineHeight = 20.sp,
    )

  /**
   * This is the only style that turns font padding off, so its text drops the extra font padding
   * that all the other styles keep.
   */
  val button =
    default.copy(
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      lineHeight = 20.sp,
      platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}
