/*
 * Lists the action buttons, each with a string typeName and a flag, and makes them Parcelable by
 * writing each constant's name and reading it back through valueOf.
 */
package action

import android.os.Parcel
import android.os.Parcelable

/**
 * isRequiredPrimaryController defaults to true; only TRY_AGAIN and CONTINUE pass false.
 */
enum class ButtonType(
    val typeName: String,
    val isRequiredPrimaryController: Boolean = true
) : Parcelable {

    TRY_AGAIN("try_again", false),
    CONTINUE("continue", false),
    GO_SHOP("go_shop"),
    GO_PROFILE("go_profile"),
    GO_ORDER_INFO_SCREEN("go_order_info_screen"),
    OPEN_ORDER_DETAILS("open_order_details"),
    GO_MAIN_SCREEN("go_main_screen"),
    AUTHORIZATION("authorization"),
    CANCEL("cancel"),
    LOYALTY_DELIVERY_ALFA_CARD("delivery_or_offer"),
    APPLY_SPECIAL_DISCOUNT("apply_special_discount"),
    BIND_CARD_ACQUIRING("binding_url"),
    ATTACH_ALFA_CARD("requisites_add_card_url"),
    REPLENISH_CARD("requisites_replenishment_url"),
    ROLL_OUT_ALFA_CARD("anketa_url"),
    DELIVERY_ALFA_CARD("delivery_url"),
    // The special-offer dialog's buttons (app.card.flow.SpecialButtonClickListener).
    ADD_CARD("add_card"),
    LOYALTY_POINTS("loyalty_points"),
    ALFABANK("alfabank"),
    NEXT_PAY("next_pay"),
    FAILURE_PAY("failure_pay"),
    ALFABANK_SELECTION("alfabank_selection"),
    CLOSE_NOTIFICATION("close_notification");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes name, not typeName, so the reader must look the constant up by that name, and
        // renaming a constant changes what is written.
        dest.writeString(name)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonType> = object : Parcelable.Creator<ButtonType> {
            // A null string fails at !!, and a name that matches no constant makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): ButtonType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ButtonType?> = arrayOfNulls(size)
        }
    }
}
