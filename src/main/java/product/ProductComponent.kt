package product

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import navigation.ShopsNavigation

/** For `BrandFragment`: how the brand's screen leaves for other screens, from the app graph. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProductComponent {
    fun createLocalPipeline(): ShopsNavigation
}
