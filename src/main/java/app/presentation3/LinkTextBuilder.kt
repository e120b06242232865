/*
 * Fills a text scope with one consent line: the document text in the regular font, a space, then
 * its link text styled as a link. The link's span carries a click event wrapping that same
 * document. The index chooses the policy document or the marketing document.
 */
package app.presentation3

import app.form.RegistrationState
import app.ui.text.DsTextScope
import app.ui.text.LinkSpan
import app.util.defaultTextColor
import app.util.linkDecoration
import app.util.linkFont
import app.util.regularFont

class LinkTextBuilder(
    private val index: Int,
    private val state: RegistrationState
) : (DsTextScope) -> Unit {
    override fun invoke(scope: DsTextScope) {
        scope.apply {
            // Index 0 selects the policy document; every other value, such as 1 or -1, selects the
            // marketing one.
            when (index) {
                0 -> {
                    text(
                        text = state.policyDocument.text,
                        color = defaultTextColor(),
                        font = regularFont()
                    )
                    text(
                        text = " "
                    )
                    // The span wraps this package's PolicyClick around the document, so whoever
                    // handles the span receives the document whose link was tapped.
                    state.policyDocument.let { policyDocument ->
                        link(
                            span = LinkSpan("", PolicyClick(policyDocument)),
                            text = policyDocument.linkText,
                            color = defaultTextColor(),
                            font = linkFont(),
                            decoration = linkDecoration()
                        )
                    }
                }

                else -> {
                    text(
                        text = state.marketingDocument.text,
                        color = defaultTextColor(),
                        font = regularFont()
                    )
                    text(
                        text = " "
                    )
                    // Same layout as the policy branch, with MarketingClick wrapping the marketing
                    // document.
                    state.marketingDocument.let { marketingDocument ->
                        link(
                            span = LinkSpan("", MarketingClick(marketingDocument)),
                            text = marketingDocument.linkText,
                            color = defaultTextColor(),
                            font = linkFont(),
                            decoration = linkDecoration()
                        )
                    }
                }
            }
        }
    }
}
