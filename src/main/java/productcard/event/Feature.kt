package productcard.event

/**
 * For the all-shops screen (`stores.StoreViewModel.onAction`): what the screen tells its view model;
 * [BackClicked], [BannerClosed], [ContentShown], [NavigateStartup] and [Retry] are the events that carry nothing
 * else, the others are files of their own.
 */
sealed interface Feature

/** Back, by the screen's arrow or the system's ([isSystem]). */
data class BackClicked(val isSystem: Boolean) : Feature

/** The ads badge's sheet (or the erid sheet) was closed. */
data object BannerClosed : Feature

/** The content was shown again (a sheet closed, the screen came back). */
data object ContentShown : Feature

/** The client is to go to the app's start screen. */
data object NavigateStartup : Feature

/** The screen's retry after a failed refresh. */
data object Retry : Feature
