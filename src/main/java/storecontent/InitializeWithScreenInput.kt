/*
 * Banner action input carrying the non-null store id used for initialization.
 */
package storecontent

data class InitializeWithScreenInput(
    val storeId: String,
) : BannerActionInput
