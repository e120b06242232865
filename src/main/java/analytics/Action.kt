/*
 * Carries an action's name across a Parcel by writing only that string; the companion's CREATOR
 * rebuilds it.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import app.loyalty.ParcelableCreator

data class Action(val name: String) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR = ParcelableCreator<Action>(23)
	}
}
