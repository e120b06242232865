package app.device.probe

import app.pages.load.PageStore
import app.queue.QueueState
import com.valvotra.bnpl.brand.di.BrandComponentDependencies
import config.AppConfig
import javax.inject.Provider
import product.ProductComponent

/**
 * For the brand flow (`app.viewmodel.ScreenViewModel.binding`, which `BrandFlowFragment` and
 * `BrandFragment` read): the flow's component over the app graph [appConfig]: its one navigation queue and the
 * brand screen's view model. The shrinker gave this name to other classes too (off-build files construct it with a
 * request holder, with a link, or take it as a continuation's source); this is the brand flow's form only.
 */
class ActionBarBinding(val appConfig: AppConfig) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    val stateFactory: Provider<PageStore> = Provider {
        PageStore((appConfig as BrandComponentDependencies).brandScreenApi(), (appConfig as ProductComponent).createLocalPipeline())
    }
}
