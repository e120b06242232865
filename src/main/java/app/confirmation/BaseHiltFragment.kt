/*
 * Shows a DialogFragment whose whole view is a ComposeView running DialogContent inside
 * ValvotraTheme, with cancel wired to dismiss and confirm to ConfirmationResultAction. Hilt setup
 * is done by hand: initContext wraps the host context once, and the first onAttach resolves the
 * fragment component through a manager built lazily under a lock. getContext, the layout inflater
 * and the ViewModel factory all go through that wrapper or Hilt, so requireContext in onCreateView
 * already returns the wrapped context.
 */
package app.confirmation
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import dordaro.DordaRoDialogViewModel
import app.designsystem.ValvotraTheme
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager

open class BaseHiltFragment : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Supplies a fixed style resource id as the dialog theme instead of the inherited default.
     */
    override fun getTheme(): Int {
        return 2132082708
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The fragment's own inflater is re-wrapped so views inflated here see the ContextWrapper context
        // rather than the bare host context.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Null until initContext first runs, and initContext never replaces it, so the fragment keeps
     * the wrapper built from its first host context.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Recorded once alongside the wrapper; when true, getContext keeps returning the wrapper even
     * after the host context has become null.
     */
    var isWrappedContext = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val lock = Any()
    /**
     * Shared by both onAttach overloads so the component is resolved at most once per instance,
     * whichever overload runs first.
     */
    var injectionStarted = false

    fun initContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // With no host context, null is returned unless the flag from initContext is set, in which
        // case the wrapper built earlier is handed out.
        if (super.getContext() == null && !isWrappedContext) return null
        initContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injectionStarted) {
            injectionStarted = true
            // Resolves the component and checks its injector type
            generatedComponent() as BaseHiltFragmentInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // initContext keeps the first wrapper, so attaching to a different activity would leave it
        // tied to the old one; this check throws instead.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        if (!injectionStarted) {
            injectionStarted = true
            // Resolves the component and checks its injector type
            generatedComponent() as BaseHiltFragmentInjector
        }
    }

    override fun generatedComponent(): Any {
        // Component manager is created lazily with double-checked locking
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Hilt's fragment factory wraps the inherited one, so the viewModel call in onCreateView gets
     * its instance through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ValvotraTheme.ThemeContent {
                    // Both callbacks are remembered per fragment so recomposition does not hand
                    // DialogContent new lambda instances; confirming posts the result the helper listens for.
                    DialogContent(
                        viewModel = viewModel<DordaRoDialogViewModel>(),
                        onCancel = remember(this@BaseHiltFragment) { { dismiss() } },
                        onConfirm = remember(this@BaseHiltFragment) { ConfirmationResultAction(this@BaseHiltFragment, 1) }
                    )
                }
            }
        }
    }

    companion object
}
