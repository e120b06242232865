/*
 * Routes each value collected from a flow to one of many unrelated handlers, chosen by the integer
 * branch given at construction. The target is stored as Any and cast inside emit to whatever type
 * that branch expects, so pairing a target with the wrong branch fails with ClassCastException on
 * the first value. Branches forward values into channels and shared flows, launch view-model
 * coroutines, update list selection, navigate, open links in a browser or Custom Tab, and clear
 * caches. emit uses the three helper suspend functions for branches 5, 7 and 17 and handles every
 * other branch inline.
 */
package app.startup

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import auth.AuthState
import app.cards3.CardItem
import app.cards3.CardsListViewModel
import app.cards3.SbpPaymentItem
import app.context.AppContextHolder
import app.dialogs.DialogFactory
import app.events2.EventTracker
import app.existence.TogglesViewModel
import app.flags.FlagUtils
import app.form.RegistrationState
import app.ui.util.Holder
import app.holder.Snapshot
import app.links.LinkRequest
import app.links.LinkState
import app.links.LinkViewModel
import app.links.destination.BrowserDestination
import app.links.destination.CustomTabDestination
import app.links.mode.BrowserMode
import app.links.mode.CustomTabMode
import app.links.mode.OpenMode
import app.links.open.LinkOpener
import app.login.OpenUrlEvent
import app.login.StateUpdateEvent
import app.loyalty.ClientInfo
import app.navigation.FragmentAction
import app.navigation.FragmentActionA
import app.navigation.FragmentActionB
import app.navigation.FragmentActionC
import app.navigation.FragmentActionD
import app.ui.util.FragmentUtils
import app.notifications.ChatTokenProvider
import app.notifications.PaymentRepository
import app.result3.ResultActions
import app.offer.ui.StoreViewModel
import app.orders.DisplayBannerScreenAction
import app.orders.NoAction
import app.orders.OrderDetailsMarker
import app.orders.PrimaryAction
import app.orders.PrimaryNavigation
import app.orders.ReloadOrders
import app.orders.RequestPermissions
import app.orders.ResultEvent
import app.orders.SecondaryAction
import app.orders.SecondaryNavigation
import app.orders.ShowBannerEvent
import app.orders.ShowDialog
import app.permissions.RequiredPermissions
import app.presentation3.RegistrationViewModel
import app.results.ActionResult
import app.state2.EventQueue
import app.state2.Ready
import app.state2.Store
import app.util.launchSafely
import app.wallet.CardsFlowProvider
import app.wishlist.WishlistStateReducer
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.data.local.entity.BankId
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.EarlyRepaymentForbiddanceDialogFragment
import com.valvotra.bnpl.presentation.module.orders.OrdersFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One instance handles one branch for its whole life, because both fields are fixed at
 * construction and emit reads branch again on every value.
 */
class ActionCollector(
    val target: Any,
    val branch: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a plain forwarder: branch 6 sends each value unchanged into the channel.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 6)

    /**
     * If the channel is already closed for sending, the event is dropped and the method returns
     * normally, so the upstream flow keeps collecting.
     */
    suspend fun sendPagingEvent(event: N4.T_2) {
        try {
            (target as N4.o1_2).a.send(event)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is already closed
        }
    }

    /**
     * Emits to the shared flow first and only then hands the same value to p, so p always receives
     * a value after it has been offered to the flow.
     */
    suspend fun shareIndexed(indexed: IndexedValue<*>) {
        val cached = target as B3.d_2
        (cached.c as MutableSharedFlow<IndexedValue<*>>).emit(indexed)
        (cached.b_3 as D4.F_2).p(indexed)
    }

    /**
     * Calls sendPending before notifyChanged, so the notification is issued only after sendPending
     * has returned.
     */
    suspend fun syncEvents() {
        val tracker = target as EventTracker
        tracker.sender.sendPending()
        tracker.notifier.notifyChanged()
    }

    /**
     * Any branch without its own case, including any value above 28, falls to the final else and
     * clears the ResultActions cache.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            // A null value is ignored, and only non-null values reach a.
            0 -> { val actionState = value as tg.e_2?; if (actionState != null) { (target as ru.mellelor.android.sdk.impl.H0_2).a(actionState) } }
            // The initial auth state is skipped. A fully authorized state starts four separate
            // coroutines in viewModelScope, and emit does not wait for any of them. Otherwise the
            // pending dialog is shown only to a user who is not registered, so a registered user
            // who is not fully authorized gets nothing.
            1 -> { val authState = value as AuthState; if (!authState.isInitialState) { val isAuthorized = authState.isFullyAuthorized(); val vm = target as MainViewModel; if (isAuthorized) { vm.viewModelScope.launch { vm.launchStart() }; vm.viewModelScope.launch { vm.launchQuick() }; vm.viewModelScope.launch { vm.launchRefresh() }; vm.viewModelScope.launch { vm.launchAwait() } } else if (!authState.isRegisteredUser) { vm.viewModelScope.launch { vm.showPendingDialog(authState) } } } }
            // Any non-null value dismisses the dialog, and the content of the value is never
            // examined.
            2 -> { if (value != null) { (target as EarlyRepaymentForbiddanceDialogFragment).dismiss() } }
            // The collected value is ignored, and every emission resets the state to a freshly
            // created initial state.
            3 -> { val vm3 = target as TogglesViewModel; vm3.updateState { vm3.createInitialState() } }
            // The value is ignored. Each emission starts load(false) on Dispatchers.IO with errors
            // routed to onLoadError, and emit returns without waiting.
            4 -> { val vm3 = target as StoreViewModel; vm3.launchSafely(Dispatchers.IO, { vm3.onLoadError(it) }) { vm3.load(false) } }
            5 -> { shareIndexed(value as IndexedValue<*>) }
            // send suspends until the channel accepts the value, so a full channel slows the
            // upstream flow.
            6 -> { return (target as SendChannel<Any?>).send(value) }
            7 -> { sendPagingEvent(value as N4.T_2) }
            // trySend never suspends. If the channel is full or closed, the Unit is dropped and
            // the result is ignored.
            8 -> { (target as Channel<Unit>).trySend(value as Unit) }
            // Overwrites the held value, so only the latest load states are kept.
            9 -> { val loadStates = value as N4.l_2; (target as O4.c_2).d.value = loadStates }
            // Accepts any Number and converts it to Float, so Int or Double emissions work the
            // same way.
            10 -> { val float = (value as Number).toFloat(); (target as androidx.compose.ui.platform.MotionDurationScaleImpl).a.i(float) }
            // A null value is replaced by the NULL marker before it is sent.
            11 -> { (target as ProducerScope<Any>).channel.send(value ?: NULL) }
            // Handwriting starts only when SDK_INT is at least 34; on older versions the value is
            // consumed with no effect.
            13 -> { val manager = target as W0.p_2; if (Build.VERSION.SDK_INT >= 34) { manager.U0().startStylusHandwriting(manager.b as View) } }
            // Publishes the ClientInfo only while the store is Ready; any other store state sets
            // the repository to null.
            14 -> { val store = value as Store<*>; val repo = (target as CardsFlowProvider).repository; repo.value = if (store is Ready<*>) store.data as ClientInfo else null }
            15 -> {
                // Each emission walks every adapter item, clears any current selection and selects
                // the card or SBP item whose id equals the new method id. Every index whose flag
                // changes gets a notification. For example, with index 1 selected and the id
                // matching index 3, index 1 is cleared and index 3 is set. If the id matches the
                // item already selected, that item is cleared and set again and gets two
                // notifications.
                val methodInfo = value as PaymentMethodInfo; val frag = target as SelectCardFragment; val adapter = frag.cardsFastAdapter
                for (i in 0 until adapter.itemCount) {
                    val item = adapter.getItem(i)
                    if (item is CardItem) { val holder = item.card; if (holder.selected) { holder.selected = false; adapter.notifyItemChanged(i) }; val info = holder.info; if (info.cardId == methodInfo.getId()) { holder.selected = true; adapter.notifyItemChanged(i) } }
                    if (item is SbpPaymentItem) { val holder = item.sbpPayment; if (holder.selected) { holder.selected = false; adapter.notifyItemChanged(i) }; val info = holder.info; if (info.sbpId == methodInfo.getId()) { holder.selected = true; adapter.notifyItemChanged(i) } }
                }
            }
            // Each emission starts refresh(false) in viewModelScope without waiting for it.
            16 -> { val vm3 = target as CardsListViewModel; vm3.viewModelScope.launch { vm3.refresh(false) } }
            17 -> { syncEvents() }
            18 -> { val obj = value as Snapshot; (target as Holder).source.set(obj) }
            19 -> { val fragAction = value as FragmentAction; val f = target as Fragment
                when (fragAction) {
                    FragmentActionA -> FragmentUtils.doA(f)
                    // Calls h and then f on the NavController, in that order.
                    FragmentActionB -> { f.findNavController().h(); f.findNavController().f() }
                    is FragmentActionC -> FragmentUtils.doC(f, fragAction.source)
                    is FragmentActionD -> { val navDir = fragAction.navDirections; val act = f.requireActivity()
                        // NavDirections are followed only when the host is MainActivity; in any
                        // other activity the action is ignored.
                        when (act) { is MainActivity -> act.navigateTo(navDir); else -> {} }
                    }
                }
            }
            20 -> { val pd = target as c5.g_2; val pagingSrc = pd.b
                // When this flag is set, the collection ends by throwing CancellationException,
                // which the coroutine machinery treats as cancellation rather than failure, and
                // a() is not called.
                if (pagingSrc.a.b) { throw CancellationException("PagingSource is invalid") }
                pagingSrc.a() }
            21 -> {
                // A null request is ignored. With a null link, openMode stays null, so open is
                // still called with a null url and the state records no destination.
                val request = value as LinkRequest?; if (request != null) {
                    val viewModel = target as LinkViewModel; val url = request.link
                    var openMode: OpenMode? = null
                    if (url != null) {
                        val uri = Uri.parse(url); openMode = request.openMode
                        if (openMode != null) {
                            var packageName: String? = null
                            if (openMode is CustomTabMode) {
                                // Pick a browser that supports Custom Tabs: the default one, then Chrome, then any other
                                val contextLazy = AppContextHolder.context; val appContext = contextLazy.value; val pm = contextLazy.value.packageManager
                                val browserIntent = Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("https", "", null))
                                val installedApps = pm.queryIntentActivities(browserIntent, 131072)
                                val customTabs = ArrayList<ResolveInfo>()
                                // A browser qualifies only if it also resolves the Custom Tabs
                                // service. When the url has an authApp query parameter, the one
                                // package named here is also excluded.
                                for (resolve in installedApps) { val serviceIntent = Intent(); serviceIntent.setAction("android.support.customtabs.action.CustomTabsService"); serviceIntent.setPackage(resolve.activityInfo.packageName); if (appContext.packageManager.resolveService(serviceIntent, 131072) != null && (uri.getQueryParameter("authApp") == null || resolve.activityInfo.packageName != "com.yandex.browser")) { customTabs.add(resolve) } }
                                // A default entry is preferred, then the entry whose
                                // resolvePackageName is the Chrome package, then the last
                                // qualifying entry. For example, if the default browser lacks the
                                // service and two other non-Chrome browsers qualify, the second
                                // one is chosen.
                                packageName = customTabs.firstOrNull { it.isDefault }?.activityInfo?.packageName
                                    ?: customTabs.firstOrNull { it.resolvePackageName == "com.android.chrome" }?.activityInfo?.packageName
                                    ?: customTabs.lastOrNull()?.activityInfo?.packageName
                            }
                            // Any mode that yielded no package falls back to BrowserMode, so a
                            // Custom Tab request with no qualifying browser opens in the regular
                            // browser. The package is used only for this decision and is not
                            // passed on.
                            if (packageName == null && openMode !is BrowserMode) { openMode = BrowserMode }
                        }
                    }
                    // Only the two known modes map to a destination; any other mode, and null,
                    // records null.
                    val resolvedDest = when (openMode) { CustomTabMode -> CustomTabDestination; BrowserMode -> BrowserDestination; else -> null }
                    val opener = viewModel.opener as LinkOpener; val requestCode = request.requestCode
                    // The link is opened before the state is updated, so observers see the new
                    // LinkState only after open has returned.
                    opener.open(url, requestCode)
                    val next = LinkState(requestCode, resolvedDest)
                    viewModel.state.update { next }
                }
            }
            // The call is made only while the current value is not an androidx.datastore.core.Final.
            22 -> { val narrow = target as e3.M_2; if (narrow.h.b() !is androidx.datastore.core.Final) { e3.M_2.e(narrow, true) } }
            23 -> {
                val marker = value as OrderDetailsMarker; val frag = target as OrdersFragment
                when (marker) {
                    is ReloadOrders -> { val vm3 = frag.viewModel; vm3.reload(frag.lifecycle) }
                    is PrimaryAction -> { val vm3 = frag.viewModel; vm3.events.post(PrimaryNavigation) }
                    is DisplayBannerScreenAction -> { val vm3 = frag.viewModel; vm3.events.post(ShowBannerEvent(marker.banner)) }
                    is RequestPermissions -> {
                        val context = frag.requireContext()
                        // Reloads only when every required permission is granted, which
                        // checkSelfPermission reports as 0. Otherwise only the missing permissions
                        // are requested: if three are required and one is granted, the launcher
                        // receives two.
                        if (RequiredPermissions.list.all { ContextCompat.checkSelfPermission(context, it) == 0 }) { val vm3 = frag.viewModel; vm3.reload(frag.lifecycle) }
                        else { val context1 = frag.requireContext(); val perms = RequiredPermissions.list.filter { ContextCompat.checkSelfPermission(context1, it) != 0 }.toTypedArray(); frag.permissionsLauncher.launch(perms) }
                    }
                    is ShowDialog -> { frag.dialog = DialogFactory.create(frag) }
                    is SecondaryAction -> { val vm3 = frag.viewModel; vm3.events.post(SecondaryNavigation) }
                    is NoAction -> {}
                }
            }
            24 -> { val pair = value as ActionResult; (target as EventQueue).post(ResultEvent(pair)) }
            // A new BankIdCollector is created for each value, so no state carries over between
            // emissions.
            25 -> app.login.BankIdCollector(target).emit(value)
            26 -> {
                // Each field with an error raises its own flag, so one state can raise several
                // flags. Nothing here lowers a flag once its error is gone.
                val state = value as RegistrationState; val errPhone = state.phone.error; val vm3 = target as RegistrationViewModel; if (errPhone != null) { FlagUtils.raise(vm3.errorFlags, 6) }
                val errPass = state.password.error; if (errPass != null) { FlagUtils.raise(vm3.errorFlags, 5) }
                val errCode = state.code.error; if (errCode != null) { FlagUtils.raise(vm3.errorFlags, 3) }
            }
            // The value is ignored, and each emission empties the cache.
            27 -> { (target as PaymentRepository).cache.clear() }
            28 -> { (target as ChatTokenProvider).cache.clear() }
            else -> { (target as ResultActions).cache.clear() }
        }
    }
}
