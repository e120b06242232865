/*
 * Composables for the SMS code login screen. LoginSmsInputScreen stacks the screen content, built
 * from each state of the view model's screenStore, under a loading overlay driven by the login
 * view model, and routes system back through onSmsBack. LoginSmsInputContent puts a top bar and
 * body in a Scaffold and shows an animated dialog whose visibility comes from a MutableState owned
 * by the caller. SmsAutofillContent always listens for incoming SMS broadcasts. It then either
 * adds the SMS Retriever consent flow or starts a phone-permission task, depending on the view
 * model's isLoginEnabled. All results are written into MutableState holders passed in from above.
 */
package app.login.sms

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flow2.SmsCodeHandler
import app.login.LoginDialogs
import app.login.LoginEventHandler
import app.login.LoginScreenViewModel
import kotlinx.coroutines.CoroutineScope

const val EMPTY_FLAGS = 0
const val EMPTY_MASK = 0

/**
 * A single top-level lambda, so the same instance is handed to collectAsStateWithValue on every
 * recomposition.
 */
internal val loginStateContent: @Composable (Boolean) -> Unit = { loading -> LoadingOverlay(loading) }

@Composable
internal fun LoginSmsInputContent(
    screenData: LoginSmsInputScreenData,
    eventHandler: LoginEventHandler,
    isDialogVisible: MutableState<Boolean>,
    onDialogDismiss: () -> Unit,
    onResendClick: (() -> Unit)? = {},
    onCodeChange: ((Any?) -> Unit)? = {},
    smsCodeState: MutableState<Any?>,
    action: (Any?, Any?) -> Unit,
) {
    // The IME insets are applied along with the system bar insets, so the body is pushed above the
    // keyboard while the code is typed.
    Scaffold(
        Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().imePadding(),
        topBar = { SmsTopBar(action) },
    ) { padding ->
        SmsInputBody(padding, action, smsCodeState, screenData, onCodeChange, onResendClick, eventHandler)
    }
    // Reading isDialogVisible.value here makes this composable recompose when the caller flips it,
    // which shows or hides the dialog.
    LoginDialogs.animatedDialog(isDialogVisible.value) { SmsDialogContent(action, onDialogDismiss) }
}

@Composable
internal fun SmsCodeCell(code: String, index: Int, isFocused: Boolean) {
    // Slots past the typed length stay blank; for code "12", index 1 shows "2" and index 3 shows
    // nothing.
    val symbol = if (index >= code.length) "" else code[index].toString()
    val sizeModifier = Modifier.size(38.dp, 52.dp)
    val backgroundColor = if (isFocused) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
    val cornerRadius = 10.dp
    // Order matters: the rounded fill covers the full 38×52 dp box, and the 10 dp padding is
    // applied after it, leaving an 18×32 dp area for the glyph.
    val cellModifier = sizeModifier.background(backgroundColor, RoundedCornerShape(cornerRadius)).padding(cornerRadius)
    val fontSize = 26.sp
    val fontWeight = FontWeight.SemiBold
    // Top alignment with both trims removes the extra leading, so the 32 sp line fills the 32 dp
    // inner height at the default font scale.
    val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.Both)
    val lineHeight = 32.sp
    val textStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle).copy(textAlign = TextAlign.Center)
    Text(symbol, cellModifier, MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = textStyle)
}

@Composable
internal fun LoginSmsInputScreen(
    loginViewModel: LoginScreenViewModel,
    smsInputViewModel: SmsInputViewModel = viewModel(),
    isCantLoginDialogVisible: MutableState<Boolean>,
    onCantLoginDismissDialog: () -> Unit,
    action: (Any?, Any?) -> Unit,
) {
    // While this screen is composed, system back goes to onSmsBack with the same action callback
    // the top bar receives.
    BackHandler { onSmsBack(action) }
    Box(Modifier.fillMaxSize()) {
        // Content is rendered for each state the store emits, starting from null before the first
        // one.
        StateCollectors.collectAsStateContent(smsInputViewModel.screenStore, null) { state ->
            SmsScreenContent(state, smsInputViewModel, loginViewModel, isCantLoginDialogVisible, onCantLoginDismissDialog, action)
        }
        // As the later child of the Box, the loading overlay is drawn over the screen content; the
        // loading flag starts at false.
        StateCollectors.collectAsStateWithValue(loginViewModel.isLoadingState, false, loginStateContent)
    }
}

/**
 * Each SMS_RETRIEVED broadcast is passed to launchConsent with consentLauncher, and the activity
 * result goes to an SmsCodeHandler built over the view model and the two state holders.
 */
@Composable
internal fun SmsRetrieverEffect(
    smsInputViewModel: SmsInputViewModel,
    receivedSmsCodeState: MutableState<Any?>,
    isSmsCodeReceivedState: MutableState<Any?>,
) {
    // The keys are the three inputs, so a new handler is built only when one of them changes.
    val onConsentResult = remember(isSmsCodeReceivedState, smsInputViewModel, receivedSmsCodeState) {
        SmsCodeHandler(isSmsCodeReceivedState, smsInputViewModel, receivedSmsCodeState)
    }
    val consentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onConsentResult(result)
    }
    // This is the SMS Retriever broadcast from Google Play services; the intent is handed on to
    // launchConsent and is not read here.
    BroadcastReceivers.systemBroadcastReceiver("com.google.android.gms.auth.api.phone.SMS_RETRIEVED") { intent ->
        launchConsent(consentLauncher, intent)
    }
}

@Composable
internal fun SmsAutofillContent(
    receivedCodeState: MutableState<Any?>,
    isSmsCodeReceivedState: MutableState<Any?>,
    devicePhoneNumbersState: MutableState<Any?>,
    smsInputViewModel: SmsInputViewModel,
) {
    val context = LocalContext.current as Context
    // Keyed only on the view model, so the state holders captured in the first composition stay in
    // use even if different ones are passed later.
    val onSmsReceived = remember(smsInputViewModel) { SmsCodeHandler(smsInputViewModel, receivedCodeState, isSmsCodeReceivedState) }
    SmsReceivedEffect { sms -> onSmsReceived(sms) }
    // One remembered loader fills devicePhoneNumbersState and is shared by the permission callback
    // and PhonePermissionTask.
    val onLoadPhoneNumbers = remember(context) { { loadPhoneNumbers(context, devicePhoneNumbersState) } }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        onPermissionResult(granted, onLoadPhoneNumbers)
    }
    // isLoginEnabled is fixed when the view model is built, so the same branch is taken for the
    // whole life of that view model.
    if (smsInputViewModel.isLoginEnabled) {
        SmsRetrieverEffect(smsInputViewModel, receivedCodeState, isSmsCodeReceivedState)
    } else {
        // With Unit as the key, the task starts once when this branch enters composition and is
        // cancelled when it leaves; a new context does not restart it.
        LaunchedEffect(Unit, PhonePermissionTask(context, onLoadPhoneNumbers, permissionLauncher, isSmsCodeReceivedState, null) as suspend CoroutineScope.() -> Unit)
    }
}

@Composable
internal fun SmsReceivedEffect(onSmsReceived: (Any?) -> Unit) {
    // Broadcasts for which smsText returns null are dropped and do not reach onSmsReceived.
    BroadcastReceivers.systemBroadcastReceiver("android.provider.Telephony.SMS_RECEIVED") { intent -> smsText(intent)?.let(onSmsReceived) }
}
