/*
 * A FlowCollector whose branch value decides how each emission is handled. Branch 1 shows a
 * Resource in a stub view. Branch 2 turns Ready order-date data into a single date-picker item and
 * passes the result to the collector in receiver. Branch 3 shows in-app notifications for matching
 * screen ids, and any other branch treats emissions as booleans that show or dismiss a lazily
 * created dialog. The types of receiver and extra depend on the branch, so a mismatch throws
 * ClassCastException at the first cast.
 */
package app.webview3

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import callback.ReadyStateCallback
import com.valvotra.bnpl.core.view.DataStateStubView
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import configkey.ConfigKeys
import configpath.PathSegment
import app.binding.DataStateBinding
import dateitems.DatePickerItem
import dateutil.DateItems
import errorcheck.CancellationUtils
import app.error.ClientException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mainevents.NotificationShown
import notificationcallback.NotificationCallback
import notifications.InAppNotification
import notifications.NotificationPresenter
import orderdate.ErrorEvent
import orderdate.OrderDateContent
import orderdate.OrderDateData
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDateFragment
import orderdate.OrderDateResult
import orderdate.OrderDateViewModel
import orderdate.ReadyStubState
import pathutil.PathUtils
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import selection.DateSelectedCallback
import uiconfig.ConfigReader
import java.util.ArrayList

// Collector shared by several screens; branch selects how an emitted value is handled.
class StateCollector(
    val branch: Int,
    val receiver: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * Unchecked casts are needed for the generic Lazy<Dialog>, Set<Int> and FlowCollector<Any?>
     * below, whose type arguments are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (branch) {
            1 -> {
                val resource = value as Resource<*>
                val stubView = receiver as DataStateStubView

                // Loading needs no fragment, because extra is only cast after this check, so it
                // may be of any type while loading.
                if (resource == Loading) {
                    stubView.showLoading()
                } else {
                    val orderDateFragment = extra as OrderDateFragment
                    if (resource is Failure) {
                        // A Failure does not touch the stub view; its error is posted as an
                        // ErrorEvent to the fragment's view model.
                        orderDateFragment.viewModel.events.post(ErrorEvent(resource.error))
                    } else if (resource is Ready) {
                        stubView.show(ReadyStubState, ReadyStateCallback(12, orderDateFragment, resource), true)
                    } else {
                        // Any Resource other than Loading, Failure or Ready throws.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            2 -> {
                // Declared var so the Ready case can replace it; Failure and Loading pass through
                // to the downstream collector unchanged.
                var resource: Resource<*> = (value as OrderDateResult).resource
                when (resource) {
                    is Ready -> {
                        val viewData = resource.data as OrderDateData
                        val callbacks = (extra as OrderDateViewModel).callbacks
                        val optionDate: OptionDate = viewData.optionDate
                        // Payment dates come from the option's payment info id and its available
                        // dates.
                        val paymentDates = DateItems.build(optionDate.paymentInfo.id, optionDate.availableDates)
                        val configReader = ConfigReader(emptyList(), viewData.screenConfig)
                        val screenPath = ArrayList<PathSegment>()
                        screenPath.add(PathSegment("order_date_datepicker_screen", 1, 2))
                        // Button and title keys each take a copy of screenPath, so adding title
                        // segments leaves screenPath unchanged.
                        val buttonPath = PathUtils.copyOf(screenPath)
                        val buttonConfig: ButtonConfig =
                            configReader.buttonConfig(ConfigKeys.create("loyaltyBuyButton", 1, buttonPath, buttonPath))
                        val titlePath = PathUtils.copyOf(screenPath)
                        // The title key path becomes order_date_datepicker_screen, then title,
                        // then active, while the button key path stays the single screen segment.
                        titlePath.add(PathSegment("title", 1, 1))
                        titlePath.add(PathSegment("active", 1, 2))
                        val titleConfig: TextConfig =
                            configReader.textConfig(ConfigKeys.create("title", 1, titlePath, titlePath), arrayOf(null))
                        val items = listOf(
                            DatePickerItem(paymentDates, buttonConfig, titleConfig, DateSelectedCallback(25, callbacks, viewData))
                        )
                        // Ready data is replaced by OrderDateContent holding exactly one
                        // DatePickerItem.
                        resource = Ready(OrderDateContent(items))
                    }
                    is Failure, is Loading -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                (receiver as FlowCollector<Any?>).emit(resource)
            }
            3 -> {
                val event = value as InAppNotification
                val fragment = receiver as Fragment
                val ids = extra as Set<Int>
                // A new presenter is built for every emission, bound to the fragment's current
                // view; requireView throws if the fragment has no view.
                val toaster = NotificationPresenter(fragment.requireView(), fragment, NotificationCallback(fragment, 24), ids)
                // Events with a null screenId, or one not in ids, are dropped without being shown.
                if (event.screenId != null && toaster.screenIds.contains(event.screenId)) {
                    toaster.show(event)
                    (toaster.fragmentRef.get()?.activity as? MainActivity)?.mainViewModel?.notificationEvents?.post(NotificationShown(event))
                }
            }
            else -> {
                val shouldShow = value as Boolean
                val progressDialog = extra as Lazy<Dialog>
                // True reads the Lazy, which creates the dialog on first use; false dismisses only
                // when the Lazy in receiver reports isInitialized.
                if (shouldShow) {
                    progressDialog.value.show()
                } else if ((receiver as Lazy<*>).isInitialized()) {
                    progressDialog.value.dismiss()
                }
            }
        }
    }
}
