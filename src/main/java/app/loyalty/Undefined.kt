/*
 * Client status carrying a free-form code; it parcels only that string, which ParcelableCreator
 * case 4 reads back into a new Undefined.
 */
package app.loyalty

import android.os.Parcel
import com.valvotra.bnpl.data.local.entity.ClientStatus

data class Undefined(val code: String) : ClientStatus() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator<Undefined>(4)
    }
}
