/*
 * Bundles many small, unrelated state transforms behind one function object, with the
 * constructor's integer choosing the branch. Each branch casts its input to the type it expects,
 * so pairing an index with the wrong value type throws ClassCastException. The branches cover
 * wishlist flags and list swaps, login state resets, document sheet copies, navigating up, sheet
 * visibility and integer halving. The PaginationMeta constructor always selects case 28.
 */
package app.wishlist

import androidx.navigation.NavController
import app.documents2.DocumentsBottomSheetState
import app.login.LoginViewModelState
import app.screen2.ValueHolder
import app.garlevik.PaginationMeta
import app.widget.content2.EmptyItem
import app.widget.content2.LoadingItem
import app.wishlist.model.WishlistStore
import androidx.compose.material3.SheetValue
import statehelpers.swapLastEmptyItem
import statehelpers.swapLastLoadingItem
import statehelpers.withSelectedOption
import storecontent.Content
import storecontent.DetailedStoreState
import wishlist.event.WishlistState

// Shared function object: caseIndex selects which transform is applied to the input value.
internal class WishlistStateReducer(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The argument is ignored; only its type selects this constructor.
     */
    constructor(paginationMeta: PaginationMeta) : this(28)

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> (value as WishlistState).withSelectedOption(false, null)
            1 -> (value as WishlistState).copy(
                errorDialog = null
            )
            2 -> (value as WishlistState).copy(
                isLoading = false,
                isRefreshing = false
            )
            3 -> (value as WishlistState).withSelectedOption(
                true,
                null
            )
            4 -> (value as WishlistState).copy(
                isLoading = true
            )
            5 -> (value as WishlistState).swapLastLoadingItem()
            6 -> (value as WishlistState).swapLastLoadingItem()
            7 -> (value as WishlistState).withSelectedOption(false, null)
            8 -> (value as WishlistState).copy(
                errorDialog = null
            )
            9 -> (value as WishlistStore).name
            10 -> (value as WishlistState).copy(
                isPageLoading = true
            )
            11 -> (value as WishlistState).swapLastEmptyItem()
            12 -> (value as WishlistState).swapLastEmptyItem()
            // Identity: returns the input unchanged.
            13 -> value
            // Returns Unit whatever the input.
            14 -> Unit
            // True for every sheet value except Hidden.
            15 -> (value as SheetValue) != SheetValue.Hidden
            // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
            16 -> (value as Int) / 2
            17 -> (value as Int) / 2
            18 -> {
                (value as NavController).navigateUp()
                Unit
            }
            // A copy() with no arguments yields a new instance equal to the input.
            19 -> (value as DocumentsBottomSheetState).copy()
            20 -> (value as DocumentsBottomSheetState).copy()
            21 -> (value as LoginViewModelState).copy(
                dialog = null
            )
            22 -> (value as LoginViewModelState).copy(
                event = null
            )
            23 -> (value as LoginViewModelState).copy()
            24 -> (value as LoginViewModelState).copy(
                isLoading = true
            )
            25 -> (value as LoginViewModelState).copy(
                event = ValueHolder<Boolean>()
            )
            26 -> (value as LoginViewModelState).copy(
                error = null,
                isLoading = false
            )
            27 -> {
                (value as NavController).navigateUp()
                Unit
            }
            28 -> {
                val detailedStoreState = value as DetailedStoreState
                val uiState = detailedStoreState.uiState
                // UI states that are not Content pass through unchanged.
                if (uiState is Content) {
                    val mutableList = uiState.contentItems.toMutableList()
                    // Only the last LoadingItem is removed, and an EmptyItem is appended even when
                    // none was found. For example, [A, Loading, B] becomes [A, B, Empty] and [A]
                    // becomes [A, Empty].
                    val index = uiState.contentItems.indexOfLast { it is LoadingItem }
                    if (index >= 0) {
                        mutableList.removeAt(index)
                    }
                    mutableList.add(EmptyItem())
                    detailedStoreState.copy(uiState = uiState.copy(contentItems = mutableList))
                } else {
                    detailedStoreState
                }
            }
            else -> {
                // Any index outside 0 to 28 clears eridBottomSheetData on Content UI state and
                // returns other states as they are.
                val detailedStoreState = value as DetailedStoreState
                val uiState = detailedStoreState.uiState
                val content = uiState as? Content
                if (content != null) {
                    val copy = content.copy(eridBottomSheetData = null)
                    detailedStoreState.copy(uiState = copy)
                } else {
                    detailedStoreState
                }
            }
        }
    }
}
