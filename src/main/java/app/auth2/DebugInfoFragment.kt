package app.auth2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.AuthHolder
import app.environment.Environment
import app.notifications.NotificationRepository
import app.notifications2.SaveNotificationUseCase
import app.notifications3.ViewHolderBase
import app.setup2.AppEnvironmentSetup
import app.state2.getDataOrNull
import auth.AuthRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * For the debug flow's start (graph_debug_screen_flow_navigation's debugScreenFragment, which
 * LoginScreenViewModel.showDebugScreen opens): the debug menu's environment screen over [AppViewModel], whose store
 * builds [DebugInfoContent]. It lists the environments under the one in use; a tap on one changes the app's
 * environment to it (ChangeEnvironmentAction, ChangeEnvironmentCoroutine).
 */
@AndroidEntryPoint(Fragment::class)
class DebugInfoFragment : Hilt_DebugInfoFragment() {

    @Inject
    lateinit var authHolder: AuthHolder

    @Inject
    lateinit var notificationsBus: ViewHolderBase

    @Inject
    lateinit var environmentHolder: AppEnvironmentSetup

    @Inject
    lateinit var notificationRepository: NotificationRepository

    val viewModel: AppViewModel by viewModels {
        viewModelFactory {
            initializer {
                val builder = AuthConfigFactory()
                AppViewModel(
                    AppDependencies(
                        AuthRepository(authHolder), notificationsBus, builder, EnvironmentSettings(builder), environmentHolder,
                        BrandBannerType(environmentHolder), SaveNotificationUseCase(notificationRepository, Dispatchers.IO),
                        notificationRepository,
                    )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { DebugInfoScreen(viewModel) } }
}

@Composable
private fun DebugInfoScreen(viewModel: AppViewModel) {
    val state = viewModel.store.collectAsState().value as DebugInfoState
    val content = state.content.getDataOrNull() as? DebugInfoContent ?: return
    LazyColumn {
        item { Text(content.selectedEnvironment.restAPIUrl, Modifier.padding(16.dp)) }
        items(content.environments) { environment ->
            Text(
                "${environment.type.codeName}: ${environment.restAPIUrl}",
                Modifier.clickable { viewModel.store.dispatchAction(changeTo(environment)) }.padding(16.dp),
            )
        }
    }
}

/** The change to [environment], as the action carries it. */
private fun changeTo(environment: Environment) = with(environment) {
    ChangeEnvironmentAction(
        type.codeName, restAPIUrl, restEcomAPIUrl, remoteConfigSource, envBrc, envFrc, mellelorUrl,
        isUseDefaultScreensConfig, isUseProdEnvironmentAuthId, strapiRestApiUrl, gwSiteApiUrl, pciDssApiUrl, mrBinApiUrl,
    )
}
