/*
 * Casts the animatable's value to SnapshotState and suspends while it animates to zero with the
 * given spec.
 */
package app.ripple

import animation.AnimatableState
import app.lambdas.MotionSpec
import app.lambdas.SnapshotState

internal suspend fun runAnimateZeroJob(animatable: AnimatableState, animationSpec: MotionSpec) {
    val state = animatable.value as SnapshotState
    val zero = 0.0f
    state.animateToValue(zero, animationSpec)
}
