package app.selvirex

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.AppPreferences
import com.valvotra.bnpl.R

/**
 * For `SelviRexFragment` (screen id `push_init_screen`): the notification-permission prompt. Once shown
 * it counts as shown (the startup view model shows it while the `common_prefs` preference says it was not); "allow"
 * asks for the notification permission (from Android 13) and closes the prompt, "later" closes it.
 */
@Composable
fun SelviRexScreen(fragment: SelviRexFragment) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        AppPreferences(context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)).isNotificationsDialogShown = true
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { fragment.dismiss() }
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.push_init_title))
        Text(stringResource(R.string.push_init_subtitle))
        Button(
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    fragment.dismiss()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.push_init_allow)) }
        TextButton(onClick = { fragment.dismiss() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.push_init_later))
        }
    }
}
