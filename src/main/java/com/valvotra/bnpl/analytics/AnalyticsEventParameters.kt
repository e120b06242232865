package com.valvotra.bnpl.analytics

import analytics.AnalyticsAction
import android.os.Parcel
import android.os.Parcelable

/**
 * eventVersion defaults to 1 and source to an empty string when not given.
 */
data class AnalyticsEventParameters(
        val eventStyle: String,
        val eventVersion: Int = 1,
        val source: String = ""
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
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsEventParameters> =
                object : Parcelable.Creator<AnalyticsEventParameters> {
                    override fun createFromParcel(source: Parcel): AnalyticsEventParameters =
                            AnalyticsEventParameters(
                                    eventStyle = source.readString().orEmpty(),
                                    eventVersion = source.readInt(),
                                    source = source.readString().orEmpty()
                            )

                    override fun newArray(size: Int): Array<AnalyticsEventParameters?> = arrayOfNulls(size)
                }

        // Shared action constants, one instance per name, created once with the companion object.
        val shopButton = AnalyticsAction("shop_button")
        val qrButton = AnalyticsAction("qr_button")
        val profileButton = AnalyticsAction("profile_button")
        val backButton = AnalyticsAction("back_button")
        val closeButton = AnalyticsAction("close_button")
        val mainScreenButton = AnalyticsAction("main_screen_button")
        val changeCardButton = AnalyticsAction("change_card_button")
        val changeSbpAccountButton = AnalyticsAction("change_sbp_account_button")
        val confirmationButton = AnalyticsAction("confirmation_button")
        val canceledButton = AnalyticsAction("canceled_button")
        val sbpChosen = AnalyticsAction("sbp_chosen")
        val sbpAccountChosen = AnalyticsAction("sbp_account_chosen")
        val cardChosen = AnalyticsAction("card_chosen")
        val sbpPaymentButton = AnalyticsAction("sbp_payment_button")
        val payButton = AnalyticsAction("pay_button")
    }

}
