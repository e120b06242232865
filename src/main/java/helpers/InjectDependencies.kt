package helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.usecase.Refreshable

/**
 * For `NotificationsFragment`: ties the screen's [Refreshable] view model to the fragment's view: the
 * data is loaded again when the view comes back into sight (after an opened link, say), and stopped with the view.
 */
fun Fragment.injectDependencies(refreshable: Refreshable) {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        private var shown = false

        override fun onResume(owner: LifecycleOwner) {
            if (shown) refreshable.refresh(false)
            shown = true
        }

        override fun onDestroy(owner: LifecycleOwner) = refreshable.stop()
    })
}
