/*
 * Pairs an analytics event with the action taken on it, and makes the pair parcelable by writing
 * both as nested parcelables, the event first.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.analytics.AnalyticsEvent
import app.loyalty.ParcelableCreator

data class AnalyticsEventAction(
	val event: AnalyticsEvent,
	val eventAction: Action
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(event, flags)
		dest.writeParcelable(eventAction, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR = ParcelableCreator<AnalyticsEventAction>(22)
	}
}
