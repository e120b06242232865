package texts

import app.ui.state2.TextTemplate

// For the result screen config that holders/TaggedHolder.kt builds: a text that a template can fill.
interface TextContent {
    val textTemplate: TextTemplate?

    fun setText(text: CharSequence?)
}
