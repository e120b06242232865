/*
 * Maps a PaymentMethod, an optional CardContent and a selected flag to a UiItem for a
 * payment-method selector. The highlight, hue and accent image of each PaymentSelectorComponent
 * appear only when the row is selected. Its action set from buildRequirements wraps the method and
 * card in a SelectPaymentMethodPayload. An ItemProvider without card info maps to EmptyItem(1).
 */
package payment.ui

import android.content.Context

import android.graphics.Color

import app.payment4.CardContent

import app.payment4.PaymentMethod

import app.payment4.ItemProvider

import app.payment4.BannerOwner

import app.payment4.FooterItem

import app.payment4.PerformanceTracer

import app.payment4.PushData

import app.payment4.ActionEvent

import app.option.ui.PaymentSelectorComponent

import app.crypto.accent

import app.crypto.highlight

import app.crypto.iconTint

import actions.SelectPaymentMethod

import checkout.NoInterest

import colors.ColorSpec

import colors.SolidColor

import drawables.drawableIcon

import drawables.tintedDrawableIcon

import icons.ImageSize

import images.remoteIcon

import palette.colorFromArgb

import palette.colorFromInt

import placeholder.EmptyItem

import app.ui2.SelectPaymentMethodPayload

import uimodel.UiItem

import X4.EnumEntriesFactory

class PaymentMethodUiMapper(private val context: Context) {

    /**
     * Fixed methods have no subtitle, and their opaque ARGB hue and the highlight are set only
     * when selected. Each passes its own subtype object to buildRequirements with no card info.
     * The ActionEvent case instead uses a NoInterest action and is always isSelected.
     */
    fun toUiModel(
        paymentMethod: PaymentMethod,
        cardInfo: CardContent?,
        selected: Boolean
    ): UiItem = when (paymentMethod) {
        is BannerOwner -> PaymentSelectorComponent(
            logo = drawableIcon(2131231301),
            title = context.getString(2132017920),
            subtitle = null,
            hue = if (selected) ColorSpec(SolidColor(colorFromArgb(0xFFEF3124))) else null,
            foundToss = if (selected) ColorSpec.highlight else null,
            image = makeLogoIcon(selected),
            entries = buildRequirements(BannerOwner, null)
        )

        is FooterItem -> PaymentSelectorComponent(
            logo = drawableIcon(2131231306),
            title = context.getString(2132017923),
            subtitle = null,
            hue = if (selected) ColorSpec(SolidColor(colorFromArgb(0xFF19DD39))) else null,
            foundToss = if (selected) ColorSpec.highlight else null,
            image = makeLogoIcon(selected),
            entries = buildRequirements(FooterItem, null)
        )

        is PerformanceTracer -> PaymentSelectorComponent(
            logo = drawableIcon(2131231309),
            title = context.getString(2132017925),
            subtitle = null,
            hue = if (selected) ColorSpec(SolidColor(colorFromArgb(0xFFFFDD2D))) else null,
            foundToss = if (selected) ColorSpec.highlight else null,
            image = makeLogoIcon(selected),
            entries = buildRequirements(PerformanceTracer, null)
        )

        is PushData -> PaymentSelectorComponent(
            logo = drawableIcon(2131231307),
            title = context.getString(2132017924),
            subtitle = null,
            hue = if (selected) ColorSpec(SolidColor(colorFromArgb(0xFF1A41C7))) else null,
            foundToss = if (selected) ColorSpec.highlight else null,
            image = makeLogoIcon(selected),
            entries = buildRequirements(PushData, null)
        )

        is ItemProvider -> cardInfo?.let { info ->
            // Server-provided icon, otherwise a tinted placeholder
            val bundle = cardInfo.icon?.let { remoteIcon(it) }
                ?: tintedDrawableIcon(2131231323, ImageSize(tintColor = ColorSpec.iconTint))
            // A non-null backtintColor is parsed with Color.parseColor, which throws
            // IllegalArgumentException on an unparseable string; null leaves logoHue unset.
            val tint = cardInfo.backtintColor?.let { hue -> ColorSpec(SolidColor(colorFromInt(Color.parseColor(hue)))) }
            // Card rows get no hue even when selected. isSelected follows whether the card lacks a
            // remote icon, not the selected argument.
            PaymentSelectorComponent(
                logo = bundle,
                logoHue = tint,
                title = info.name ?: context.getString(2132017921),
                subtitle = context.getString(2132017949, info.shortNumber),
                foundToss = if (selected) ColorSpec.highlight else null,
                isSelected = cardInfo.icon == null,
                image = makeLogoIcon(selected),
                entries = buildRequirements(ItemProvider, info)
            )
        }

        is ActionEvent -> PaymentSelectorComponent(
            logo = tintedDrawableIcon(2131231361, ImageSize(tintColor = ColorSpec.iconTint)),
            title = context.getString(2132017919),
            subtitle = context.getString(2132017918),
            foundToss = if (selected) ColorSpec.highlight else null,
            image = makeLogoIcon(selected),
            entries = EnumEntriesFactory.of(SelectPaymentMethod(NoInterest)),
            isSelected = true
        )
    } ?: EmptyItem(1)

    /**
     * Gives a selected row an accent-tinted drawable and an unselected row null, so unselected
     * rows show no image.
     */
    fun makeLogoIcon(selected: Boolean) = if (selected) {
        tintedDrawableIcon(2131231327, ImageSize(tintColor = ColorSpec.accent))
    } else {
        null
    }

    fun buildRequirements(paymentMethod: PaymentMethod, cardInfo: CardContent?): Set<SelectPaymentMethod> {
        // Bundles the method with its card info, so rows for different methods or cards carry
        // different payloads in their action.
        val payload = SelectPaymentMethodPayload(paymentMethod, cardInfo)
        return EnumEntriesFactory.of(SelectPaymentMethod(payload))
    }

    companion object {
    }
}
