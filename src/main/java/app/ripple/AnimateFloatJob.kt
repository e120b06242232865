/*
 * Casts the animatable's value to SnapshotState and suspends while it animates to targetValue with
 * the given spec.
 */
package app.ripple

import animation.AnimatableState
import app.lambdas.MotionSpec
import app.lambdas.SnapshotState

internal suspend fun runAnimateFloatJob(animatable: AnimatableState, targetValue: Float, animationSpec: MotionSpec) {
    val state = animatable.value as SnapshotState
    state.animateToValue(targetValue, animationSpec)
}
