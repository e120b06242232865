package app.result3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state2.Loading
import app.state2.Ready
import app.text2.TextUiConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * For `ResultScreenContent` (the dialog branch, `t0_2.e(onButtonClick, null, composer, 0)`): the redesigned
 * result dialog as its view model prepared it: the body's logo and texts, then its buttons, each handing its config
 * to [onButtonClick].
 */
@Composable
fun DialogResultScreen(onButtonClick: (ButtonConfig) -> Any?, modifier: Modifier?) {
    val viewModel = viewModel<RedesignResultViewModel>()
    val resource by viewModel.contentFlow.collectAsState(Loading.INSTANCE)
    val dialog = ((resource as? Ready)?.data as? RedesignScreenContent)?.dialogResultScreen ?: return
    Column(
        (modifier ?: Modifier).fillMaxWidth().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        dialog.body.forEach { item ->
            when (item) {
                is IconItem -> (item.image.model as? Int)?.let { Image(painterResource(it), contentDescription = null) }
                is Title -> ResultText(item.text, 20, FontWeight.Bold)
                is Subtitle -> ResultText(item.text, 16, FontWeight.Normal)
                is AnotherText -> ResultText(item.text, 14, FontWeight.Normal)
            }
        }
        dialog.footer.forEach { item ->
            when (item) {
                is FirstButton -> Button(
                    onClick = { onButtonClick(item.buttonTemplateConfig) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(item.button.backgroundColor, item.button.textColor),
                ) { Text(item.button.text) }
                is SecondButton -> OutlinedButton(
                    onClick = { onButtonClick(item.buttonTemplateConfig) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(item.button.text, color = item.button.textColor) }
            }
        }
    }
}

@Composable
private fun ResultText(text: TextUiConfig, size: Int, weight: FontWeight) {
    Text(text.text, color = text.textColor ?: Color.Black, fontSize = size.sp, fontWeight = weight, textAlign = TextAlign.Center)
}

/**
 * For `ResultScreenContent` (the popup branch, `SaveCardActions.d(composer, 0)`): the popup's title; its
 * auto-navigate button is clicked once the content is ready (`PopupAutoCloseCollector`).
 */
@Composable
fun PopupResultScreen() {
    val viewModel = viewModel<RedesignResultViewModel>()
    val title = viewModel.args.resultConfig.resultScreenComponents.popupResultScreenComponents?.title?.getText() ?: return
    Text(title.toString(), modifier = Modifier.background(Color.White).padding(16.dp), color = Color.Black)
}
