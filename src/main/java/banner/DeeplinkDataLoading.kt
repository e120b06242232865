package banner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Kind 1 of the merged `app.startup.PairedStepCollector` (`PairedStepCollector(bannerState, 1)` in
 * `BannerNavigationAction`, its stage `FlowStage` kind 20): whether the banner's deep-link data is loading.
 */
class DeeplinkDataLoading(flow: Flow<*>) : Flow<Boolean> by flow.map({ (it as BannersViewModelState).deeplinkDataLoadingJob != null })
