package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.queue.QueueState
import com.valvotra.bnpl.R
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.ServiceDependencyHolder

/**
 * A flow screen as the app's flows declare one (FaqFlowFragment: the FAQ flow graph, its start destination and
 * start arguments), hosted the way MainActivity hosts them.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationFragmentTest {
    init { firstlaunch.markIntroShown() }

    class FaqFlow : NavigationFragment() {
        override fun graphId() = R.navigation.faq_flow_graph
        override fun startDestinationId() = R.id.nav_faq_main
        override fun startDestinationArgs(): Bundle = bundleOf("source" to "push_notification")
    }

    @Test
    fun flowOpensItsGraphAtTheStartDestinationAndRunsQueuedActionsOnStart() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val binder = QueueState()
        val ran = mutableListOf<String>()
        // Actions queued before the flow starts run once it starts, in the order they came.
        binder.items.add { ran += "first"; Unit }
        binder.items.add { ran += "second"; Unit }
        // The FAQ screen at the start destination builds its component from the app graph's dependencies.
        ServiceDependencyHolder.dependencies = EntryPointAccessors.fromApplication(activity, AppConfig::class.java)
        val flow = FaqFlow().apply { navigationBinder = binder }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()

        val host = flow.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment
        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.nav_faq_main, entry.destination.id)
        assertEquals(R.id.faq_flow_graph, host.navController.graph.id)
        assertEquals("push_notification", entry.arguments!!.getString("source"))
        assertEquals(listOf("first", "second"), ran)
        assertSame(flow, binder.listener)

        // A stopped flow takes no actions: they wait in the queue for the next start.
        controller.stop()
        assertNull(binder.listener)
        binder.items.add { ran += "third"; Unit }
        controller.start()
        assertEquals(listOf("first", "second", "third"), ran)
    }
}
