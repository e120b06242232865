package partners

/**
 * For the partners list's intents (`SearchPartners`, `TogglePartnerState`, the error's reload
 * `Interval.action`), which `PartnersViewModel.onAction` takes from the screen.
 */
interface PartnersIntent
