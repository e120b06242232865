package app.login.sms

import android.annotation.SuppressLint
import androidx.compose.ui.text.input.TextFieldValue
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Telephony
import android.telephony.SubscriptionManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.di.SmsInputDependencies
import app.login.CantLoginDialog
import app.login.LoginEventHandler
import app.login.LoginScreen
import app.login.LoginScreenViewModel
import app.login.TextLogoAndTitleAuth
import app.state.holder.StateHolder
import app.state2.Action
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Ready
import app.state2.Tagged
import com.valvotra.bnpl.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

// For the code step (LoginSmsScreens, SmsInputViewModel): the bodies of the screen's lambdas, which no
// file holds, and the config load of its view model.

/** The code the server sends (v5/send_sms_authorization): four digits, as SmsCodeHandler reads it from an SMS. */
internal const val SMS_CODE_LENGTH = 4

private val PHONE_PERMISSIONS = arrayOf(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS)

/** The code step's top bar; back leaves the sign-in. */
@Composable
internal fun SmsTopBar(action: (Any?, Any?) -> Unit) = TextLogoAndTitleAuth { onSmsBack(action) }

internal fun onSmsBack(action: (Any?, Any?) -> Unit) = action(StateHolder(LoginScreen.CLOSE_AND_BACK), null)

/** The code step: the number the code went to, the code's cells over one field, a wrong code's note, a new code, help. */
@Composable
internal fun SmsInputBody(
    padding: PaddingValues,
    action: (Any?, Any?) -> Unit,
    smsCodeState: MutableState<Any?>,
    screenData: LoginSmsInputScreenData,
    onCodeChange: ((Any?) -> Unit)?,
    onResendClick: (() -> Unit)?,
    eventHandler: LoginEventHandler,
) {
    val code = smsCodeState.value?.toString().orEmpty()
    Column(Modifier.padding(padding).fillMaxWidth().padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.login_sms_title, screenData.phoneNumber.orEmpty()))
        BasicTextField(
            code,
            { typed ->
                val digits = typed.filter(Char::isDigit).take(SMS_CODE_LENGTH)
                smsCodeState.value = digits
                onCodeChange?.invoke(digits)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            decorationBox = { Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { repeat(SMS_CODE_LENGTH) { SmsCodeCell(code, it, it == code.length) } } },
        )
        if (screenData.wrongCode) Text(stringResource(R.string.login_sms_wrong_code), color = MaterialTheme.colorScheme.error)
        TextButton({ onResendClick?.invoke() }) { Text(stringResource(R.string.login_sms_repeat)) }
        TextButton({ eventHandler.handleEvent(StateHolder(LoginScreen.SMS_HELP), null) }) { Text(stringResource(R.string.login_sms_help)) }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
internal fun androidx.compose.animation.AnimatedVisibilityScope.SmsDialogContent(action: (Any?, Any?) -> Unit, onDismiss: () -> Unit) = CantLoginDialog({ event, key -> action(event, key) }, onDismiss)

@Composable
internal fun LoadingOverlay(loading: Boolean) {
    if (loading) Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
}

/** The screen's content from its view model's state: the code the phone received or the user types is checked once whole. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SmsScreenContent(
    state: Any?,
    smsInputViewModel: SmsInputViewModel,
    loginViewModel: LoginScreenViewModel,
    isCantLoginDialogVisible: MutableState<Boolean>,
    onCantLoginDismissDialog: () -> Unit,
    action: (Any?, Any?) -> Unit,
) {
    val receivedCode = remember { mutableStateOf<Any?>(null) }
    val isSmsCodeReceived = remember { mutableStateOf<Any?>(null) }
    val devicePhoneNumbers = remember { mutableStateOf<Any?>(emptyList<String>()) }
    SmsAutofillContent(receivedCode, isSmsCodeReceived, devicePhoneNumbers, smsInputViewModel)
    val smsCode = remember { mutableStateOf<Any?>("") }
    val phone by loginViewModel.loginPhoneInput.collectAsState(null)
    val wrongCode by loginViewModel.wrongCode.collectAsState(false)
    val eventHandler = remember(loginViewModel) { LoginEventHandler(loginViewModel) }
    val verify = { code: Any? ->
        if (code.toString().length == SMS_CODE_LENGTH) {
            loginViewModel.verifyCode(code.toString(), devicePhoneNumbers.value as List<String>, isSmsCodeReceived.value as Boolean?)
        }
    }
    LaunchedEffect(receivedCode.value) {
        (receivedCode.value as TextFieldValue?)?.text?.let { smsCode.value = it; verify(it) }
    }
    LoginSmsInputContent(
        LoginSmsInputScreenData(phone, wrongCode), eventHandler, isCantLoginDialogVisible, onCantLoginDismissDialog,
        { action(StateHolder(LoginScreen.SMS_REPEAT), null) }, verify, smsCode, action,
    )
}

/** A flow's latest value handed to a composable. */
object StateCollectors {
    @Composable
    fun collectAsStateContent(flow: Flow<*>, initial: Any?, content: @Composable (Any?) -> Unit) {
        val state by flow.collectAsState(initial)
        content(state)
    }

    @Composable
    fun <T> collectAsStateWithValue(flow: Flow<T>, initial: T, content: @Composable (T) -> Unit) {
        val state by flow.collectAsState(initial)
        content(state)
    }
}

/** A system broadcast received while the composable is shown. */
object BroadcastReceivers {
    @Composable
    fun systemBroadcastReceiver(action: String, onEvent: (Intent?) -> Unit) {
        val context = LocalContext.current
        val current by rememberUpdatedState(onEvent)
        DisposableEffect(context, action) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) = current(intent)
            }
            ContextCompat.registerReceiver(context, receiver, IntentFilter(action), senderPermission(action), null, ContextCompat.RECEIVER_EXPORTED)
            onDispose { context.unregisterReceiver(receiver) }
        }
    }

    /** The permission the sender of the SMS retriever's broadcast must hold; other actions keep any sender. */
    private fun senderPermission(action: String): String? =
        if (action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") "com.google.android.gms.auth.api.phone.permission.SEND" else null
}


/** The SMS retriever's broadcast: asks the user's consent to read the message. */
@Suppress("DEPRECATION")
internal fun launchConsent(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, intent: Intent?) {
    intent?.extras?.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")?.let(launcher::launch)
}

/** A received SMS's text, which SmsReceivedEffect hands to SmsCodeHandler. */
internal fun smsText(intent: Intent?): String? =
    intent?.let(Telephony.Sms.Intents::getMessagesFromIntent)?.joinToString("") { it.messageBody.orEmpty() }

private fun Context.hasPhonePermissions() = PHONE_PERMISSIONS.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/** The phone's own numbers, which the code check sends with the code. */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
internal fun loadPhoneNumbers(context: Context, devicePhoneNumbersState: MutableState<Any?>) {
    if (!context.hasPhonePermissions()) return
    val manager = context.getSystemService(SubscriptionManager::class.java) ?: return
    devicePhoneNumbersState.value = manager.activeSubscriptionInfoList.orEmpty().mapNotNull { it.number?.takeIf(String::isNotEmpty) }
}

internal fun onPermissionResult(granted: Map<String, Boolean>, onLoadPhoneNumbers: () -> Unit) {
    if (granted.isNotEmpty() && granted.values.all { it }) onLoadPhoneNumbers()
}

/** Loads the code step's screen config. */
object LoadScreenConfig : Action

/** The store's handler of [LoadScreenConfig]: the screen's config from the server, or its failure. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun LoadScreenConfigHandler(dependencies: SmsInputDependencies, completion: Continuation<*>?): Function2<*, *, *> {
    val block: suspend ActionContext<Tagged>.() -> Tagged = {
        val screen = state as LoginSmsInputViewModelState
        screen.copy(screenConfig = dependencies.screensLoader.loadScreen(screen.screenId).fold(::Ready, ::Failure))
    }
    return block as Function2<*, *, *>
}
