/*
 * Agreement entry that carries one text configuration for display.
 */
package app.ui.component

import app.text2.TextUiConfig

data class AgreementText(val text: TextUiConfig) : Agreement
