package productcard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ads.GalleryViewModel
import app.di.LocalViewModelFactory
import com.valvotra.bnpl.R
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import events2.ChooseClick
import events2.CloseClick
import events2.ScreenInputInit

/**
 * For GalleryFragment: the product's gallery. It hands the screen's input to [viewModel] (the screen's
 * own from the fragment's factory when none is given), shows which of the product's images is chosen and lets
 * the client choose another one, and closes by its button or the system back.
 */
@Composable
fun GalleryScreen(input: GalleryScreenInput, viewModel: GalleryViewModel?) {
    val owner = LocalViewModelStoreOwner.current
    val factory = LocalViewModelFactory.current
    val vm = viewModel ?: remember { ViewModelProvider(owner!!, factory)[GalleryViewModel::class.java] }
    LaunchedEffect(input) { vm.handleAction(ScreenInputInit(input)) }
    BackHandler { vm.handleAction(CloseClick(isSystem = true)) }
    val state by vm.getState().collectAsState()
    val selected = state.fullScreenModel?.selectedIndex ?: input.selectedIndex
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        input.productName?.let { Text(it) }
        Text("${selected + 1} / ${input.imageUrls.size}")
        Row {
            input.imageUrls.indices.forEach { index ->
                Text("${index + 1}", Modifier.clickable { vm.handleAction(ChooseClick(index)) }.padding(12.dp))
            }
        }
        Button(onClick = { vm.handleAction(CloseClick(isSystem = false)) }) { Text(stringResource(R.string.gallery_close)) }
    }
}
