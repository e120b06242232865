/*
 * Navigation arguments for a result screen, rebuilt from a Bundle by fromBundle: a required
 * ResultConfig under the key config, optional AnalyticsEventParameters and an optional string.
 */
package app.result4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.result.ResultConfig
import java.io.Serializable

data class ResultFragmentArgs(
  val resultConfig: ResultConfig,
  val analyticsParameters: AnalyticsEventParameters?,
  val navDestination: String?
) : NavArgs {
  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResultFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that the Parcelable or
      // Serializable values inside can be unmarshalled.
      bundle.classLoader = ResultFragmentArgs::class.java.classLoader
      val __resultConfig : ResultConfig?
      if (bundle.containsKey("config")) {
        // A runtime check on the declared type: a type that is neither Parcelable nor Serializable
        // gets UnsupportedOperationException before anything is read.
        if (Parcelable::class.java.isAssignableFrom(ResultConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(ResultConfig::class.java)) {
          __resultConfig = bundle.get("config") as ResultConfig?
        } else {
          throw UnsupportedOperationException(ResultConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A config key that is present but null, and a config key that is absent, both throw
        // IllegalArgumentException, so resultConfig is never null afterwards.
        if (__resultConfig == null) {
          throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
      }
      // Unlike config, an absent analyticsEventParameters key yields null instead of an error.
      val __analyticsEventParameters : AnalyticsEventParameters?
      if (bundle.containsKey("analyticsEventParameters")) {
        if (Parcelable::class.java.isAssignableFrom(AnalyticsEventParameters::class.java) ||
            Serializable::class.java.isAssignableFrom(AnalyticsEventParameters::class.java)) {
          __analyticsEventParameters = bundle.get("analyticsEventParameters") as
              AnalyticsEventParameters?
        } else {
          throw UnsupportedOperationException(AnalyticsEventParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __analyticsEventParameters = null
      }
      // The string stored under analyticsEventName is what becomes navDestination in the returned
      // object.
      val __analyticsEventName : String?
      if (bundle.containsKey("analyticsEventName")) {
        __analyticsEventName = bundle.getString("analyticsEventName")
      } else {
        __analyticsEventName = null
      }
      return ResultFragmentArgs(__resultConfig, __analyticsEventParameters, __analyticsEventName)
    }
  }
}
