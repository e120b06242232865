/*
 * Maps a PaymentMethod and an optional CardContent to a UiItem for a payment-method selector that
 * has no selected state. toUiModel sends each subtype to its own factory. Every factory fills a
 * PaymentSelectorComponent with the shared highlight color, the image from createFallbackIcon and
 * the action set from defaultRequirements. Only the card factory can return null, which toUiModel
 * turns into EmptyItem(1).
 */
package payment.ui

import android.content.Context

import android.graphics.Color

import app.payment3.ChangePaymentMethod

import app.payment4.CardContent

import app.payment4.PaymentMethod

import app.payment4.ItemProvider

import app.payment4.BannerOwner

import app.payment4.FooterItem

import app.payment4.PerformanceTracer

import app.payment4.PushData

import app.payment4.ActionEvent

import app.option.ui.PaymentSelectorComponent

import app.crypto.highlight

import app.crypto.iconTint

import actions.SelectPaymentMethod

import colors.ColorSpec

import colors.SolidColor

import drawables.drawableIcon

import drawables.tintedDrawableIcon

import icons.ImageSize

import images.remoteIcon

import palette.colorFromArgb

import palette.colorFromInt

import placeholder.EmptyItem

import uimodel.UiItem

import X4.EnumEntriesFactory

class PaymentMethodSimpleMapper(private val context: Context) {

    /**
     * The when is an expression over the PaymentMethod subtypes. An ItemProvider with a null
     * cardContent yields EmptyItem(1); every other case yields a component.
     */
    fun toUiModel(paymentMethod: PaymentMethod, cardContent: CardContent?): UiItem {
        return when (paymentMethod) {
            is BannerOwner -> createCashComponent()
            is FooterItem -> createBankComponent()
            is PerformanceTracer -> createInstallmentComponent()
            is PushData -> createPushComponent()
            is ItemProvider -> createCardComponent(cardContent)
            is ActionEvent -> createErrorComponent()
        } ?: EmptyItem(1)
    }

    /**
     * The four fixed methods share one subtitle string and differ only in logo, title and an
     * opaque ARGB hue.
     */
    private fun createCashComponent(): PaymentSelectorComponent {
        return PaymentSelectorComponent(
            logo = drawableIcon(2131231301),
            title = context.getString(2132017920),
            subtitle = context.getString(2132017922),
            hue = ColorSpec(SolidColor(colorFromArgb(0xFFEF3124))),
            foundToss = ColorSpec.highlight,
            image = createFallbackIcon(),
            entries = defaultRequirements()
        )
    }

    private fun createBankComponent(): PaymentSelectorComponent {
        return PaymentSelectorComponent(
            logo = drawableIcon(2131231306),
            title = context.getString(2132017923),
            subtitle = context.getString(2132017922),
            hue = ColorSpec(SolidColor(colorFromArgb(0xFF19DD39))),
            foundToss = ColorSpec.highlight,
            image = createFallbackIcon(),
            entries = defaultRequirements()
        )
    }

    private fun createInstallmentComponent(): PaymentSelectorComponent {
        return PaymentSelectorComponent(
            logo = drawableIcon(2131231309),
            title = context.getString(2132017925),
            subtitle = context.getString(2132017922),
            hue = ColorSpec(SolidColor(colorFromArgb(0xFFFFDD2D))),
            foundToss = ColorSpec.highlight,
            image = createFallbackIcon(),
            entries = defaultRequirements()
        )
    }

    private fun createPushComponent(): PaymentSelectorComponent {
        return PaymentSelectorComponent(
            logo = drawableIcon(2131231307),
            title = context.getString(2132017924),
            subtitle = context.getString(2132017922),
            hue = ColorSpec(SolidColor(colorFromArgb(0xFF1A41C7))),
            foundToss = ColorSpec.highlight,
            image = createFallbackIcon(),
            entries = defaultRequirements()
        )
    }

    /**
     * Returns null when cardContent is null. The card name falls back to a default string, and the
     * subtitle formats shortNumber into a string resource.
     */
    private fun createCardComponent(cardContent: CardContent?): PaymentSelectorComponent? {
        return cardContent?.let { card ->
            // Server-provided icon, otherwise a tinted placeholder
            val icon = card.icon?.let(::remoteIcon)
                ?: tintedDrawableIcon(2131231323, ImageSize(tintColor = ColorSpec.iconTint))
            PaymentSelectorComponent(
                logo = icon,
                logoHue = card.backtintColor?.let { hueCode ->
                    ColorSpec(SolidColor(colorFromInt(Color.parseColor(hueCode))))
                },
                title = card.name ?: context.getString(2132017921),
                subtitle = context.getString(
                    2132017949,
                    card.shortNumber
                ),
                foundToss = ColorSpec.highlight,
                image = createFallbackIcon(),
                entries = defaultRequirements(),
                isSelected = card.icon == null
            )
        }
    }

    /**
     * Unlike the fixed methods, this uses a tinted logo, its own subtitle and no hue, and
     * isSelected is always true.
     */
    private fun createErrorComponent(): PaymentSelectorComponent {
        return PaymentSelectorComponent(
            logo = tintedDrawableIcon(2131231361, ImageSize(tintColor = ColorSpec.iconTint)),
            title = context.getString(2132017919),
            subtitle = context.getString(2132017918),
            foundToss = ColorSpec.highlight,
            image = createFallbackIcon(),
            entries = defaultRequirements(),
            isSelected = true
        )
    }

    /**
     * Public and used by all six factories, so changing it changes the image on every row.
     */
    fun createFallbackIcon() = tintedDrawableIcon(2131231328, ImageSize(tintColor = ColorSpec.iconTint))

    /**
     * Every component gets the same single SelectPaymentMethod action built from
     * ChangePaymentMethod. Nothing in it says which method the row shows.
     */
    fun defaultRequirements(): Set<SelectPaymentMethod> {
        return EnumEntriesFactory.of(SelectPaymentMethod(ChangePaymentMethod))
    }

    companion object {
    }
}
