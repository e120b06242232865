package app.navigation

/**
 * What the brand screen shows (BrandState.uiState): its loaded content or the error it started with.
 */
interface AuthInfoCompanion
