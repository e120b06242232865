package app.state

/**
 * For `com/valvotra/bnpl/core/view/DataStateStubView.kt`: what a screen keeps for the inflated view of a
 * state stub (made once by the screen, then applied on each bind).
 */
interface StateHolder
