package screen

/**
 * For the Compose screens (`DetailedStoreFragment`, `ProductCardFragment`, `OrderDetailsFragment`, ...):
 * the mark of a fragment whose screen is one composable, handed to that composable as its host.
 */
interface ComposableScreen
