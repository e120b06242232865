/*
 * Turns landing screen actions into navigator calls and keeps the screen's text input. Two change
 * actions store entered values in fields without touching state. The state carries only an
 * optional message. GuidLink checks the stored url and sets an ErrorMessage instead of navigating
 * when the url is blank or has no guid query parameter, and MessageShown resets the message to
 * null.
 */
package app.landing

import android.content.Context
import android.net.Uri
import app.debug.mvi.Brand
import app.debug.mvi.Checkout
import app.debug.mvi.DetailedStore
import app.debug.mvi.Direction
import app.debug.mvi.EmptyQueryScreen
import app.debug.mvi.ErrorMessage
import app.debug.mvi.FastNavigationAction
import app.debug.mvi.FastNavigationState
import app.debug.mvi.GuidLink
import app.debug.mvi.MenuItemClicked
import app.debug.mvi.MessageShown
import app.debug.mvi.OrderPromo
import app.debug.mvi.PaymentCheckoutUrlChanged
import app.debug.mvi.ProductNavigation
import app.debug.mvi.ProductV2VariantIdChanged
import app.debug.mvi.ResumeStateG
import app.debug.mvi.ScreenRecordingCallback
import app.state3.StateViewModel
import com.valvotra.bnpl.productcard.api.LandingFromSource
import navigation.AppEnvironmentBuilder

class LandingViewModel(val navigator: AppEnvironmentBuilder, val context: Context) :
  StateViewModel<FastNavigationState>() {

  override fun createInitialState(): FastNavigationState = FastNavigationState(null)

  /**
   * Last value from ProductV2VariantIdChanged; while blank, OrderPromo falls back to its default
   * code.
   */
  var sourceCode: String = ""
  /**
   * Last value from PaymentCheckoutUrlChanged; only GuidLink reads it.
   */
  var url: String = ""

  fun handleAction(action: FastNavigationAction) {
    when (action) {
      is ScreenRecordingCallback -> navigator.back()
      is MenuItemClicked -> {
        // Every clicked menu item maps to exactly one navigator call, except GuidLink, which may
        // produce an error message instead.
        when (val source = action.menuItem) {
          is Checkout -> navigator.openCheckout("1304059DC")
          is OrderPromo -> navigator.openOrderPromo(sourceCode.ifBlank { "1000010DC" })
          is Direction -> navigator.openAllShops()
          is DetailedStore -> navigator.openDetailedStore(source.storeId)
          is ResumeStateG -> navigator.openLanding(LandingFromSource.PRODUCT_SCREEN)
          is ProductNavigation -> navigator.openProduct()
          is GuidLink -> {
            // Trimmed before both the blank check and parsing, so input made only of spaces counts
            // as empty.
            val trimmedUrl = url.trim()
            // The hardcoded branch skips all checks and runs even when the entered url is empty.
            if (source.useHardcodedUrl) {
              navigator.openByGuid("hard_coded_guid", "http://mp.shop.example/hard_coded_guid")
              return
            }
            if (trimmedUrl.isBlank()) {
              updateState {
                FastNavigationState(ErrorMessage("${context.getString(R.string.code)} не может быть пустым"))
              }
              return
            }
            // The guid is taken from the query of the entered link
            val guid = Uri.parse(trimmedUrl).getQueryParameter("guid")
            if (guid == null) {
              updateState { FastNavigationState(ErrorMessage(context.getString(R.string.url))) }
              return
            }
            navigator.openByGuid(guid, trimmedUrl)
          }
          is Brand -> navigator.openBrand("brandId")
          is EmptyQueryScreen -> navigator.openEmptyQuery("")
        }
      }
      is PaymentCheckoutUrlChanged -> {
        // Stored without updating state, so typing causes no recomposition.
        url = action.url
      }
      is MessageShown -> updateState { FastNavigationState(null) }
      is ProductV2VariantIdChanged -> {
        sourceCode = action.newVariantId
      }
    }
  }
}
