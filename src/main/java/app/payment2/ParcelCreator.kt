/*
 * Rebuilds the package's parcelable option actions from a parcel, choosing the class by the type
 * code fixed at construction; SpecialAlfaOptionAction, for one, uses code 0. Codes 0 to 7 read an
 * option parcelable, code 4 then also a client status, and any other code reads a serialized zoned
 * date-time and wraps it in ZonedDateTimeWrapper. The reads must follow the order in which the
 * matching writeToParcel wrote the values.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.time.ZonedDateTime

class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            // Only type 1 passes a possibly null option through; the other classes take a
            // non-null option, so a null one fails here.
            0 -> SpecialAlfaOptionAction(source.readParcelable<OptionSpecialAlfa>(SpecialAlfaOptionAction::class.java.classLoader)!!)
            1 -> OpenOrderOptionParcel(source.readParcelable<OptionSpecialAlfa>(OpenOrderOptionParcel::class.java.classLoader))
            2 -> OptionStateParcel(source.readParcelable<OptionSpecialAlfa>(OptionStateParcel::class.java.classLoader)!!)
            3 -> OptionSelectionParcel(source.readParcelable<OptionSpecialAlfa>(OptionSelectionParcel::class.java.classLoader)!!)
            4 -> {
                // The option is read before the status, so the writer must write them in that
                // order; both must be non-null.
                val option = source.readParcelable<OptionSpecialAlfa>(OptionClientStatusParcel::class.java.classLoader)
                val status = source.readParcelable<ClientStatus>(OptionClientStatusParcel::class.java.classLoader)
                OptionClientStatusParcel(option!!, status!!)
            }
            5 -> OptionDetailParcel(source.readParcelable<OptionSpecialAlfa>(OptionDetailParcel::class.java.classLoader)!!)
            6 -> AlfaSelectionParcel(source.readParcelable<OptionSpecialAlfa>(AlfaSelectionParcel::class.java.classLoader)!!)
            7 -> AlfaPaymentParcel(source.readParcelable<OptionSpecialAlfa>(AlfaPaymentParcel::class.java.classLoader)!!)
            else -> ZonedDateTimeWrapper(source.readSerializable() as ZonedDateTime)
        }
    }

    /**
     * Returns a typed array for the same code. For example, code 3 with size 2 gives an
     * OptionSelectionParcel array of two nulls, cast to Array<Any?>; codes outside 0 to 7 give a
     * ZonedDateTimeWrapper array.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<SpecialAlfaOptionAction>(size)
            1 -> arrayOfNulls<OpenOrderOptionParcel>(size)
            2 -> arrayOfNulls<OptionStateParcel>(size)
            3 -> arrayOfNulls<OptionSelectionParcel>(size)
            4 -> arrayOfNulls<OptionClientStatusParcel>(size)
            5 -> arrayOfNulls<OptionDetailParcel>(size)
            6 -> arrayOfNulls<AlfaSelectionParcel>(size)
            7 -> arrayOfNulls<AlfaPaymentParcel>(size)
            else -> arrayOfNulls<ZonedDateTimeWrapper>(size)
        } as Array<Any?>
    }
}
