package sdk.config

/**
 * Passes the boolean to h on the store's configState flow.
 */
suspend fun SdkConfigStore.loadingStateContinuation(value: Boolean) {
    configState.h(value)
}
