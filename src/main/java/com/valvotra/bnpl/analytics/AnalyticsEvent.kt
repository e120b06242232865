/*
 * Holds an analytics event's name and an insertion-ordered parameter map; parcelling keeps only
 * the name.
 */
package com.valvotra.bnpl.analytics

import android.os.Parcel
import android.os.Parcelable

open class AnalyticsEvent(val eventName: String) : Parcelable {
    open val parameters: MutableMap<String, Any?> = LinkedHashMap()

    /**
     * Null when no "eventStyle" entry exists or it is not a String.
     */
    val eventStyle: String? get() = parameters["eventStyle"] as? String

    open val isEnabled: Boolean = true

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsEvent> = object : Parcelable.Creator<AnalyticsEvent> {
            // Restores a plain AnalyticsEvent with empty parameters; a null name becomes empty.
            override fun createFromParcel(source: Parcel): AnalyticsEvent =
                AnalyticsEvent(source.readString().orEmpty())

            override fun newArray(size: Int): Array<AnalyticsEvent?> = arrayOfNulls(size)
        }
    }
}
