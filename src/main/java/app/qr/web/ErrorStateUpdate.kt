package app.qr.web

import checkout.event.PaymentCheckoutState
import events2.ErrorData
import events2.LandingState
import app.seller.AppContainer
import errorcodes.ErrorCode
import app.error.DetailedException
import extensions.withWishlistError
import app.feed.VideoFeedState
import app.state2.Failure
import loadstate.LoadState
import app.login.LoginErrorData
import app.login.LoginViewModelState
import app.login.RetryType
import app.loyalty2.LoyaltyPromoState
import app.mainscreen.ContentError
import app.mainscreen.MainScreenState
import offline.withOfflineError
import app.payment2.OrderDetailsViewModelState
import partners.DiscountResolver
import partners.OfflineErrorData
import partners.OfflineState
import product.ProductInitialError
import profile.ProfileEditState
import reducers.withScreenError
import screens.ScreenErrorState
import screens.ScreenState
import app.feature.toggle.FeatureTogglesState
import wishlist.WishlistErrorState
import wishlist.event.WishlistState

// State updates that record [error]; [caseId] selects which update this instance applies.
class ErrorStateUpdate(
    val error: Throwable,
    val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * Each case casts p1 to one fixed state type, so a caseId paired with the wrong state throws
     * ClassCastException. Every case other than 10 returns a copy of p1.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Most cases pass error through AppContainer.toBaseIOException before storing it. Cases 3,
        // 6, 19, 20, 27, 28 and the else branch keep the raw Throwable.
        0 -> (p1 as OfflineState).withOfflineError(OfflineErrorData(AppContainer.toBaseIOException(error), DiscountResolver))
        2 -> (p1 as ScreenState).withScreenError(ScreenErrorState(AppContainer.toBaseIOException(error)))
        // A null or blank error message falls back to the fixed toast text, so the toast is never
        // empty.
        3 -> (p1 as FeatureTogglesState).copy(
            showUpdateFromRemoteLoading = false,
            toastErrorText = error.message?.takeIf { it.isNotBlank() }
                ?: "Ошибка обновления тогглов с ремоута",
        )
        // Refreshing is turned off here so a failed pull-to-refresh does not leave the indicator
        // running.
        4 -> (p1 as MainScreenState).copy(
            isRefreshing = false,
            screenStatus = ContentError(AppContainer.toBaseIOException(error)),
        )
        // Case 5 (the brand page's) is the load error of app/pages/load/PageStore.kt.
        // Case 6 (the order's failed loyalty options check) is app/qr/web/LoyaltyOptionsError.kt.
        // These positional copy calls depend on constructor parameter order. Reordering fields in
        // LandingState or ProductCardState(V2) silently changes what gets cleared.
        7 -> (p1 as LandingState).copy(false, ErrorData(AppContainer.toBaseIOException(error)), null, null)
        // Case 8 (the product card's first load) is LoadFailed in app/ads/ProductCardV2Updates.kt.
        // Case 9 (the product card's) is the load error of ProductCardScreenViewModel (productcard/presentation/view).
        // This returns a new ProductInitialError and ignores p1, so the previous state is replaced
        // entirely.
        10 -> ProductInitialError(AppContainer.toBaseIOException(error))
        11 -> (p1 as WishlistState).withWishlistError(WishlistErrorState(AppContainer.toBaseIOException(error)))
        12 -> (p1 as WishlistState).withWishlistError(WishlistErrorState(AppContainer.toBaseIOException(error)))
        // Case 14 (the sign-in's failed initial load) is app/qr/web/LoginInitError.kt.
        // Cases 15 to 17 each clear only the input that failed: the token, the answer or the code.
        // The retry type selects which step is repeated.
        15 -> (p1 as LoginViewModelState).copy(
            captchaToken = null,
            errorData = LoginErrorData(AppContainer.toBaseIOException(error), RetryType.RETRY_CAPTCHA),
        )
        16 -> (p1 as LoginViewModelState).copy(
            captchaAnswer = null,
            errorData = LoginErrorData(AppContainer.toBaseIOException(error), RetryType.RETRY_CAPTCHA),
        )
        17 -> (p1 as LoginViewModelState).copy(
            verificationCode = null,
            errorData = LoginErrorData(AppContainer.toBaseIOException(error), RetryType.RETRY_VERIFY_CODE),
        )
        // Case 18 (the store page's) is withLoadError in app/offer/DetailedStoreReducers.kt.
        // Cases 19 and 20 (the review and stars sheets' failed config loads) are app/qr/web/RatingLoadErrors.kt.
        // Case 22 (the same as 21) is app/qr/web/RegistrationErrorUpdate.kt.
        // If error is not a DetailedException, this case throws ClassCastException.
        23 -> {
            // Maps the numeric error code onto the matching ErrorCode entry, if any
            val code = (error as DetailedException).code
            // A code with no matching entry yields null, so errorCode is cleared rather than left
            // stale.
            val errorCode = ErrorCode.entries.find { it.code == code }
            (p1 as ProfileEditState).copy(errorCode = errorCode)
        }
        24 -> (p1 as ProfileEditState).copy(coreException = AppContainer.toBaseIOException(error))
        // Case 25 (the seller page's) is the load error of screens/SellerViewModel.kt.
        // The blocking flag is cleared together with the error so acquiring does not stay blocked
        // after a failure.
        26 -> (p1 as PaymentCheckoutState).copy(isAcquiringBlocking = false, postPaymentUiState = AppContainer.toBaseIOException(error))
        // Case 27 (the loyalty promo's failed load) is PromoLoadFailed in app/loyalty2/PromoLoadResult.kt.
        // Case 28 (the loyalty date picker's failed load) is app/actions/failure/FailureAction.kt.
        else -> (p1 as VideoFeedState).copy(false, null, error)
    }
}
