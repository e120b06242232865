package util

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

// For holders/TaggedHolder.kt: whether the button is shown.
fun ButtonConfig.isShown(): Boolean = isVisible
