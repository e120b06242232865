/*
 * One composable lambda that draws one of three slot contents, chosen by caseIndex: placeholder
 * text, a tinted vector icon, or content that depends on the variant. value and textStyle are cast
 * to whatever type the chosen branch needs.
 */
package app.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import content.ContentData
import primary.PrimaryContent
import secondary.SecondaryContent
import text.AppText
import variant.PrimaryVariant
import variant.SecondaryVariant
import variant.Variant
import vector.VectorIcon

class DecorationContent(val caseIndex: Int, val textColor: Color, val value: Any?, val textStyle: Any?): @Composable () -> Unit {

    /**
     * Builds branch 1, with the modifier in value and the icon in textStyle.
     */
    constructor(modifier: Modifier, color: Color, icon: ImageVector, changed: Int): this(1, color, modifier, icon)

    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val placeholder = value as String?
                if (placeholder != null) {
                    // Drawn across the full width, and only when the placeholder is not null.
                    AppText(
                        modifier = Modifier.fillMaxWidth(),
                        text = placeholder,
                        color = textColor,
                        style = textStyle as TextStyle,
                    )
                }
            }
            1 -> VectorIcon(value as Modifier, textColor, textStyle as ImageVector)
            else -> {
                val variant = value as Variant
                val data = textStyle as ContentData
                // Only the primary and secondary variants are drawn, and any other Variant throws
                // NoWhenBranchMatchedException.
                when (variant) {
                    PrimaryVariant -> PrimaryContent(textColor, data)
                    SecondaryVariant -> SecondaryContent(textColor, data)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
