/*
 * Backs the card success dialog. It reads the required option from saved state, derives an
 * analytics screen id from the option's type, and builds a Store that starts loading the screen
 * config as soon as the view model is created. The fragment observes state, which maps each store
 * state to its config resource. load requests the config again, and showError opens an error
 * result screen. finish launches the close work and can also track a close event. The flow handler
 * methods delegate to the order repository.
 */
package app.syrodor

import android.os.Parcelable
import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.CancelOnCloseScope
import app.di.ActionCallback
import app.cards.analytics.CardEventTypes
import app.debug.DebugLazyProvider
import bus.UserNotificationsBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.orderdetails.OrderInfoCoroutine
import holders.TaggedHolder
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase
import app.scope.ScopeProvider
import app.state2.ActionRegistry
import app.state2.Loading
import app.state2.Store
import app.state2.SuspendFunctionHolder
import app.ui.util.FlowHandler
import app.webview4.LogHelper
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import offline.dialog.DialogActions
import offline.dialog.DialogScopeSource
import timber.log.Timber
import java.io.Serializable

@HiltViewModel
class SyroDorViewModel @Inject constructor(
   private val savedStateHandle: SavedStateHandle,
   private val dependencies: DialogScopeSource,
   private val repository: OrderInfoCoroutine,
   private val analyticsManager: AnalyticsManager,
   screensConfigLoader: ActionCallback,
   baseResultConfigBuilder: UserNotificationsBus,
   simpleRouter: PrepareResultScreenComponentsUseCase,
   resultConfigBuilder: ResultConfigBuilder,
) : ViewModel(), DialogActions, FlowHandler, ScopeProvider {
   /**
    * Tracks the running error-result job; showError starts a new one only when this is null or
    * inactive.
    */
   private var job: Job? = null
   val resultScreen = TaggedHolder(simpleRouter, baseResultConfigBuilder, repository, resultConfigBuilder)
   /**
    * Supplied by DebugLazyProvider on first read and cached after that; trackClose uses it as the
    * analytics screen parameter.
    */
   private val screenIdLazy: String by lazy(DebugLazyProvider(this, 24))
   @JvmField
   val screenStateMachine = run {
      // readOption runs here and again inside resolveScreenId, so a missing or null option
      // argument makes construction of the view model throw. The config starts as Loading.
      val initialState = SyroDorState(resolveScreenId(), readOption(savedStateHandle), Loading.INSTANCE)
      val scope = CancelOnCloseScope(viewModelScope.coroutineContext)
      val registry = ActionRegistry()
      // This is the only handler registered, so dispatching NoOpKey runs CheckCoroutine with the
      // screens config loader.
      registry.register(NoOpKey::class, SuspendFunctionHolder(CheckCoroutine(screensConfigLoader, null)))
      // The store's scope is built from viewModelScope's coroutine context.
      val machine = Store(scope, initialState, registry.handlers.toMap())
      // Starts loading the screen configuration right away.
      machine.dispatchAction(NoOpKey.INSTANCE)
      machine
   }
   /**
    * The screen config of the state machine's states, for collection by the fragment (the step of the merged
    * `StepIndexCollector` kind 2 / `FlowStage` kind 6).
    */
   val state = screenStateMachine.map { (it as SyroDorState).screenConfig }

   /**
    * For the dialog's state stub (the failure step of its other version's collector): a failed load shows
    * the error result screen, started only when no failure job is running.
    */
   fun showError(error: Throwable) {
      // A second error that arrives while the first result-screen job is still active is ignored.
      // For example, two failures in quick succession open only one result screen.
      if (job?.isActive != true) job = viewModelScope.launch { ErrorResultLambda(this@SyroDorViewModel, error).run() }
   }

   /** For the fragment's `load()`: asks the state machine for the screen config again (the first commit's
    * body of that launch, `StateUpdateCoroutine`). */
   @Suppress("UNCHECKED_CAST")
   fun load() {
      // The cast lets StateUpdateCoroutine, which receives this view model, serve as the launch
      // block.
      viewModelScope.launch(block = StateUpdateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
   }

   override fun getScopeHolder() = dependencies.scopeHolder

   override fun finish(withAnalytics: Boolean) {
      // Clearing job lets a later showError start a new error screen even if the earlier job is
      // still running.
      job = null
      viewModelScope.launch { FinishLambda(this@SyroDorViewModel).run() }
      if (withAnalytics) {
         trackClose()
      }
   }

   override fun trackClose() {
      // The event carries the lazily resolved screen id.
      val event = CardEventTypes(AnalyticsEventParameters(screenIdLazy))
      analyticsManager.track(event)
   }

   private fun readOption(handle: SavedStateHandle): OptionSpecialAlfa {
      // These checks match SyroDorSuccessfullyDialogFragmentArgs.fromBundle but read from
      // SavedStateHandle, so a missing key, an unsupported type and a null value each throw in the
      // same way.
      if (!handle.contains("option")) {
         throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      } else if (!Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java) && !Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
         throw UnsupportedOperationException(OptionSpecialAlfa::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      } else {
         val option = handle.get<OptionSpecialAlfa>("option")
            ?: throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value")
         return option
      }
   }

   private fun resolveScreenId(): String {
      val option = readOption(savedStateHandle)
      // OptionSplit gives the special completed id. OptionShift and OptionDate share the shift id,
      // and OptionDiscount gets the discount id. Any other type is logged and falls back to "-1".
      if (option is OptionSplit) {
         return "add_card_screen_special_completed"
      } else if (option !is OptionShift && option !is OptionDate) {
         if (option is OptionDiscount) {
            return "add_card_screen_discount_special_completed"
         } else {
            val forest = Timber.Forest
            val args = arrayOf<Any>()
            // The option is read again only to attach it to the log context.
            val optionSpecial = readOption(savedStateHandle)
            with(LogHelper) { forest.logWithContext("Unknown special option when attached alfa card -> Cannot determine screenId", *args, context = mapOf("optionSpecial" to optionSpecial)) }
            return "-1"
         }
      } else {
         return "add_card_screen_shift_alfa_completed"
      }
   }

   /**
    * The three FlowHandler members forward to the order repository, which holds the queue and
    * processes it.
    */
   override suspend fun process() = repository.process()

   override fun getFlow2() = repository.queueConsumer.receiveAsFlow()

   override suspend fun reduce(events: List<*>) = repository.reduce(events)
}
