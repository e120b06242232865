/*
 * Navigation request for R.id.showRedesignResult whose only argument is a RedesignResultConfig
 * stored under "config". It is written as Parcelable or Serializable, depending on which interface
 * that class implements.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import androidx.navigation.NavDirections
import java.io.Serializable

data class ShowRedesignResult(
    val config: RedesignResultConfig,
) : NavDirections {
    override val actionId: Int get() = R.id.showRedesignResult

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() =
        Bundle().apply {
            // When RedesignResultConfig implements neither interface, every read of arguments
            // throws UnsupportedOperationException, because the config cannot be omitted.
            if (Parcelable::class.java.isAssignableFrom(RedesignResultConfig::class.java)) {
                putParcelable("config", this@ShowRedesignResult.config as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RedesignResultConfig::class.java)) {
                putSerializable("config", this@ShowRedesignResult.config as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RedesignResultConfig::class.java.name + " must implement Parcelable" +
                        " or Serializable or must be an Enum.",
                )
            }
        }
}
