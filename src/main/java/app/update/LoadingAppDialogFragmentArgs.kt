/*
 * Holds the dialog's navigation arguments, a screen id and a flag, and rebuilds them from a Bundle
 * or a SavedStateHandle. Both readers fall back to an empty string and false when a key is absent,
 * and both throw IllegalArgumentException when screenId is present but null. Only the
 * SavedStateHandle reader also rejects a null flag.
 */
package app.update

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoadingAppDialogFragmentArgs(
    val screenId: String = "",
    val needAnotherDialogAfter: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoadingAppDialogFragmentArgs {
            // The class loader is set before any read, so the Bundle can unparcel its contents
            // using this app's classes.
            bundle.setClassLoader(LoadingAppDialogFragmentArgs::class.java.classLoader)
            val __screenId : String?
            if (bundle.containsKey("screenId")) {
                __screenId = bundle.getString("screenId")
                // A key that is present but holds null is an error, whereas an absent key falls
                // back to the empty string.
                if (__screenId == null) {
                    throw IllegalArgumentException("Argument \"screenId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __screenId = ""
            }
            val __needAnotherDialogAfter : Boolean
            if (bundle.containsKey("needAnotherDialogAfter")) {
                // getBoolean returns false for a stored null, so this path needs no null check.
                __needAnotherDialogAfter = bundle.getBoolean("needAnotherDialogAfter")
            } else {
                __needAnotherDialogAfter = false
            }
            return LoadingAppDialogFragmentArgs(
                __screenId, __needAnotherDialogAfter
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoadingAppDialogFragmentArgs {
            val __screenId : String?
            if (savedStateHandle.contains("screenId")) {
                __screenId = savedStateHandle["screenId"]
                if (__screenId == null) {
                    throw IllegalArgumentException("Argument \"screenId\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenId = ""
            }
            val __needAnotherDialogAfter : Boolean?
            if (savedStateHandle.contains("needAnotherDialogAfter")) {
                // The handle's values are untyped, so a stored null must be rejected here before
                // it reaches the non-null constructor field.
                __needAnotherDialogAfter = savedStateHandle["needAnotherDialogAfter"]
                if (__needAnotherDialogAfter == null) {
                    throw IllegalArgumentException("Argument \"needAnotherDialogAfter\" of type boolean does not support null values")
                }
            } else {
                __needAnotherDialogAfter = false
            }
            return LoadingAppDialogFragmentArgs(
                __screenId,
                __needAnotherDialogAfter
            )
        }
    }
}
