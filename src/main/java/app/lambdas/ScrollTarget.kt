package app.lambdas

/**
 * Snaps to [visitPoint] with zero progress. Suspends only when [visitPoint] matched
 * neither the bottom nor the top value.
 */
suspend fun AnimatedScroller.scrollToTarget(
    parentsViewModulaData: ComposeLayoutModifier,
    visitPoint: Any,
) {
    endLock()
    currentVelocity = Long.MIN_VALUE
    setProgress(0f)

    // This is compared before line 411 overwrites top, so it uses the previous top.
    val isMoreObstructed = when {
        visitPoint == bottom.value -> -4.0f
        visitPoint == top.value -> -5.0f
        else -> -3.0f
    }
    parentsViewModulaData.setTarget(visitPoint)
    parentsViewModulaData.setTime(0L)
    top.value = visitPoint
    setProgress(0f)
    moveTo(visitPoint)
    parentsViewModulaData.applyMode(isMoreObstructed)
    // Only a target matching neither end suspends for an update.
    if (isMoreObstructed == -3.0f) {
        awaitUpdate()
    }
    parentsViewModulaData.finish()
}
