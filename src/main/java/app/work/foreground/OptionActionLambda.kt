/*
 * Bundles nine callback bodies behind one Function0, with caseIndex choosing which runs and the
 * four untyped slots cast to the types that case expects. Case 0 moves a WorkManager work spec
 * into the foreground: it checks the spec is unfinished, hands the running entry to the Processor
 * under its lock, then sends a notify intent to SystemForegroundService. Cases 1 to 8 build
 * analytics actions from order and option data and pass them to a ScreenRegistry's eventTracker,
 * some followed by StatementUtils.notifyOptionStatus. The last case merges two flags into an
 * Environment3 copy and hands it to a callback. The slots must hold the types the chosen index
 * expects, or the casts throw ClassCastException.
 */
package app.work.foreground

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.newWakeLock
import app.options.ScreenRegistry
import app.loyalty.OrderDetails
import app.payment2.AnalyticsAction
import app.payment2.NoCardSelection
import app.payment2.OrderDetailsViewModelState
import app.payment2.RestructuringAction
import app.payment2.SbpIcon
import app.payment2.SelectOptionAction
import app.payment2.TrackAnalyticsAction
import app.payment2.TrackEventAction
import app.environment.Environment3
import app.cards.analytics.ActionHost
import app.cards.analytics.ActionHostB
import app.cards.analytics.Analytics
import app.cards.analytics.CardAnalyticsEvent
import app.cards.analytics.SpecialOptionEvents
import app.cards.analytics.SplitOptionEvents
import analytics.AnalyticsEvent2
import analytics.HostedAnalyticsEvent
import X4.StatementUtils
import app.util.DelegateReader
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import java.util.UUID
import timber.log.Timber

// Shared body for several callbacks; caseIndex selects which one runs.
class OptionActionLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val caseIndex: Int
) : Function0<Any?> {

    /**
     * Any index other than 0 to 8 runs the else branch, so an unexpected index is not rejected but
     * runs the environment-save body.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Slot order differs per case: here primary is the updater and quaternary the
                // context, while other cases put the ScreenRegistry in different slots, so callers
                // must match each case's layout.
                val updater = primary as WorkForegroundUpdater
                val id = secondary as UUID
                val foregroundInfo = tertiary as ForegroundInfo
                val appContext = quaternary as Context
                run {
                    val workSpecId = id.toString()

                    // The spec is looked up by the UUID's string form; a missing spec or one in a
                    // finished state throws, so foreground promotion is refused once the work has
                    // ended.
                    val workSpec = updater.mWorkSpecDao.getWorkSpec(workSpecId)
                    if (workSpec == null || workSpec.state.isFinished)
                        throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")

                    // Update processor
                    val processor = updater.mForegroundProcessor as Processor
                    // Holding the processor lock keeps the removal from the enqueued map and the
                    // insertion into the foreground map atomic for every other user of that lock.
                    synchronized(processor.mLock) {
                        Logger.get().debug(Processor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                        // Only work still in the enqueued map is moved; if the id is absent,
                        // nothing inside this block runs, yet the notify intent below is still
                        // sent.
                        val fileEntry = processor.mEnqueuedWorkMap.remove(workSpecId)
                        if (fileEntry != null) {
                            // One wake lock is shared by all foreground work; it is created and
                            // acquired only when none is held, so a second promoted spec reuses
                            // it.
                            if (processor.mForegroundLock == null) {
                                val wakeLock = newWakeLock(
                                    processor.mAppContext,
                                    "ProcessorForegroundLck"
                                )
                                processor.mForegroundLock = wakeLock
                                wakeLock.acquire()
                            }
                            processor.mForegroundWorkMap[workSpecId] = fileEntry
                            val intent = SystemForegroundDispatcher.createStartForegroundIntent(
                                processor.mAppContext,
                                fileEntry.workSpec.generationalId(),
                                foregroundInfo
                            )
                            // On API 26 and later this starts the service as a foreground service,
                            // which must then call startForeground promptly.
                            ContextCompat.startForegroundService(processor.mAppContext, intent)
                        }
                    }
                    // Ask the foreground service to post the notification for this work
                    val generationalId = workSpec.generationalId()
                    val intent = Intent(appContext, SystemForegroundService::class.java)
                    // The action string and extra keys are plain literals, so they must stay in
                    // step with what the receiving service parses.
                    intent.action = "ACTION_NOTIFY"
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                    intent.putExtra("KEY_GENERATION", generationalId.generation)
                    appContext.startService(intent)
                    // Returns null, unlike every other case, which returns Unit.
                    null
                }
            }

            1 -> {
                val this_ = primary as OrderDetails
                val id = secondary as String
                val analyticsEvent = quaternary as CardAnalyticsEvent
                val onEventTracker = tertiary as ScreenRegistry

                // One AnalyticsAction is posted per paid payment; with three paid payments the
                // tracker gets three events, all sharing the same fine flag because it depends
                // only on id, not on the payment.
                for (payment in DelegateReader.readList(this_.paymentSchedule)) {
                    if (payment.isPaid) {
                        val paymentInfo = this_.buildPaymentInfo(id)
                        // Fines come from the payment info built for id when present, otherwise
                        // from the unpaid payments; any sum above 0.0 counts, so 0.01 gives true.
                        val hasUnpaidFine = if (paymentInfo != null) paymentInfo.sumFines() > 0.0 else this_.sumFineUnpaidPayments() > 0.0
                        onEventTracker.eventTracker.invoke(AnalyticsAction(payment.id, hasUnpaidFine, false, analyticsEvent))
                    }
                }
                Unit
            }

            2 -> {
                val state = quaternary as OrderDetailsViewModelState
                val scope = primary as ScreenRegistry
                val days = secondary as OptionRestructuring
                val actionHost = tertiary as ActionHost

                // The event name joins splitPaymentsAmount and a button style with an underscore:
                // card payments use the pay button style, while no-card selection or SBP use the
                // SBP button style; amount 3 yields "3_" plus that style.
                val isNoCard = state.paymentMethod == NoCardSelection
                val analyticsEvent = if (!isNoCard && state.paymentMethod != SbpIcon) {
                    AnalyticsEvent2("${days.splitPaymentsAmount}_${AnalyticsEventParameters.payButton.eventStyle}")
                } else {
                    AnalyticsEvent2("${days.splitPaymentsAmount}_${AnalyticsEventParameters.sbpPaymentButton.eventStyle}")
                }

                scope.eventTracker.invoke(
                    RestructuringAction(
                        days,
                        HostedAnalyticsEvent(actionHost, analyticsEvent)
                    )
                )
                Unit
            }

            3 -> {
                // Cases 3 to 5 differ only in the option type cast from secondary and the
                // analytics host type from tertiary; each posts a TrackAnalyticsAction with the
                // option's special flag and the order's SBP possibility.
                val hasDeferredPayments = (secondary as OptionRestructuring).hasSpecial()
                val options = quaternary as OrderDetails
                val analyticsEvent = tertiary as ActionHost
                val onEventTracker = primary as ScreenRegistry
                onEventTracker.eventTracker.invoke(TrackAnalyticsAction(hasDeferredPayments, analyticsEvent, options.isSbpOptionPossible))
                Unit
            }

            4 -> {
                val hasDeferredPayments = (secondary as OptionSpecialAlfa).hasSpecial()
                val options = quaternary as OrderDetails
                val analyticsEvent = tertiary as Analytics
                val onEventTracker = primary as ScreenRegistry
                onEventTracker.eventTracker.invoke(TrackAnalyticsAction(hasDeferredPayments, analyticsEvent, options.isSbpOptionPossible))
                Unit
            }

            5 -> {
                val hasDeferredPayments = (secondary as OptionSplit).hasSpecial()
                val options = quaternary as OrderDetails
                val analyticsEvent = tertiary as ActionHostB
                val onEventTracker = primary as ScreenRegistry
                onEventTracker.eventTracker.invoke(TrackAnalyticsAction(hasDeferredPayments, analyticsEvent, options.isSbpOptionPossible))
                Unit
            }

            6 -> {
                val option = primary as OptionSplit
                val clientStatus = quaternary as OrderDetails
                val scope = tertiary as AnalyticsEvent
                val onEventTracker = secondary as ScreenRegistry
                // Statuses are compared by identity; Used, Lose and NotAvailable only log, while
                // any other status tracks the click and notifies about the option status.
                if (option.status === OptionStatus.Used || option.status === OptionStatus.Lose || option.status === OptionStatus.NotAvailable) {
                    Timber.d("Clicked on option with status ${option.status}")
                } else {
                    // Split options carrying a special get the deferred click event; the rest get
                    // the plain split click.
                    val analyticsEvent = if (option.special != null) SplitOptionEvents.TEST_ACTION_DEFERRED_OPTION_CLICK else SplitOptionEvents.TEST_ACTION_SPLIT_OPTION_CLICK
                    onEventTracker.eventTracker.invoke(TrackEventAction(scope, analyticsEvent))
                    StatementUtils.notifyOptionStatus(onEventTracker, option, clientStatus.clientInfo.clientStatus)
                }
                Unit
            }

            7 -> {
                val option = primary as OptionRestructuring
                val clientStatus = quaternary as OrderDetails
                val scope = tertiary as AnalyticsEvent
                val onEventTracker = secondary as ScreenRegistry
                // Unlike case 6, restructuring options act only when Available; every other status
                // logs a warning and does nothing.
                if (option.status !== OptionStatus.Available) {
                    Timber.w("Clicked on option with unsupported status. Do nothing. $option")
                } else {
                    // With splitPaymentsAmount 6 the event name is "6_apply_button".
                    val analyticsEvent = AnalyticsEvent2("${option.splitPaymentsAmount}_apply_button")
                    onEventTracker.eventTracker.invoke(TrackEventAction(scope, analyticsEvent))
                    StatementUtils.notifyOptionStatus(onEventTracker, option, clientStatus.clientInfo.clientStatus)
                }
                Unit
            }

            8 -> {
                val option = secondary as OptionSpecialAlfa
                val scope = primary as ScreenRegistry
                val order = tertiary as OrderDetails
                val scope2 = quaternary as AnalyticsEvent

                // The order of checks matters: a date option gets the monthly event even if
                // special is set, then special wins over the shift check; a shift with daysCount
                // 14 yields "14_shift_button".
                if (option.status === OptionStatus.Available) {
                    val isDateOption = option is OptionDate
                    val analyticsEvent = when {
                        isDateOption -> SpecialOptionEvents.TEST_ACTION_MONTHLY_OPTION_CLICK
                        (option.special != null) -> SpecialOptionEvents.TEST_ACTION_DEFERRED_OPTION_CLICK
                        (option is OptionShift) -> AnalyticsEvent2("${option.daysCount}_shift_button")
                        else -> SpecialOptionEvents.TEST_ACTION_SPLIT_OPTION_CLICK
                    }

                    scope.eventTracker.invoke(TrackEventAction(scope2, analyticsEvent))

                    // Date options select the option by id instead of notifying status; every
                    // other available option goes through notifyOptionStatus.
                    if (isDateOption) {
                        scope.eventTracker.invoke(SelectOptionAction((option as OptionDate).id))
                    } else {
                        StatementUtils.notifyOptionStatus(scope, option, order.clientInfo.clientStatus)
                    }
                }
                Unit
            }

            else -> {
                // These casts are unchecked because generic types are erased, so a mismatched
                // state type surfaces only when a value is read.
                val state = primary as MutableState<Environment3>
                val hubSp = secondary as MutableState<Boolean?>
                val brCof = tertiary as MutableState<Boolean?>
                val onSaved = quaternary as Function1<Environment3, Unit>
                // Copies the current environment with envFrc and envBrc replaced by the two flags;
                // a null flag is copied as null.
                val res = state.value.copy(
                    envFrc = hubSp.value,
                    envBrc = brCof.value
                )
                Timber.d(res.toString())
                // The merged copy goes only to the callback; state itself is not written here.
                onSaved.invoke(res)
                Unit
            }
        }
    }
}
