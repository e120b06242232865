package app.feature.toggle

/**
 * What the feature-toggles screen asks its view model to do (a toggle switched, a toggle's
 * remote-update ignore mark changed, ...).
 */
interface ToggleAction
