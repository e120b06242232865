/*
 * Holds a single image configuration and, unlike its neighbours, implements no interface.
 */
package app.ui.promo

import app.text2.ImageUiConfig

data class Banner(
    val image: ImageUiConfig
)
