/*
 * Wraps a single text configuration as one item of section content.
 */
package app.ui.promo

import app.text2.TextUiConfig

data class AgreementText(
    val text: TextUiConfig
) : SectionContent
