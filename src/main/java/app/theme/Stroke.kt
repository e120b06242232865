/*
 * Value pairing a color style with an elevation, both defaulted.
 */
package app.theme

import colors.Color2
import colors.ColorSpaces

public data class Stroke(
    public val style: Color2 = ColorSpaces.Default,
    public val elevation: Float = 0.0F
)
