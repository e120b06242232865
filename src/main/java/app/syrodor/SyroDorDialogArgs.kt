/*
 * Reads the required "option" navigation argument from a Bundle into a typed args object.
 * fromBundle throws IllegalArgumentException when the key is absent or holds null, and
 * UnsupportedOperationException when the option type is neither Parcelable nor Serializable.
 */
package app.syrodor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

data class SyroDorSuccessfullyDialogFragmentArgs(
   val option: OptionSpecialAlfa
) : NavArgs {

   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): SyroDorSuccessfullyDialogFragmentArgs {
         // The class loader is set before reading so that the bundle can unparcel the option's
         // class.
         bundle.setClassLoader(SyroDorSuccessfullyDialogFragmentArgs::class.java.classLoader)
         if (!bundle.containsKey("option")) {
            throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
         } else {
            // This check tests the class itself, not the stored value, so it gives the same result
            // for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java) && !Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
               throw UnsupportedOperationException(OptionSpecialAlfa::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
               val option = bundle.get("option") as OptionSpecialAlfa?
               if (option == null) {
                  throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value.")
               }
               return SyroDorSuccessfullyDialogFragmentArgs(option)
            }
         }
      }
   }
}
