/*
 * Groups a logo's nullable drawable with its size, padding, shape, scale and background brush.
 */
package zenlefen

import android.graphics.drawable.Drawable
import qrstyle.LogoScale

data class ZenleFenLogo(
    val drawable: Drawable?,
    val size: Float,
    val padding: ZenleFenLogoPadding,
    val shape: ZenleFenLogoShape,
    val scale: LogoScale,
    val backgroundColor: ColorBrush
)
