/*
 * Implements a composable (PaddingValues) -> Unit content that renders either a payment web view
 * or a wishlist screen. Each public constructor stores a variant tag with its arguments in untyped
 * fields. invoke switches on that tag and casts the fields back to the types that constructor
 * took. The wishlist branch then picks a loading, error or content view from the state's status,
 * with padding derived from the incoming values.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.payment.QuickPaymentInfo
import app.payment4.RootDetector
import app.product.util.showItem
import app.error.ErrorMapper
import app.ui.banner.ActionBanner
import wishlist.event.ContentState
import wishlist.event.ErrorState
import wishlist.event.LoadingState
import wishlist.event.WishlistState

/**
 * The constructor is private, so variant can only be 0 or 1, which keeps the casts in invoke
 * matched to the stored types.
 */
class PaymentContentLambda private constructor(
    private val variant: Int,
    private val info: Any,
    private val state: Any,
    private val onAction: (CheckoutScreenAction) -> Unit,
    private val enabled: Boolean,
) : @Composable (PaddingValues) -> Unit {

    constructor(
        info: QuickPaymentInfo,
        state: RootDetector,
        onAction: (CheckoutScreenAction) -> Unit,
        enabled: Boolean,
    ) : this(0, info, state, onAction, enabled)

    constructor(
        info: WishlistState,
        onAction: (CheckoutScreenAction) -> Unit,
        state: ShopsNavigation,
        enabled: Boolean,
    ) : this(1, info, state, onAction, enabled)

    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        when (variant) {
            0 -> {
                // The web view loads the payment info's redirectUrl, with the caller's padding
                // applied as a modifier.
                val redirectUrl = (info as QuickPaymentInfo).redirectUrl
                AppContainer.paymentWebView(
                    rootDetector = state as RootDetector,
                    url = redirectUrl,
                    modifier = Modifier.padding(paddingValues),
                    enabled = enabled,
                    onAction = onAction,
                )
            }
            else -> {
                val defaultPaddingValue = dimensionResource(2131165270)
                // defaultPadding replaces start and end with 16.dp and bottom with the resource
                // dimension; noPadding replaces only the bottom. For example, with an incoming
                // start of 0, defaultPadding has a start of 16.dp.
                val defaultPadding = paddingValues.copy(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = defaultPaddingValue,
                )
                val noPadding = paddingValues.copy(bottom = defaultPaddingValue)

                when (val deeplinkStatus = (info as WishlistState).stateStatus) {
                    is LoadingState -> {
                        showItem(
                            deeplinkInformation = ActionBanner(),
                            modifier = Modifier.padding(noPadding),
                        )
                    }

                    is ErrorState -> {
                        ErrorMapper.showError(
                            error = deeplinkStatus.error,
                            paddingValues = defaultPadding,
                            backAction = remember(onAction) {
                                composableLambda(24, onAction)
                            },
                        )
                    }

                    is ContentState -> {
                        // The whole WishlistState goes to the content view, not just its status,
                        // together with the navigation object cast from state.
                        WishlistScreens.WishlistContent(
                            deeplinkStatus = info,
                            onAction = onAction,
                            appLinkInfo = state as ShopsNavigation,
                            paddingValues = noPadding,
                            enabled = enabled,
                        )
                    }
                }
            }
        }
    }
}
