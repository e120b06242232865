/*
 * Opens the loyalty bottom sheet for the chosen option date, passing the loaded order's id and the
 * loyalty theme mode. It always returns the state unchanged.
 */
package app.loyalty2

import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.core.view.ThemeMode
import app.dispatch.LocationTracker
import app.loyalty.LoyaltyOptionPromo
import app.state2.ActionContext
import app.state2.Tagged
import timber.log.Timber

class ShowDatePickerCoroutine(
        val dialogHost: LocationTracker
) : suspend (ActionContext<LoyaltyPromoState>) -> Tagged {
    override suspend fun invoke(context: ActionContext<LoyaltyPromoState>): Tagged {
        try {
            // data fails when content is not loaded; the catch below logs it and the picker
            // is not shown.
            val orderId = ((context.state as LoyaltyPromoState).content.data as LoyaltyOptionPromo).order!!.orderId
            val option = (context.action as ShowDatePickerAction).optionDate
            dialogHost.navigator.navigate(
                    ShowLoyaltyBottomSheetAction(
                            CardInfo("", "", ""),
                            orderId,
                            option,
                            "",
                            "",
                            ThemeMode.THEME_MODE_LOYALTY
                    )
            )
        } catch (e: Exception) {
            // Catches any Exception, so a null order from !! or a wrong action type is logged too
            // instead of failing the action.
            Timber.e(e, "Cannot show change DatePicker")
        }

        // Navigation is only a side effect; nothing in the state records that the sheet is open.
        return context.state
    }
}
