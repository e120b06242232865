/*
 * Stacks up to two optional buttons as section content; either one may be null.
 */
package app.ui.promo

data class VerticalButtons(
    val firstButton: FirstButton?,
    val secondButton: SecondButton?,
) : SectionContent
