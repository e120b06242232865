/*
 * Builds a document line as body text, a space and a link. Case 0 attaches a PolicyClick to the
 * link and any other index attaches a MarketingClick, each carrying the document.
 */
package app.brinenix

import app.designsystem.color.linkColor
import app.designsystem.color.secondaryLinkColor
import app.designsystem.color.textPrimaryColor
import app.designsystem.span.DSTextLink
import app.designsystem.text.DSTextBuilder
import app.designsystem.typography.bodyTextStyle
import app.form.Document

class DocumentTextLambda(val document: Document, val caseIndex: Int) : Function1<DSTextBuilder, Unit> {
    override fun invoke(builder: DSTextBuilder) {
        when (caseIndex) {
            0 ->
                with(builder) {
                    append(document.text, bodyTextStyle(), textPrimaryColor())
                    append(" ")
                    // Text and link share bodyTextStyle, so only the colours set the link apart.
                    appendLink(DSTextLink("", PolicyClick(document)), document.linkText, bodyTextStyle(), linkColor(), secondaryColor = secondaryLinkColor())
                }
            else ->
                with(builder) {
                    append(document.text, bodyTextStyle(), textPrimaryColor())
                    append(" ")
                    // Same layout as case 0, and only the click action type differs.
                    appendLink(DSTextLink("", MarketingClick(document)), document.linkText, bodyTextStyle(), linkColor(), secondaryColor = secondaryLinkColor())
                }
        }
    }
}
