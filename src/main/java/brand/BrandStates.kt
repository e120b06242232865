package brand

import app.brand.Brand
import app.error.BaseIOException
import app.navigation.AuthInfoCompanion

// Gap filled for the brand page's state (`app.navigation.BrandState.uiState`, the states that ErrorStateUpdate and
// the brand screen's composables name): loading, the brand's page, the first load's error.

object BrandLoading : AuthInfoCompanion

data class BrandContent(val brand: Brand) : AuthInfoCompanion

data class InitialError(val coreException: BaseIOException?) : AuthInfoCompanion
