/*
 * Compose entry points for the discount screen. ScreenWithContent lays out the given items in a
 * white, full-size lazy column. DiscountRoute gets a view model and passes its state to a_2.g,
 * together with a lambda that draws DiscountAlfaBody.
 */
package app.discount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import app.orderdetails.DiscountAlfaItem
import app.sheets.DiscountAlfaBody
import io.sentry.config.a_2
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ScreenWithContent(modifier: Modifier = Modifier, content: ImmutableList<DiscountAlfaItem>) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
        // Rows are keyed by discountAlfaItemKey, so each item's config id must be unique within
        // content.
        discountAlfaItems(content)
    }
}

@Composable
fun DiscountRoute(viewModel: DiscountAlfaViewModel = viewModel()) {
    a_2.g(viewModel.state, null) {
        DiscountAlfaBody(viewModel)
    }
}
