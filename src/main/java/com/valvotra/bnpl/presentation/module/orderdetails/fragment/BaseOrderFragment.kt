/*
 * Abstract base for the order screens: it builds either a subclass-supplied ComposeView or an
 * inflated StubBinding layout, binds the shared OrderPaymentViewModel to it, then wires
 * lifecycle-bound collectors once the view exists. onCreateView must run before onViewCreated,
 * because it sets usesComposeView, which decides whether the item list is collected. Subclasses
 * supply createStateFlow and may override createContentView, getStateFlow, setupResultListeners
 * and onViewReady. Every coroutine is launched in viewLifecycleOwner.lifecycleScope, so all
 * collection is cancelled when the view is destroyed and restarted when a new view is created.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import adapters.OrderItemsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.EffectsBinder
import app.bio.ConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.StubBinding
import app.flow.Source
import itemclicks.ItemClickHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import mappers.OrderAction
import app.orderdetails.OrderDetailsStateHolder
import app.orderdetails.RepeatOnLifecycleLoadingSuspend
import app.orderdetails.ScrollStateLifecycleCollector
import app.orderdetails.RepeatOnLifecycleSuspend
import orderdetails.SecondaryFlagCollector
import orderdetails.ViewModelActionCollector
import app.payment2.OrderPaymentViewModel
import owners.OwnerProvider
import app.status.mapEvent
import providers.FragmentValueProvider
import analytics.AnalyticsManager
import bindings.ViewModelBindings

@AndroidEntryPoint(Fragment::class)
abstract class BaseOrderFragment(contentLayoutId: Int = 0) : Hilt_BaseOrderFragment(contentLayoutId) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Set only on the stub path in onCreateView; it stays null when a ComposeView is used.
     */
    var contentBinding: StubBinding? = null
    /**
     * Written in onCreateView and read in onViewCreated; true means the item-list collector is
     * skipped.
     */
    var usesComposeView: Boolean = false

    val stateHolder = OrderDetailsStateHolder(0, false)

    val viewModel: OrderPaymentViewModel by viewModels(
        ownerProducer = OwnerProvider(this, 9),
        factoryProducer = FragmentValueProvider(this, 14)
    )

    /**
     * Wraps stateHolder's events once, at construction; OrderInfoFragment collects this source
     * while started.
     */
    val source = Source(stateHolder.events, 2)

    val actionMapper = ::mapEvent

    val adapter: OrderItemsAdapter
    val noScrollAdapter: OrderItemsAdapter

    /**
     * Built in the constructor, so both adapters exist before any view is created.
     */
    init {
        // Both adapters share one click handler.
        val itemClickHandler = ItemClickHandler(OrderAction(this, 5), 17)
        adapter = OrderItemsAdapter(itemClickHandler)
        noScrollAdapter = OrderItemsAdapter(itemClickHandler)
    }

    /**
     * A non-null result switches the fragment to Compose mode; the default null selects the stub
     * layout.
     */
    open fun createContentView(): ComposeView? = null

    /**
     * Defaults to an empty flow, so the STARTED collector receives nothing unless a subclass
     * overrides this.
     */
    open fun getStateFlow(): Flow<*> = emptyFlow<Nothing>()

    /**
     * Called only from onViewCreated, and only when the stub layout is in use.
     */
    abstract fun createStateFlow(): Flow<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Asked first; the stub is inflated only if this returns null.
        val createdComposeView = createContentView()
        return if (createdComposeView != null) {
            usesComposeView = true

            createdComposeView
        } else {
            contentBinding = StubBinding.inflate(inflater, container, false)
            contentBinding?.root
        }.also { ViewModelBindings.bind(this, viewModel) }
            .also {
                // Both binders run on whichever view was chosen, after the view model is bound.
                EffectsBinder.bind(this, viewModel, null)
            }
    }

    /**
     * Final, so subclasses hook in only through setupResultListeners and onViewReady. The order
     * is: state, two flags, item list, result listeners, view-model events, then onViewReady.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stateFlow = getStateFlow()
        val stateOwner = viewLifecycleOwner
        // Passes the STARTED state with the flow from getStateFlow.
        stateOwner.lifecycleScope.launch(
            block = RepeatOnLifecycleSuspend(stateOwner, Lifecycle.State.STARTED, stateFlow, this)
        )
        // A new Source starting at true is created for each view, so the flag does not carry over
        // between views.
        val primaryFlag = Source(true, 6)
        val primaryOwner = viewLifecycleOwner
        primaryOwner.lifecycleScope.launch(
            block = RepeatOnLifecycleLoadingSuspend(primaryOwner, Lifecycle.State.STARTED, primaryFlag, this)
        )
        // A separate Source, also starting at true, is created independently of the primary flag.
        val secondaryFlag = Source(true, 6)
        val secondaryOwner = viewLifecycleOwner
        secondaryOwner.lifecycleScope.launch(
            block = SecondaryFlagCollector(secondaryOwner, Lifecycle.State.STARTED, secondaryFlag, this)
        )

        val layoutManager = LinearLayoutManager(context)
        // Layout manager that does not scroll vertically
        val noScrollLayoutManager = object : LinearLayoutManager(context) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                return 0
            }
        }
        // The item list is only shown in the stub layout, not with a compose view.
        if (!usesComposeView) {
            // Collected from CREATED, an earlier state than the STARTED collectors use.
            val itemsFlow = createStateFlow()
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch(
                block = ScrollStateLifecycleCollector(
                    itemsOwner,
                    Lifecycle.State.CREATED,
                    itemsFlow,
                    this,
                    layoutManager,
                    noScrollLayoutManager
                )
            )
        }
        // Runs after the collectors are launched and while viewLifecycleOwner is available, which
        // OrderInfoFragment's override depends on.
        setupResultListeners()

        val actionsOwner = viewLifecycleOwner
        // View-model events are collected only while the view is resumed.
        actionsOwner.lifecycleScope.launch(
            block = ViewModelActionCollector(actionsOwner, Lifecycle.State.RESUMED, viewModel.orderEvents, null, this)
        )
        // Called last, so subclass setup sees every collector already launched.
        onViewReady(view)
    }

    open fun setupResultListeners() {}

    open fun onViewReady(view: View) {}

    companion object
}
