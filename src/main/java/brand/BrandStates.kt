package brand

import app.navigation.AuthInfoCompanion

// For the brand page's state (`app.navigation.BrandState.uiState`, which holds the page's
// `app.navigation.Content` or `InitialError`): the page while it loads.

object BrandLoading : AuthInfoCompanion
