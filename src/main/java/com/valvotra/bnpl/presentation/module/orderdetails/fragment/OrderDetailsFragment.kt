/*
 * Host fragment holding a toolbar and a nested NavHostFragment. On each view creation it binds the
 * layout and starts the nested navigation graph with this fragment's arguments. It also listens
 * for "ShowAppbarRequestKey" results on the activity's fragment manager and registers an attach
 * listener on the nav host's child manager. navController and binding exist only between
 * onViewCreated and onDestroyView.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import orderdetails.ToolbarClickAction
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutOrderDetailsFragmentBinding
import kotlin.jvm.internal.Ref
import orderdetails.NavHostAttachListener
import app.payment2.OrderPaymentViewModel
import results.TouchListener
import screen.ComposableScreen

@AndroidEntryPoint(Fragment::class)
class OrderDetailsFragment : Hilt_OrderDetailsFragment(R.layout.layout_order_details_fragment), ComposableScreen {

    var navController: NavController? = null
    var binding: LayoutOrderDetailsFragmentBinding? = null
    lateinit var viewModel: OrderPaymentViewModel
    lateinit var navHostFragment: NavHostFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LayoutOrderDetailsFragmentBinding.bind(view)
        this.binding = binding
        // The nav host is found through the binding, so this must follow bind(view).
        navHostFragment = binding.toolbarNavHostFragment.getFragment()
        val navController = navHostFragment.findNavController()
        // The fragment's own arguments become the start destination's arguments.
        navController.setGraph(R.navigation.order_details_nav_graph, arguments)
        binding.toolbar.setOnClickListener(ToolbarClickAction(this, 8))
        this.navController = navController
        // Registered with this fragment as lifecycle owner, so the listener is removed once the
        // fragment is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ShowAppbarRequestKey",
            this,
            TouchListener(this, 16)
        )
        // The listener gets a reference to itself.
        val attachListener = Ref.ObjectRef<FragmentOnAttachListener>()
        attachListener.element = NavHostAttachListener(0, this, attachListener)
        // Added on the child manager of the current nav host each time a view is created.
        navHostFragment.childFragmentManager.addFragmentOnAttachListener(attachListener.element)
    }

    override fun onDestroyView() {
        // Cleared so the controller and binding of a destroyed view are not kept.
        navController = null
        binding = null
        // Called after the references are cleared.
        super.onDestroyView()
    }

    companion object
}
