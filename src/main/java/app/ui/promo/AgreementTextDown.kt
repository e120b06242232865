/*
 * Holds one text configuration as section content, with the same shape as AgreementText.
 */
package app.ui.promo

import app.text2.TextUiConfig

data class AgreementTextDown(
    val text: TextUiConfig
) : SectionContent
