/*
 * Rebuilds the dialog's two required navigation arguments, an OptionDiscount and a ClientStatus,
 * from either a Bundle or a SavedStateHandle. Both readers follow the same order: check that the
 * key exists, check that the type can be stored as Parcelable or Serializable, read it, then
 * reject null. Any failure throws instead of giving a default, so a caller gets either both values
 * or an exception.
 */
package app.discount

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import java.io.Serializable

/**
 * Both fields are non-null, and neither reader has a fallback value for them.
 */
data class DiscountAlfaDialogFragmentArgs(
  val option: OptionDiscount,
  val clientStatus: ClientStatus
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscountAlfaDialogFragmentArgs {
      // Sets the bundle's class loader to this class's loader before reading, so that stored
      // Parcelable or Serializable values resolve to the app's classes.
      bundle.classLoader = DiscountAlfaDialogFragmentArgs::class.java.classLoader
      val __option : OptionDiscount?
      if (bundle.containsKey("option")) {
        // The type test depends only on the declared class, so in a given build this branch either
        // always passes or always throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(OptionDiscount::class.java) ||
            Serializable::class.java.isAssignableFrom(OptionDiscount::class.java)) {
          __option = bundle.get("option") as OptionDiscount?
        } else {
          throw UnsupportedOperationException(OptionDiscount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__option == null) {
          throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      val __clientStatus : ClientStatus?
      if (bundle.containsKey("clientStatus")) {
        if (Parcelable::class.java.isAssignableFrom(ClientStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(ClientStatus::class.java)) {
          __clientStatus = bundle.get("clientStatus") as ClientStatus?
        } else {
          throw UnsupportedOperationException(ClientStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__clientStatus == null) {
          throw IllegalArgumentException("Argument \"clientStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clientStatus\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both keys were present, of a storable type and non-null.
      return DiscountAlfaDialogFragmentArgs(__option, __clientStatus)
    }

    /**
     * Same checks as fromBundle, but reads from a SavedStateHandle; there is no class loader step,
     * and the null messages lack the trailing period.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiscountAlfaDialogFragmentArgs {
      val __option : OptionDiscount?
      if (savedStateHandle.contains("option")) {
        if (Parcelable::class.java.isAssignableFrom(OptionDiscount::class.java) ||
            Serializable::class.java.isAssignableFrom(OptionDiscount::class.java)) {
          __option = savedStateHandle.get<OptionDiscount?>("option")
        } else {
          throw UnsupportedOperationException(OptionDiscount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__option == null) {
          throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      val __clientStatus : ClientStatus?
      if (savedStateHandle.contains("clientStatus")) {
        if (Parcelable::class.java.isAssignableFrom(ClientStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(ClientStatus::class.java)) {
          __clientStatus = savedStateHandle.get<ClientStatus?>("clientStatus")
        } else {
          throw UnsupportedOperationException(ClientStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__clientStatus == null) {
          throw IllegalArgumentException("Argument \"clientStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clientStatus\" is missing and does not have an android:defaultValue")
      }
      return DiscountAlfaDialogFragmentArgs(__option, __clientStatus)
    }
  }
}
