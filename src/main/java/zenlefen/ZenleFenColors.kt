/*
 * Groups four `ColorBrush` values named dark, light, ball and frame.
 */
package zenlefen

data class ZenleFenColors(
    val dark: ColorBrush,
    val light: ColorBrush,
    val ball: ColorBrush,
    val frame: ColorBrush
)
