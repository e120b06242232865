package component

// For app/topappbar/TopAppBarConfig.kt (the bar's actions): a section of the
// server-driven component kit. The kit's rendering contract is not in the tree; the build names
// only the type.
interface ComposableCardSection
