/*
 * Appends two lines to a DsTextBuilder: one holding the formatted amount, then one drawn with its
 * own text style in the accent color.
 */
package payment.ui

import android.content.Context

import app.payment3.DiscountResolver

import app.request.SystemHelper

import app.crypto.accent

import colors.ColorSpec

import dstext.DsTextBuilder

import fonts.BannerSource

import formatting.AmountFormatter

import graphics.brush.LineHeightRule

import graphics.brush.LineTrim

import span.StyleOverride

import span.TextSpec

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.em

import androidx.compose.ui.unit.sp

class LocationReceiver(
    private val deps: SystemHelper,
    private val amount: Double
) : Function1<DsTextBuilder, Unit> {
    override fun invoke(builder: DsTextBuilder) {
        // deps.holder must be an AmountFormatter and deps.target a Context. Otherwise these casts
        // throw ClassCastException before anything is appended.
        val formatter = deps.holder as AmountFormatter
        val context = deps.target as Context
        builder.appendText(
            text = context.getString(2132017927, formatter.format(amount))
        )
        val description = context.getString(2132017926)
        // Second line uses its own text style and accent color
        val style = TextStyle(
            fontSize = 14.sp,
            fontWeight = BannerSource.emphasized,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineHeightStyle = LineHeightRule(0, LineTrim.standard)
        )
        // The styled part gets a TextSpec with an empty string and DiscountResolver. The
        // description string is passed separately with the 14sp font, 20sp line-height style built
        // above.
        builder.appendStyled(
            value = TextSpec("", DiscountResolver),
            description = description,
            style = StyleOverride(style),
            color = ColorSpec.accent
        )
    }

}
