/*
 * Singleton client status writing one placeholder int, which ParcelableCreator case 1 consumes
 * before returning this same instance.
 */
package app.loyalty

import android.os.Parcel
import com.valvotra.bnpl.data.local.entity.ClientStatus

data object Client : ClientStatus() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = ParcelableCreator<Client>(1)
}
