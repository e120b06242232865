/*
 * Groups up to two horizontal buttons as section content; either one may be null.
 */
package app.ui.promo

data class HorizontalButtons(
    val horizontalFirstButton: HorizontalFirstButton?,
    val horizontalSecondButton: HorizontalSecondButton?
) : SectionContent
