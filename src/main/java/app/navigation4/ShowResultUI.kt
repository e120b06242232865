/*
 * Navigation request for R.id.showResultUI that passes one ResultScreenUIConfig under the key
 * "config". It chooses putParcelable or putSerializable by which interface the class implements.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import androidx.navigation.NavDirections
import java.io.Serializable

data class ShowResultUI(
    val config: ResultScreenUIConfig,
) : NavDirections {
    override val actionId: Int get() = R.id.showResultUI

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() =
        Bundle().apply {
            // Parcelable is tried first, so a class implementing both interfaces is stored as
            // Parcelable. Implementing neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ResultScreenUIConfig::class.java)) {
                putParcelable("config", this@ShowResultUI.config as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResultScreenUIConfig::class.java)) {
                putSerializable("config", this@ShowResultUI.config as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ResultScreenUIConfig::class.java.name +
                        " must implement Parcelable or Serializable or must " + "be an Enum.",
                )
            }
        }
}
