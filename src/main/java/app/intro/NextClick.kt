/*
 * Intro content item that holds only the text for a next button.
 */
package app.intro

data class NextClick(
    val buttonText: String,
) : IntroContent
