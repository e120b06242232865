package com.valvotra.bnpl.analytics

import analytics.Action
import android.os.Parcel
import android.os.Parcelable

/**
 * eventVersion defaults to 1, and the style, source and source name to an empty string when not given.
 */
data class AnalyticsEventParameters(
        val eventStyle: String = "",
        val eventVersion: Int = 1,
        val source: String = "",
        val sourceName: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: eventStyle, eventVersion, then
     * source.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventStyle)
        dest.writeInt(eventVersion)
        dest.writeString(source)
        dest.writeString(sourceName)
    }

    /**
     * Keys keep insertion order, e.g. eventStyle "x" gives {eventStyle=x, eventVersion=1,
     * source=}.
     */
    fun toMap(): LinkedHashMap<String, Any> = linkedMapOf(
            "eventStyle" to eventStyle,
            "eventVersion" to eventVersion,
            "source" to source
    )

    companion object {
        /** For `AlfaFragment`: no screen parameters. */
        val EMPTY = AnalyticsEventParameters()

        /** For `app/cards/AddCardCallbacks.kt`: the action tracked when a screen is left by back. */
        val mainScreens = analytics.Action("back")

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsEventParameters> =
                object : Parcelable.Creator<AnalyticsEventParameters> {
                    override fun createFromParcel(source: Parcel): AnalyticsEventParameters =
                            AnalyticsEventParameters(
                                    eventStyle = source.readString().orEmpty(),
                                    eventVersion = source.readInt(),
                                    source = source.readString().orEmpty(),
                                    sourceName = source.readString().orEmpty()
                            )

                    override fun newArray(size: Int): Array<AnalyticsEventParameters?> = arrayOfNulls(size)
                }

        // Shared action constants, one instance per name, created once with the companion object.
        val shopButton = Action("shop_button")
        val qrButton = Action("qr_button")
        val profileButton = Action("profile_button")
        val backButton = Action("back_button")
        val closeButton = Action("close_button")
        val mainScreenButton = Action("main_screen_button")
        val changeCardButton = Action("change_card_button")
        val changeSbpAccountButton = Action("change_sbp_account_button")
        val confirmationButton = Action("confirmation_button")
        val canceledButton = Action("canceled_button")
        val sbpChosen = Action("sbp_chosen")
        val sbpAccountChosen = Action("sbp_account_chosen")
        val cardChosen = Action("card_chosen")
        val sbpPaymentButton = Action("sbp_payment_button")
        val payButton = Action("pay_button")

        /** For `ResultConfig`: the action of a result screen's button whose config names none. */
        val DEFAULT_ACTION = Action("button")

        /** For `app/payment2/EarlyRepaymentToShopsContinuation.kt`: the action tracked when the caller names none. */
        val DEFAULT = DEFAULT_ACTION

        /** For `app/payment2/ApplyPurchaseOptionContinuation.kt`: the method paid with, a card or another one. */
        val cardPaymentMethod = Action("card_payment_method")
        val otherPaymentMethod = Action("other_payment_method")

        /** For `app/payment2/ConfirmPaymentMethodFlow.kt`: the order's payment method row tapped to choose a card. */
        val paymentMethodEvent = Action("payment_method")

        /** For `app/payment2/ApplyPaymentMethodToState.kt`: the order's first payment method chosen. */
        val changePaymentMethod = Action("change_payment_method")
    }

}
