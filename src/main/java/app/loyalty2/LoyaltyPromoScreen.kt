package app.loyalty2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.loyalty.LoyaltyOptionPromo
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * For [LoyaltyPromoFragment] (the tree's promo content is another version's, `LoyaltyPromoContent` with
 * its slider): the loyalty promo of an order as [OrderPromoViewModel] holds it: the options of the order that can be
 * paid with loyalty points, or that none can; a tapped option asks for a date (a date option) or is bought (a shift or
 * split); a failed load offers a retry.
 */
@Composable
fun LoyaltyPromoScreen(viewModel: OrderPromoViewModel) {
    val content by viewModel.getFlow().collectAsState(Loading.INSTANCE)
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            when (val resource = content) {
                is Ready -> {
                    val promo = resource.data as LoyaltyOptionPromo
                    if (promo.showPromoLoyalty && promo.options.isNotEmpty()) {
                        Text(stringResource(R.string.loyalty_promo_title), style = MaterialTheme.typography.titleLarge)
                        promo.options.forEach { option -> Text(optionName(option.code), Modifier.clickable { viewModel.state.dispatchAction(tapAction(option) ?: return@clickable) }) }
                    } else {
                        Text(stringResource(R.string.loyalty_promo_none))
                    }
                }
                is Failure -> {
                    Text(stringResource(R.string.loyalty_promo_error))
                    TextButton(onClick = { viewModel.refreshOrder(false) }) { Text(stringResource(R.string.loyalty_promo_retry)) }
                }
                else -> CircularProgressIndicator()
            }
        }
    }
}

/** What a tap on [option] sends to the promo's store. */
private fun tapAction(option: Option): LoyaltyAction? = when (option) {
    is OptionDate -> ShowDatePickerAction(option)
    is OptionShift -> BuyOptionShiftAction(option)
    is OptionSplit -> BuyOptionSplitAction(option)
    else -> null
}

@Composable
private fun optionName(code: String): String = when (code.lowercase()) {
    "shift" -> stringResource(R.string.loyalty_promo_option_shift)
    "change_date" -> stringResource(R.string.loyalty_promo_option_change_date)
    "split" -> stringResource(R.string.loyalty_promo_option_split)
    else -> code
}
