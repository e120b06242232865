package zaltafen.sdk.global.utils.events

/**
 * Stand-in for the bank-ID sign-in SDK's base of its events (the SDK is not served here), as the SDK's
 * app-token events in the tree (zaltafen/sdk/app_token/utils/events) name it.
 */
interface SIDEvents
