package app.error

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorOptionParcelTest {

    // The error screens get the flow they failed in as one of these options; each creator kind of
    // stub.ModelCreator must give back the very option that was written.
    @Test
    fun eachOptionComesBackAsItselfThroughItsCreator() {
        val options: List<Pair<Parcelable, Parcelable.Creator<*>>> = listOf(
            CardOption to CardOption.CREATOR, ChangeUserDataOption to ChangeUserDataOption.CREATOR,
            DeleteAccountOption to DeleteAccountOption.CREATOR, EarlyRepaymentOption to EarlyRepaymentOption.CREATOR,
            LoyaltyOptionPaymentOption to LoyaltyOptionPaymentOption.CREATOR, PaymentOption to PaymentOption.CREATOR,
            RegistrationOption to RegistrationOption.CREATOR, RequestLoginOption to RequestLoginOption.CREATOR,
            SbpBindingEarlyRepaymentOption to SbpBindingEarlyRepaymentOption.CREATOR,
            SbpEarlyRepaymentOption to SbpEarlyRepaymentOption.CREATOR,
            SbpPaymentOptionOption to SbpPaymentOptionOption.CREATOR, SendSmsOption to SendSmsOption.CREATOR,
            TokenOption to TokenOption.CREATOR,
        )
        for ((option, creator) in options) {
            val parcel = Parcel.obtain()
            option.writeToParcel(parcel, 0)
            parcel.writeString("next")
            parcel.setDataPosition(0)
            assertSame(option, creator.createFromParcel(parcel))
            // The marker is consumed, so what the parcel holds after the option still reads.
            assertEquals("next", parcel.readString())
            parcel.recycle()
        }
    }
}
