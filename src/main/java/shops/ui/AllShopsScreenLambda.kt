package shops.ui

import androidx.compose.runtime.Composable
import app.ui.accessibility.AllShopsContent
import com.valvotra.bnpl.shops.presentation.allshops.view.AllShopsFragment

/** Screen content of [AllShopsFragment], drawn with the fragment's design-system mapper. */
fun AllShopsScreenLambda(fragment: AllShopsFragment): @Composable () -> Unit = {
    AllShopsContent(null, fragment.dsMapper)
}
