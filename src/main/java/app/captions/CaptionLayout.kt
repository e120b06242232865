package app.captions

import app.ui.search.ConfigurableSearchComponent

/** For app/login/LoginBodyContent: a caption, and the form it takes while pressed. */
data class CaptionLayout(val caption: ConfigurableSearchComponent, val pressedCaption: ConfigurableSearchComponent)
