package app.productcard.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.content.LandingButtonBackWidgetContentItem
import app.content.LandingMainTextWidgetContentItem
import app.designsystem.ValvotraDimens
import app.di.LocalViewModelFactory
import app.productcard.viewmodel.LandingViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.productcard.api.LandingFromSource
import navigation.ShopsNavigation

/**
 * For the landing screen (`LandingFragmentContent`, which passes no view model: the screen's own comes
 * from the fragment's factory): the landing for the client from [source]: its main texts, its back button (and
 * the system's back), the load's error with a retry.
 */
@Composable
fun LandingScreen(@Suppress("UNUSED_PARAMETER") mapper: ShopsNavigation, source: LandingFromSource, viewModel: LandingViewModel?) {
    val owner = requireNotNull(LocalViewModelStoreOwner.current)
    val factory = LocalViewModelFactory.current
    val vm = viewModel ?: remember { ViewModelProvider(owner, factory)[LandingViewModel::class.java] }
    LaunchedEffect(source) { vm.initialize(source) }
    BackHandler { vm.onBack() }
    val state by vm.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    val landing = state.landing
    when {
        landing != null -> Column {
            landing.contentItems.forEach { item ->
                when (item) {
                    is LandingMainTextWidgetContentItem -> Text(item.title)
                    is LandingButtonBackWidgetContentItem -> Button(onClick = vm::onBack) { Text(item.text) }
                }
            }
        }
        state.errorData != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = vm::load) { Text(stringResource(R.string.store_retry)) }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}
