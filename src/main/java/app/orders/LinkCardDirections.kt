/*
 * Navigation action to the card-linking destination, carrying one non-null source string.
 */
package app.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public data class LinkCard(
  public val source: String,
) : NavDirections {
  public override val actionId: Int = R.id.linkCard

  /**
   * A new Bundle is built on every read, so changing it does not alter this object.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }
}
