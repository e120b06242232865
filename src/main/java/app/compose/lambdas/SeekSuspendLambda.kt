/*
 * Runs as a coroutine body that scrolls a pager to the config's initial index plus a fixed offset,
 * animated or instant according to model.animateScroll. A two-state label machine handles
 * resumption: label 0 computes the target and starts the scroll, and label 1 only checks the
 * resumed result. A null initial index finishes without scrolling.
 */
package app.compose.lambdas

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import carousel.CarouselConfig
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Function2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.throwOnFailure

class SeekSuspendLambda(
    val model: CarouselConfig,
    val measureState: androidx.compose.foundation.pager.PagerState,
    val offset: Int,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(p1: Any?, completion: Continuation): Continuation {
        return SeekSuspendLambda(model, measureState, offset, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as SeekSuspendLambda).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val coroutineSuspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.throwOnFailure()

                val startIndex = model.initialIndex ?: return Unit

                // With initialIndex 2 and offset 1 the target is page 3.
                val targetIndex = startIndex + offset

                // label moves to 1 before either scroll, so a suspension resumes in the check
                // branch; when measureState.j() already equals the target, no scroll starts and
                // the body returns Unit.
                label = 1
                if (measureState.j() != targetIndex) {
                    if (model.animateScroll) {
                        measureState.animateScrollToPage(targetIndex, this).let {
                            if (it === coroutineSuspended) return coroutineSuspended
                        }
                    } else {
                        measureState.scrollToPage(targetIndex, this).let {
                            if (it === coroutineSuspended) return coroutineSuspended
                        }
                    }
                }
            }

            1 -> {
                p1.throwOnFailure()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
