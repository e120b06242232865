package app.videofeed.di

import com.valvotra.bnpl.videofeed.di.VideoFeedComponentDependencies

/**
 * For the video feed's flow (`VideoFeedFlowFragment` names it under the renamed name
 * `X4.EnumEntriesFactory`): the flow fragment stores the app graph's dependencies here before the shared
 * [VideoFeedComponentViewModel] is created, which builds the video feed's component from them.
 */
object VideoFeedDependencyHolder {
    @JvmField
    var dependencies: VideoFeedComponentDependencies? = null
}
