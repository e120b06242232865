package templating

import app.ui.state2.TextTemplate

// For the result screen config that holders/TaggedHolder.kt builds: a text that a template can fill.
interface TemplatedText {
    val textTemplate: TextTemplate?

    fun setText(value: CharSequence?)
}
