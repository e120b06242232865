/*
 * Suspends while it collects source into an ActionCollector bound to this dialog. Collection
 * restarts each time lifecycleOwner reaches minActiveState and is cancelled when the lifecycle
 * drops below it. The call returns once the lifecycle is destroyed.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.ActionCollector
import app.startup.EventFlow
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.EarlyRepaymentForbiddanceDialogFragment

suspend fun EarlyRepaymentForbiddanceDialogFragment.RepaymentDialogObserver(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  source: EventFlow,
): Unit =
  lifecycleOwner.repeatOnLifecycle(minActiveState) {
    source.collect(ActionCollector(this@RepaymentDialogObserver, 2))
  }
