/*
 * Implements many small callbacks as one Function1 whose invoke switches on an integer opcode and
 * casts its single argument and the two captured values to the types that branch expects. Most
 * branches are state reducers: they take the current screen state and return a copy with a few
 * fields replaced. Other branches run Room SQLite statements on a connection, register suspend
 * handlers for result-screen actions, emit lazy-list items, react to a permission result, draw a
 * card border or build push-screen items. Branch 8 chains into branch 9 by building a new
 * DispatchingLambda and passing it to the view model's update. The opcode and the runtime types of
 * captured and extra must match the branch, because a mismatch fails with ClassCastException only
 * when invoke runs.
 */
package app.login

import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brinenix.BrineNixViewModel
import bankconfirmation.BankDataConfirmationError
import bankconfirmation.BankDataConfirmationState
import app.lorvador.DataValidationError
import bankconfirmation.Email
import cardborder.LoyaltyCardRenderer
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.LoadState
import checkout.event.PaymentCheckoutState
import app.payment.ClientCardLookup
import app.payment.NewOrderInfo
import app.payment.PaymentRegistrationStatusResult
import app.payment.PromocodeInfo
import checkoutapi.RegistrationResultStatus
import checkoutflags.setComponentFlagSix
import app.payment4.CardStateDefaults
import app.payment4.ContinuedError
import app.payment4.PaymentCheckoutContents
import app.payment4.PaymentMethod
import app.payment.PaymentStatus
import checkoutstate.applyPaymentUpdate
import checkoutstate.beginLoading
import checkoutstate.clearSelection
import app.auth.flow.CheckoutViewModel
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.data.local.entity.BankId
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import config.ConfigFactory
import app.ui.state2.ContainerConfig
import content.TitleScreenContent
import app.data.local.IsoDateTimeUtils
import app.data.local.NotificationType
import app.db.notifications.NotificationConverters
import app.db.notifications.NotificationDatabase
import app.cards2.DeleteCardDependencies
import dialogbody.DialogBodyItem
import dialogfooter.DialogFooter
import dialogkeys.ItemKeyLambda
import app.result3.DialogResultScreenContent
import app.profile.ui.DragUtils
import app.loyalty.NotificationEntity
import app.loyalty.NotificationHistoryEntity
import errors.toBaseIOException
import app.galvetec.EventParams
import itemlist.ItemListFactory
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import app.state2.ActionContext
import app.state2.ActionRegistry
import app.state2.Ready
import app.state2.SuspendFunctionHolder
import navargs.CardFormatter
import notifications.HandleStateAction
import app.notifications2.HandleStateLambda
import notifications.LoadFlowAction
import app.notifications2.LoadFlowLambda
import notifications.MarkNotificationReadAction
import app.notifications2.MarkNotificationReadLambda
import app.notifications2.NotificationsDependencies
import notifications.NotificationsState
import app.notifications2.NotificationsViewModel
import notifications.OpenDeeplinkAction
import app.notifications2.OpenDeeplinkLambda
import notifications.ShowErrorLambda
import app.notifications2.ShowErrorScreenAction
import notifications.ShowErrorScreenLambda
import notifications.ShowNotificationErrorAction
import notifications.ShowResultAction
import app.notifications2.ShowResultLambda
import notificationspaging.NotificationsPagingFlow
import app.options.SentryHooks
import profileedit.FieldError
import profileedit.FieldValidation
import profileedit.FieldValue
import profileedit.ProfileEditState
import profileedit.ValidationError
import app.push.PushSource
import app.selvirex.AnalyticsTrackAction
import app.selvirex.CancelButton
import app.selvirex.FirstButton
import app.selvirex.Logo
import app.selvirex.SelviRexScreenFactory
import app.selvirex.SubtitleItem
import app.selvirex.TitleItem
import app.compat.PushStatusConverter
import androidx.room.RoomRawQuery
import app.form.FormError
import registration.RegistrationEmail
import app.form.RegistrationState
import app.discount.ResultMapper
import resultscope.ResultScope
import app.navigation.actions.ButtonAction
import resultscreen.ButtonActionCoroutine
import app.navigation.actions.EmptyCoroutine
import resultscreen.EmptyResultAction
import resultscreen.LoyaltyDeliveryCardAction
import resultscreen.LoyaltyDeliveryCardCoroutine
import app.navigation.actions.OpenUriCoroutine
import resultscreen.OrderInfoNavigationAction
import app.navigation.actions.OrderInfoNavigationCoroutine
import resultscreen.PaymentCancelAction
import app.navigation.actions.PaymentCancelCoroutine
import resultscreen.PendingDismissAction
import app.navigation.actions.PendingDismissCoroutine
import resultscreen.ResultConfigLoadAction
import app.navigation.actions.ResultConfigLoaderCoroutine
import resultscreen.ResultEffectAction
import app.navigation.actions.ResultEffectCoroutine
import resultscreen.ResultLoadAction
import app.navigation.actions.ResultLoadCoroutine
import resultscreen.ResultStateInitAction
import app.navigation.actions.ResultStateInitCoroutine
import resultscreen.ResultStateRetryAction
import app.navigation.actions.ResultStateRetryCoroutine
import resultscreen.ResultStateUpdateAction
import resultscreen.ResultStateUpdateAltAction
import app.navigation.actions.ResultStateUpdateAltCoroutine
import app.navigation.actions.ResultStateUpdateCoroutine
import app.navigation.actions.ScreenUiState
import app.navigation.actions.ShowErrorCoroutine
import app.resultscreen.ResultScreenViewModel
import app.profile.lifecycle.SbpBanksState
import timber.log.Timber
import title.TitleScreenState

/**
 * One function class for many small callbacks; [opcode] picks the callback,
 * [captured] and [extra] are the values it closes over.
 */
class DispatchingLambda(
    val opcode: Int,
    val captured: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the opcode-19 lazy-list callback. The dialog content becomes captured and the action
     * callback becomes extra, which branch 19 passes on to the footer.
     */
    constructor(content: DialogResultScreenContent, onAction: (Any?) -> Any?) : this(19, content, onAction)

    /**
     * Reducer branches return the new state, query branches return a list, and effect-only
     * branches return Unit. Any opcode not matched by a numbered branch runs the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {

        // Reducer where captured gives the title, turned from any CharSequence into a String, and
        // extra gives the screen content. Both are passed positionally to the state's copy.
        0 -> {
            val state = p1 as TitleScreenState
            val title = (captured as CharSequence).toString()
            state.copy(title, extra as TitleScreenContent)
        }

        // Replaces the idp id of the bank id
        1 -> BankIdUpdate(captured, extra)(p1)

        // Login reducer where captured is the auth id and extra the code state. The new session
        // pairs both ids with the constant 1, and the refresh time is taken from the code state.
        2 -> {
            val state = p1 as LoginViewModelState
            val authCode = extra as AuthCodeState
            val authId = captured as String
            state.copy(
                authSession = EventParams(authId, authCode.authId, 1),
                codeRefreshTime = authCode.codeRefreshTime,
            )
        }

        // Reducer that replaces the registration email field with the text in captured and the
        // form error in extra.
        3 -> {
            val state = p1 as RegistrationState
            val error = extra as FormError
            val value = captured as String
            state.copy(email = RegistrationEmail(value, error))
        }

        // Inserts the entity in extra through the converters' dao on the connection passed in. Any
        // result of insert is dropped and Unit is returned.
        4 -> {
            val converters = captured as NotificationConverters
            converters.dao.insert(p1 as SQLiteConnection, extra as NotificationEntity)
            Unit
        }

        // Reads all notifications returned by the query
        5 -> {
            extra as NotificationConverters
            val db = p1 as SQLiteConnection
            val query = captured as RoomRawQuery
            // The statement is prepared before the try. Once it exists, the finally closes it on
            // every path, including a missing column or a failed parse.
            val stmt = db.prepare(query.sql)
            // The raw query's binding function fills the statement's parameters before the first
            // step.
            query.bindingFunction.invoke(stmt)
            try {
                // Column indices are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws when the result lacks a column, so the raw SQL must
                // return all ten columns.
                val columnIndex = getColumnIndexOrThrow(stmt, "id")
                val columnIndex2 = getColumnIndexOrThrow(stmt, "client_id")
                val columnIndex3 = getColumnIndexOrThrow(stmt, "timestamp")
                val columnIndex4 = getColumnIndexOrThrow(stmt, "title")
                val columnIndex5 = getColumnIndexOrThrow(stmt, "text")
                val columnIndex6 = getColumnIndexOrThrow(stmt, "deeplink")
                val columnIndex7 = getColumnIndexOrThrow(stmt, "type")
                val columnIndex8 = getColumnIndexOrThrow(stmt, "is_read")
                val columnIndex9 = getColumnIndexOrThrow(stmt, "external_id")
                val columnIndex10 = getColumnIndexOrThrow(stmt, "push_source")
                val arrayList = ArrayList<NotificationEntity>()
                // Each step moves to the next row. An empty result ends the loop at once and
                // returns an empty list. If IsoDateTimeUtils.fromIsoString gives null for a row's
                // timestamp, IllegalStateException aborts the whole read. is_read is stored as an
                // integer, and any nonzero value reads as true.
                while (stmt.step()) {
                    arrayList.add(
                        NotificationEntity(
                            id = stmt.getText(columnIndex),
                            clientId = stmt.getLong(columnIndex2),
                            timestamp = IsoDateTimeUtils.fromIsoString(
                                if (stmt.isNull(columnIndex3)) null else stmt.getText(columnIndex3),
                            ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL."),
                            title = stmt.getText(columnIndex4),
                            text = stmt.getText(columnIndex5),
                            deeplink = stmt.getText(columnIndex6),
                            type = run {
                                // The stored text is compared with SERVICE's typeName first, then
                                // with MARKETING's. For example, a row whose text matches neither
                                // is logged as a warning and mapped to UNKNOWN rather than failing
                                // the read.
                                val text = stmt.getText(columnIndex7)
                                val notificationType: NotificationType = NotificationType.SERVICE
                                if (text != notificationType.typeName) {
                                    val notificationType2: NotificationType = NotificationType.MARKETING
                                    if (text != notificationType2.typeName) {
                                        Timber.Forest.w("an unknown type of push notification was found in the database, type = $text")
                                        NotificationType.UNKNOWN
                                    } else {
                                        notificationType2
                                    }
                                } else {
                                    notificationType
                                }
                            },
                            isRead = stmt.getLong(columnIndex8).toInt() != 0,
                            externalId = if (stmt.isNull(columnIndex9)) null else stmt.getText(columnIndex9),
                            pushSource = run {
                                // push_source is nullable, and null stays null. Other text is
                                // upper-cased with Locale.ROOT, so the mapping does not depend on
                                // the device locale, and a stored lowercase name still matches its
                                // enum constant. Any name that valueOf rejects is logged as an
                                // error and becomes UNKNOWN.
                                val text2: String? = if (stmt.isNull(columnIndex10)) null else stmt.getText(columnIndex10)
                                if (text2 == null) {
                                    null
                                } else {
                                    try {
                                        PushSource.valueOf(text2.uppercase(Locale.ROOT))
                                    } catch (exception: Exception) {
                                        Timber.Forest.e(exception, "Unknown push source = $text2")
                                        PushSource.UNKNOWN
                                    }
                                }
                            },
                        ),
                    )
                }
                // The finally block still closes the statement before this list reaches the
                // caller.
                arrayList
            } finally {
                stmt.close()
            }
        }

        // Selects the history records with the given external id
        6 -> {
            val externalId = captured as String
            val db2 = extra as NotificationDatabase
            val db = p1 as SQLiteConnection
            // The SQL literal keeps its surrounding newlines and spaces, which SQLite ignores.
            db.prepare(
                "\n            SELECT * FROM notifications_history\n            WHERE external_id = ?\n        ",
            ).let { stmt ->
                try {
                    // SQLite parameters count from 1, so index 1 fills the single placeholder with
                    // the external id.
                    stmt.bindText(1, externalId)
                    val columnIndex = getColumnIndexOrThrow(stmt, "id")
                    val columnIndex2 = getColumnIndexOrThrow(stmt, "client_id")
                    val columnIndex3 = getColumnIndexOrThrow(stmt, "push_title")
                    val columnIndex4 = getColumnIndexOrThrow(stmt, "external_id")
                    val columnIndex5 = getColumnIndexOrThrow(stmt, "processing_status")
                    val columnIndex6 = getColumnIndexOrThrow(stmt, "push_status")
                    val columnIndex7 = getColumnIndexOrThrow(stmt, "change_status_date")
                    val columnIndex8 = getColumnIndexOrThrow(stmt, "create_date")
                    val columnIndex9 = getColumnIndexOrThrow(stmt, "is_checked_processing_status")
                    val columnIndex10 = getColumnIndexOrThrow(stmt, "processing_description")
                    val arrayList = ArrayList<NotificationHistoryEntity>()
                    // Rows are mapped column by column. The nullable columns push_title,
                    // change_status_date, create_date and processing_description are checked with
                    // isNull before getText. All other columns are read directly.
                    while (stmt.step()) {
                        val historyEntityId = stmt.getLong(columnIndex)
                        val historyClientId = stmt.getText(columnIndex2)
                        val historyPushTitle = if (stmt.isNull(columnIndex3)) null else stmt.getText(columnIndex3)
                        val historyExternalId = stmt.getText(columnIndex4)
                        // Both status columns are stored as text and are parsed into typed values
                        // by SentryHooks.parseStatus and PushStatusConverter.parse.
                        val historyProcessingStatus = SentryHooks.parseStatus(stmt.getText(columnIndex5))
                        val historyPushStatus = PushStatusConverter.parse(stmt.getText(columnIndex6))
                        val rawChange: String? = if (stmt.isNull(columnIndex7)) null else stmt.getText(columnIndex7)
                        // A change date that is null or unparsed is kept as null in the entity.
                        val historyChangeStatusDate = IsoDateTimeUtils.fromIsoString(rawChange)
                        val rawCreate: String? = if (stmt.isNull(columnIndex8)) null else stmt.getText(columnIndex8)
                        // Unlike the change date, the create date must parse to a value. A null
                        // result throws IllegalStateException and aborts the read; the finally
                        // still closes the statement.
                        val historyCreateDate = IsoDateTimeUtils.fromIsoString(rawCreate)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.")
                        // The boolean is stored as an integer, and any nonzero value reads as
                        // true.
                        val isChecked = stmt.getLong(columnIndex9).toInt() != 0
                        val historyProcessingDescription = if (stmt.isNull(columnIndex10)) null else stmt.getText(columnIndex10)
                        arrayList.add(
                            NotificationHistoryEntity(
                                id = historyEntityId,
                                clientId = historyClientId,
                                pushTitle = historyPushTitle,
                                externalId = historyExternalId,
                                processingStatus = historyProcessingStatus,
                                pushStatus = historyPushStatus,
                                changeStatusDate = historyChangeStatusDate,
                                createDate = historyCreateDate,
                                isCheckedProcessingStatus = isChecked,
                                processingDescription = historyProcessingDescription,
                            ),
                        )
                    }
                    arrayList
                } finally {
                    stmt.close()
                }
            }
        }

        // Runs the given statement with the ids bound in order
        7 -> {
            // Parameters are bound from index 1 upward in list order, one placeholder per id. Each
            // id must be a Number and is widened with toLong. For example, ids [7, 9] bind 7 to
            // the first placeholder and 9 to the second.
            val ids = extra as ArrayList<*>
            val sql = captured as String
            val db = p1 as SQLiteConnection
            db.prepare(sql).let { stmt ->
                try {
                    var i = 1
                    for (item in ids) {
                        stmt.bindLong(i, (item as Number).toLong())
                        i++
                    }
                    // A single step runs the statement, and its boolean result is not returned.
                    // The finally closes the statement even if a bind throws.
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            Unit
        }

        // Shows the bank data confirmation error and logs it
        8 -> {
            // Error handler that does not change state directly. It posts an opcode-9 reducer
            // carrying the error and the bank data through the view model's update, then logs the
            // error at debug level.
            val error = p1 as Throwable
            val bank = extra as ConfirmedBankData
            val vm = captured as BrineNixViewModel
            vm.update(DispatchingLambda(9, error, bank))
            Timber.Forest.d(error)
            Unit
        }

        // Reducer posted by branch 8. It sets the status to a confirmation error that holds the
        // throwable converted by toBaseIOException together with the bank data.
        9 -> {
            val state = p1 as BankDataConfirmationState
            val err = captured as Throwable
            val bank = extra as ConfirmedBankData
            state.copy(status = BankDataConfirmationError(err.toBaseIOException(), bank))
        }

        // Reducer that sets the email field to the text in captured with the validation error in
        // extra.
        10 -> {
            val state = p1 as BankDataConfirmationState
            val emailText = captured as String
            val err = extra as DataValidationError
            state.copy(email = Email(emailText, err))
        }

        // Keeps the current email value and replaces its validation error
        11 -> {
            val state = p1 as BankDataConfirmationState
            // The email value is read from the view model's currentState at the moment the reducer
            // runs, not from the state passed in as p1.
            val emailValue = ((captured as BrineNixViewModel).currentState as BankDataConfirmationState).email.value
            val err = extra as DataValidationError
            state.copy(email = Email(emailValue, err))
        }

        // Profile reducer where captured is the text and extra the validation. Together they
        // replace the first-name field.
        12 -> {
            val state = p1 as ProfileEditState
            val valid = captured as String
            val firstName = extra as FieldValidation
            state.copy(
                firstName = FieldValue(valid, firstName),
            )
        }

        // Works like the previous branch but fills the first-name error entry from a
        // ValidationError.
        13 -> {
            val state = p1 as ProfileEditState
            val valid = captured as String
            val firstName = extra as ValidationError
            state.copy(
                firstNameError = FieldError(valid, firstName),
            )
        }

        // Sets the payment to PENDING with the method in captured and the split option confirmed
        // in extra. A null status stays null, so only the state's other fields are kept.
        14 -> {
            val state = p1 as PaymentCheckoutState
            val confirmed = (extra as BnplOptionsSelectorConfirmed).selectedOption
            val payment = captured as PaymentMethod
            val status = state.status
            state.copy(
                status = status?.copy(status = PaymentStatus.PENDING, selectedPaymentMethod = payment, splitInfo = confirmed),
            )
        }

        // Applies new order info from captured and the contents in extra, passing null as the
        // promo code id.
        15 -> {
            val state = p1 as PaymentCheckoutState
            val screenConfig = captured as NewOrderInfo
            val m = extra as PaymentCheckoutContents
            applyPaymentUpdate(state, null, screenConfig, m)
        }

        // Applies the same update with the promo code's id and order info, then clears the
        // selection on the updated state.
        16 -> {
            val state = p1 as PaymentCheckoutState
            val promoInfo = captured as PromocodeInfo
            val promoId = promoInfo.promocodeId
            val screenConfig = promoInfo.newOrderInfo
            val m = extra as PaymentCheckoutContents
            applyPaymentUpdate(state, promoId, screenConfig, m).clearSelection()
        }

        // Fills in the bank data of the cards without guid that match the key and selects the first of them
        17 -> {
            // A card matches when its guid is null or blank and its number ends with key, compared
            // case-sensitively. For example, key "1234" matches "**** 1234" only on a card with no
            // guid. Each matching card gets the logo, colour and bank name from extra.
            val state = p1 as PaymentCheckoutState
            val key = captured as String
            val data = extra as ClientCardLookup
            val contents = state.content
            val status = state.status
            // Without both content and status there is nothing to patch, so the incoming state is
            // returned unchanged.
            if (contents != null && status != null) {
                val clientCards = contents.clientCards.map { card ->
                    if (card.guid.isNullOrBlank() && card.number.endsWith(key, false)) {
                        card.copy(logo = data.logoUrl, color = data.backgroundColor, bankName = data.name)
                    } else {
                        card
                    }
                }
                // The first matching card becomes the selected card. If no card matches, the
                // previous selection is kept.
                val card = clientCards.firstOrNull { it.guid.isNullOrBlank() && it.number.endsWith(key, false) }
                state.copy(
                    content = contents.copy(clientCards = clientCards),
                    status = status.copy(selectedPaymentCard = card ?: status.selectedPaymentCard),
                )
            } else {
                state
            }
        }

        // Applies the result of the payment registration
        18 -> {
            val state = p1 as PaymentCheckoutState
            val vm = captured as CheckoutViewModel
            val result = extra as PaymentRegistrationStatusResult
            when (result.status) {
                // On success, loading begins. The post-payment state is UpsaleLoading when the
                // current payment is pending and Success otherwise.
                RegistrationResultStatus.SUCCESS -> {
                    // Pending is checked on the view model's currentState, not on p1.
                    val isPending = (vm.currentState as PaymentCheckoutState).status?.status == PaymentStatus.PENDING
                    val loaded = t0_2.B(state.beginLoading())
                    if (isPending) {
                        loaded.copy(postPaymentUiState = LoadState.UpsaleLoading)
                    } else {
                        loaded.copy(postPaymentUiState = LoadState.Success)
                    }
                }
                RegistrationResultStatus.FAILED -> {
                    val isPending = (vm.currentState as PaymentCheckoutState).status?.status == PaymentStatus.PENDING
                    val canRetry = result.canRetryOrderPayment
                    // The error defaults to CardStateDefaults. Only when the order payment can be
                    // retried is a ContinuedError used, with its text loaded through the view
                    // model's context from a string resource id.
                    var error: app.payment4.PaymentError = CardStateDefaults
                    if (canRetry) {
                        error = ContinuedError(vm.context.getString(2132017909))
                    }
                    val failed = t0_2.A(state.beginLoading(), error)
                    // The flag is set only when the payment is both pending and retryable. For
                    // example, a pending but non-retryable failure returns the failed state as it
                    // is.
                    if (isPending && canRetry) {
                        failed.setComponentFlagSix()
                    } else {
                        failed
                    }
                }
                // An ERROR result always uses CardStateDefaults and ignores the retry flag.
                RegistrationResultStatus.ERROR -> t0_2.A(state.beginLoading(), CardStateDefaults)
            }
        }

        // Lists the dialog body items followed by the footer
        19 -> {
            val scope = p1 as LazyListScope
            val contents = captured as DialogResultScreenContent
            // Adds one lazy item per body entry, keyed through ItemKeyLambda. Lazy lists match
            // items across recompositions by these keys. The footer is added once, after all body
            // items.
            scope.items(contents.body.size, key = ItemKeyLambda(contents, 16)) { index ->
                DialogBodyItem(contents, index)
            }
            val onDismiss = extra as (Any?) -> Any?
            scope.item { DialogFooter(contents, onDismiss) }
            Unit
        }

        // Continues only when both phone permissions are granted
        20 -> {
            val result = p1 as Map<*, *>
            // Both permissions must map to true, so a missing key or a false value fails the
            // check. Below API 26 the callback in captured is never called. On failure, the
            // MutableState in extra is reset to null.
            if (Build.VERSION.SDK_INT >= 26 &&
                result["android.permission.READ_PHONE_NUMBERS"] == true &&
                result["android.permission.READ_PHONE_STATE"] == true
            ) {
                (captured as () -> Any?).invoke()
            } else {
                (extra as MutableState<Any?>).value = null
            }
            Unit
        }

        21 -> {
            // Registers one suspend handler for each result-screen action class. The handlers for
            // result load, button, pending dismiss and empty result are built without the scope.
            // All the others close over the ResultScope in captured, and only the config loader
            // also gets the view model from extra.
            val builder = p1 as ActionRegistry
            builder.register(ResultLoadAction::class, SuspendFunctionHolder(ResultLoadCoroutine(2, null)))
            builder.register(ButtonAction::class, SuspendFunctionHolder(ButtonActionCoroutine(2, null)))
            builder.register(PendingDismissAction::class, SuspendFunctionHolder(PendingDismissCoroutine(2, null)))
            val k = captured as ResultScope
            builder.register(ResultConfigLoadAction::class, SuspendFunctionHolder(ResultConfigLoaderCoroutine(k, extra as ResultScreenViewModel, null)))
            builder.register(ResultStateInitAction::class, SuspendFunctionHolder(ResultStateInitCoroutine(k, null)))
            builder.register(ResultEffectAction::class, SuspendFunctionHolder(ResultEffectCoroutine(k, null)))
            builder.register(ResultStateUpdateAction::class, SuspendFunctionHolder(ResultStateUpdateCoroutine(k, null)))
            builder.register(ResultStateUpdateAltAction::class, SuspendFunctionHolder(ResultStateUpdateAltCoroutine(k, null)))
            builder.register(ResultStateRetryAction::class, SuspendFunctionHolder(ResultStateRetryCoroutine(k, null)))
            builder.register(OrderInfoNavigationAction::class, SuspendFunctionHolder(OrderInfoNavigationCoroutine(k, null)))
            builder.register(PaymentCancelAction::class, SuspendFunctionHolder(PaymentCancelCoroutine(k, null)))
            builder.register(app.ui4.OpenUriAction::class, SuspendFunctionHolder(OpenUriCoroutine(k, null)))
            builder.register(dordaro.ShowErrorAction::class, SuspendFunctionHolder(ShowErrorCoroutine(k, null)))
            builder.register(LoyaltyDeliveryCardAction::class, SuspendFunctionHolder(LoyaltyDeliveryCardCoroutine(k, null)))
            builder.register(EmptyResultAction::class, SuspendFunctionHolder(EmptyCoroutine(2, null)))
            Unit
        }

        22 -> {
            // Copies the action context's current state, replacing its config with the container
            // config held in the ResultScope.
            val config = (captured as ActionContext<ScreenUiState>).state
            val storage = extra as ResultScope
            config.copy(config = storage.containerConfig)
        }

        23 -> {
            // Copies the SBP banks state, replacing its result operation config with the config in
            // extra.
            val config = (captured as ActionContext<SbpBanksState>).state
            val v2 = extra as RedesignResultConfig
            config.copy(resultOperationConfig = v2)
        }

        24 -> drawBorder(p1)

        // Kind 25 (the loyalty date picker's chosen date) is app/action/DatePickerAction.kt, kind 26 (its loaded
        // screen config) app/actions/AddingLambda.kt.

        // Kinds 27 and 28 (the notification centre's handlers and paging state) are
        // app/notifications2/NotificationsHandlers.kt and SharePagingState.kt.

        // Builds the push screen items and hands them to the result mapper
        else -> {
            // Builds five items: cancel button, logo, title, subtitle and first button. Each item
            // reads its text or image from a fresh list copied from the factory config's entries,
            // or from an empty list when the config is null. The same list is passed twice to
            // ConfigFactory.create along with the item's key.
            val factory = p1 as SelviRexScreenFactory
            val out = ArrayList<Any>()
            val dependencies = extra as DeleteCardDependencies
            val resources = dependencies.resources
            val cfg = factory.config
            val config1 = ArrayList<Any>().also { if (cfg != null) it.addAll(cfg.entries) }
            val config = ConfigFactory.create("closeButton", 1, config1, config1)
            val text = factory.textResolver.resolveWithArgs(config, arrayOf<Any>())
            val button = resources.createDefaultButton(text)
            // The two buttons get analytics actions built from the dependencies, with 0 for the
            // cancel button and 1 for the first button.
            out.add(CancelButton(button, AnalyticsTrackAction(dependencies, 0)))
            val config2 = ArrayList<Any>().also { if (cfg != null) it.addAll(cfg.entries) }
            val configConfig = ConfigFactory.create("logo", 1, config2, config2)
            val image = factory.textResolver.resolveImage(configConfig)
            val c = resources.defaultImageConfig(image)
            out.add(Logo(c))
            val config3 = ArrayList<Any>().also { if (cfg != null) it.addAll(cfg.entries) }
            val configConfig1 = ConfigFactory.create("title", 1, config3, config3)
            val titleText = factory.textResolver.resolveText(configConfig1)
            val title = resources.buildText(titleText)
            out.add(TitleItem(title))
            val config4 = ArrayList<Any>().also { if (cfg != null) it.addAll(cfg.entries) }
            val configConfig2 = ConfigFactory.create("subtitle", 1, config4, config4)
            val subtitleText = factory.textResolver.resolveText(configConfig2)
            val title1 = resources.buildText(subtitleText)
            out.add(SubtitleItem(title1))
            val config5 = ArrayList<Any>().also { if (cfg != null) it.addAll(cfg.entries) }
            val configConfig3 = ConfigFactory.create("firstButton", 1, config5, config5)
            val configConfig3Text = factory.textResolver.resolveWithArgs(configConfig3, arrayOf<Any>())
            val button1 = resources.createDefaultButton(configConfig3Text)
            out.add(FirstButton(button1, AnalyticsTrackAction(dependencies, 1)))
            // The list is wrapped by ItemListFactory and launched with ResultMapper on the action
            // context in captured. The caller gets Unit rather than the items.
            val items = ItemListFactory.of(out)
            val context = captured as ActionContext<*>
            context.launch(ResultMapper(context, items, 1))
            Unit
        }
    }

    /** Draws the background inside the border, then the content, then the border on top. */
    private fun drawBorder(arg: Any?): Any? {
        val drawScope = arg as ContentDrawScope
        val origin = Offset(0f, 0f)
        val config = (captured as LoyaltyCardRenderer).config
        // Corner sizes come from the renderer config. With no config, the shape is square, with
        // zero-percent corners.
        val shape = if (config != null) {
            val corners = config.corners
            RoundedCornerShape(corners.topStart.value, corners.topEnd.value, corners.bottomEnd.value, corners.bottomStart.value)
        } else {
            RoundedCornerShape(0)
        }
        val border = config?.border
        val borderWidth = border?.width
        // The border width is converted to pixels with the draw scope's density and clamped
        // between zero and the smaller side of the card. No border means zero width.
        val borderWidthPx = if (borderWidth != null) {
            with(drawScope) { borderWidth.value.toPx() }
                .coerceIn(0f, min(drawScope.size.width, drawScope.size.height))
        } else {
            0f
        }
        // The inset is the width rounded up, capped at half the smaller side, also rounded up. For
        // example, a 2.3px border on a 100x60 card gives inset 3 and an inner size of 94x54.
        val inset = min(ceil(borderWidthPx), ceil(drawScope.size.minDimension * 0.5f))
        val fillColor = config?.backgroundColor
        val doubleInset = inset * 2
        val innerSize = Size(drawScope.size.width - doubleInset, drawScope.size.height - doubleInset)
        val density = extra as Density
        val topStart = shape.topStart
        // The background is drawn only when the inner area has positive width and height. Each
        // corner radius is resolved against the inner size, truncated to whole pixels, floored at
        // zero and turned back into dp for the inner shape.
        if (innerSize.width > 0f && innerSize.height > 0f) {
            val topStartPx = topStart.toPx(innerSize, density).toInt().coerceAtLeast(0)
            val topEndPx = shape.topEnd.toPx(innerSize, density).toInt().coerceAtLeast(0)
            val bottomEndPx = shape.bottomEnd.toPx(innerSize, density).toInt().coerceAtLeast(0)
            val bottomStartPx = shape.bottomStart.toPx(innerSize, density).toInt().coerceAtLeast(0)
            val innerShape = with(drawScope) {
                RoundedCornerShape(topStartPx.toDp(), topEndPx.toDp(), bottomEndPx.toDp(), bottomStartPx.toDp())
            }
            DragUtils.drawRoundedRect(
                drawScope,
                Offset(origin.x + inset, origin.y + inset),
                innerSize,
                Fill,
                innerShape,
                fillColor?.value,
                density,
            )
        }
        drawScope.drawContent()
        val fullSize = drawScope.size
        // The outer size shrinks by one inset, not two, because a stroke is centred on the
        // rectangle's edge. Offsetting by half the inset keeps the stroke inside the bounds. For
        // example, inset 3 on 100x60 gives offset 1.5 and size 97x57, so the stroke covers 0 to
        // 100.
        val outerSize = Size(fullSize.width - inset, fullSize.height - inset)
        val borderColor = border?.color
        // For example, a 10x10 card with a 6px border gets inset 5 and an outer size of 5x5.
        // Because 10 is greater than 5, the card is filled instead of stroked.
        if (doubleInset > outerSize.minDimension) {
            // The border is wider than the card: fill the whole card with the border color
            val radius = topStart.toPx(outerSize, density)
            // Without a border colour, nothing is drawn in this case.
            if (borderColor != null) {
                drawScope.drawRoundRect(SolidColor(borderColor.value), origin, fullSize, CornerRadius(radius, radius))
            }
        } else if (inset > 0f) {
            // A zero inset reaches neither branch, so no border is drawn.
            val halfInset = inset * 0.5f
            DragUtils.drawRoundedRect(
                drawScope,
                Offset(origin.x + halfInset, origin.y + halfInset),
                outerSize,
                Stroke(width = inset),
                shape,
                borderColor?.value,
                density,
            )
        }
        return Unit
    }
}
