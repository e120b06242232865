/*
 * Applies one of many state transformations chosen by an integer code, casting the untyped
 * argument to the type that code expects. Callers such as the offer coroutines construct it with a
 * fixed code, so each code must stay bound to the same transformation. An argument of the wrong
 * type throws ClassCastException, and unlisted codes fall through to the payment checkout branch.
 */
package app.offer

import androidx.sqlite.SQLiteConnection
import app.account.AccountState
import app.account.withProgress
import app.account.withRefreshing
import app.history.HistoryContent
import app.history.HistoryError
import app.history.HistoryState
import app.loginmethods.LoginMethodsState
import app.loginmethods.applySelection
import checkout.event.PaymentCheckoutState
import app.payment.withErrorMessage
import app.profile.InitialStep
import app.profile.ProfileState
import app.profile.withLoading
import app.storecontent.Content
import storecontent.DetailedStoreState
import app.storecontent.PageError
import app.storecontent.setDefaultState
import app.storeitems.EmptyItem
import app.storeitems.LoadingItem
import com.google.crypto.tink.shaded.protobuf.t0_2
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

class StateReducer(private val code: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Codes 0 and 1 give the same result. Codes 13 to 17 act on ProfileState, and codes 18 to
        // 23 act on AccountState.
        return when (code) {
            0 -> (arg as DetailedStoreState).setDefaultState()

            1 -> (arg as DetailedStoreState).setDefaultState()

            // Code 2 is the store page's hideMeltaRexDialog in app/offer/DetailedStoreReducers.kt (moved).

            3 -> (arg as DetailedStoreState).copy(uiState = PageError)

            // Marks the end of a paged list. For items [A, Loading, B, Loading], the last loading
            // item is removed and an EmptyItem is appended, giving [A, Loading, B, Empty].
            4 -> {
                val state = arg as DetailedStoreState
                // Non-content states, such as the error page, pass through unchanged.
                val currentUiState = state.uiState as? Content ?: return state
                val updatedItems = currentUiState.contentItems.toMutableList()
                val indexOfLastLoadingItem = updatedItems.indexOfLast { it is LoadingItem }

                // With no loading item, indexOfLast returns -1 and only the EmptyItem is added.
                if (indexOfLastLoadingItem >= 0) {
                    updatedItems.removeAt(indexOfLastLoadingItem)
                }

                updatedItems.add(EmptyItem())

                state.copy(uiState = currentUiState.copy(contentItems = updatedItems))
            }

            // Looks up the class's serializer, falling back to a PolymorphicSerializer for
            // interfaces and to null for other classes without one.
            5 -> {
                val kClass = arg as KClass<Any>
                kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }

            6 -> {
                val kClass = arg as KClass<Any>
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // Makes the result of the same lookup as code 5 accept null values. A missing
                // serializer still yields null.
                serializer?.nullable
            }

            7 -> (arg as LoginMethodsState).applySelection(null)

            8 -> (arg as LoginMethodsState).copy(isLoginAltEnabled = false, message = null)

            9 -> (arg as LoginMethodsState).copy(isLoginAltEnabled = true)

            // Deletes every row of the notifications table. Unit is returned because the reducer
            // must produce a value.
            10 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM notifications")
                // A single step runs the delete, and finally closes the statement even if step
                // throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Same as code 10, but for the history table.
            11 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM notifications_history")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            13 -> (arg as ProfileState).copy(isDialogVisible = true)

            14 -> (arg as ProfileState).copy(isDialogVisible = false)

            15 -> (arg as ProfileState).withLoading(false)

            16 -> (arg as ProfileState).withLoading(true)

            17 -> (arg as ProfileState).copy(step = InitialStep)

            18 -> (arg as AccountState).withProgress(false)

            19 -> (arg as AccountState).copy(isLoading = false)

            20 -> (arg as AccountState).withProgress(false)

            21 -> (arg as AccountState).copy(isConfirmationVisible = true, error = null)

            22 -> (arg as AccountState).withProgress(true)

            23 -> (arg as AccountState).withRefreshing(false)

            // Clears the selected history item, but only when content is shown.
            24 -> {
                val state = arg as HistoryState
                val content = state.uiState as? HistoryContent
                if (content != null) {
                    state.copy(uiState = content.copy(selectedItem = null))
                } else {
                    state
                }
            }

            25 -> (arg as HistoryState).copy(uiState = HistoryError)

            26 -> t0_2.p(arg as PaymentCheckoutState)

            27 -> {
                val state = arg as PaymentCheckoutState
                // A null payload stays null through the safe call.
                state.copy(contentPayload = state.contentPayload?.copy(isAdaptedPaymentMethod = false))
            }

            28 -> t0_2.R(arg as PaymentCheckoutState)

            else -> (arg as PaymentCheckoutState).withErrorMessage("")
        }
    }
}
