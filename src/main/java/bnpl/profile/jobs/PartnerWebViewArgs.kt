/*
 * Holds the navigation arguments of the partner web view and rebuilds them from a Bundle: one
 * required partner URL and two optional event strings.
 */
package bnpl.profile.jobs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl
import java.io.Serializable

data class PartnerWebViewArgs(
    val partnerUrl: PartnerUrl,
    val eventName: String?,
    val eventStyle: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartnerWebViewArgs {
            // Set first so the bundle can unparcel the app's PartnerUrl class when it is read
            // below.
            bundle.setClassLoader(PartnerWebViewArgs::class.java.classLoader)
            if (!bundle.containsKey("partnerUrl")) {
                throw IllegalArgumentException("Required argument \"partnerUrl\" is missing and does not have an android:defaultValue")
            }
            // Fails when PartnerUrl is neither Parcelable nor Serializable, since only those forms
            // can be read back from a bundle here.
            if (!Parcelable::class.java.isAssignableFrom(PartnerUrl::class.java) &&
                !Serializable::class.java.isAssignableFrom(PartnerUrl::class.java)
            ) {
                throw UnsupportedOperationException(
                    PartnerUrl::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // A key that is present but holds null still fails here, so partnerUrl is never null
            // once the args are built.
            @Suppress("DEPRECATION")
            val partnerUrl = bundle.get("partnerUrl") as PartnerUrl?
                ?: throw IllegalArgumentException("Argument \"partnerUrl\" is marked as non-null but was passed a null value.")
            // A missing key gives null, the same result as a key stored with a null value.
            val eventName = if (bundle.containsKey("eventName")) bundle.getString("eventName") else null
            val eventStyle = if (bundle.containsKey("eventStyle")) bundle.getString("eventStyle") else null
            return PartnerWebViewArgs(partnerUrl, eventName, eventStyle)
        }
    }
}
