/*
 * Builds directions for the show_registration action, carrying one non-null source string under
 * "source". A new Bundle is built on each read, and equality, hash and text all depend only on
 * source.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public class ShowRegistration(
  public val source: String,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.show_registration

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ShowRegistration

    if (source != other.source) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = source.hashCode()
    return result
  }

  public override fun toString(): String = "ShowRegistration(" +
      "source=$source" +
      ")"
}
