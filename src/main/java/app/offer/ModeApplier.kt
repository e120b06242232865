package app.offer

import mode.ProductMode

/** What [SettingsToggleCoroutine] calls: the store screen's sign-in dialog for [mode] ([ProductCardViewModel.applyMode]). */
internal fun applyMode(store: ProductCardViewModel, mode: ProductMode) = store.applyMode(mode)
