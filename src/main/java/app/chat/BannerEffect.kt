package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

/**
 * For ChatFragment (the content of its compose view): the message input under the messages. The typed
 * text goes to the chat's session; the file button opens the fragment's file picker.
 */
@Composable
fun BannerEffect(composeView: ComposeView, fragment: ChatFragment) {
    var text by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { fragment.filePickerLauncher.launch("*/*") }) { Text(stringResource(R.string.chat_file)) }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.chat_input_hint)) },
        )
        TextButton(
            onClick = {
                fragment.chatViewModel.repository.send(text.trim())
                text = ""
            },
            enabled = text.isNotBlank(),
        ) { Text(stringResource(R.string.chat_send)) }
    }
}
