package app.login.sms

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.login.DialogContentLambda
import app.login.LoginDialogs
import app.login.LoginScreenViewModel
import app.login.ResultLambda
import app.topappbar.TopAppBarContentLambda
import app.viewmodel.extras.EmptyCreationExtras
import broadcast.BroadcastReceivers
import common.CommonUtils
import composeerrors.ComposeErrors
import composition.NodeHelpers
import app.actions2.ScreenContentLambda
import defaultcallbacks.DefaultCallbackLambda
import defaults.DefaultActionLambda
import effects.EffectRestartLambda
import androidx.compose.ui.text.font.FontWeight
import io.sentry.config.StateCollectors
import androidx.compose.runtime.internal.ComposableLambda
import launchers.LauncherLambda
import phone.PhoneNumbersLambda
import receivers.BroadcastLambda
import recompose.RecomposeLambda
import restart.RestartLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import scaffold.IndexedComposableLambda
import screens.ScreenRestartLambda
import shapes.RoundedCorners
import smscode.SmsCodeLambda
import smsinput.SmsInputBodyLambda
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import theme.ThemeColors
import uievents.EventHandler
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.LaunchedEffect

/**
 * Named zero values for flag and mask arguments.
 */
const val EMPTY_FLAGS = 0
const val EMPTY_MASK = 0

/**
 * Shared lambda for the loading overlay, passed to collectAsStateWithValue in LoginSmsInputScreen.
 */
@JvmField
val loginStateContent = composableLambdaInstance(-650567234, false, IndexedComposableLambda(10))

internal fun LoginSmsInputContent(
    screenData: LoginSmsInputScreenData,
    eventHandler: EventHandler,
    isDialogVisible: MutableState<Boolean>,
    onDialogDismiss: () -> Unit,
    onResendClick: (() -> Unit)?,
    onCodeChange: ((Any?) -> Unit)?,
    smsCodeState: MutableState<Any?>,
    action: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-126389458)
    // Each parameter has a small bit slot in dirty. The higher value (4, 32, 256…) means changed
    // and the lower one means unchanged. Slots the caller already filled in changed are not
    // checked again.
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(screenData)) 4 else 2) or changed else changed) or
        (if (composerImpl.changed(eventHandler)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(isDialogVisible)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDialogDismiss)) 2048 else 1024)
    }
    // Bit 0x10 of defaults means onResendClick was not passed, so a remembered default replaces it
    // below.
    val onResendDefaulted = defaults and 0x10
    val dirtyWithResend: Int
    var resolvedOnResend: (() -> Unit)?
    if (onResendDefaulted != 0) {
        // A defaulted parameter marks its slot as static and skips the change check.
        dirtyWithResend = dirty or 0x6000
        resolvedOnResend = onResendClick
    } else {
        resolvedOnResend = onResendClick
        dirtyWithResend = dirty or (if (composerImpl.changedInstance(onResendClick)) 16384 else 8192)
    }
    // Bit 0x20 of defaults plays the same role for onCodeChange.
    val onCodeChangeDefaulted = defaults and 0x20
    var dirtyAll = if (onCodeChangeDefaulted != 0) {
        dirtyWithResend or 0x30000
    } else {
        dirtyWithResend or (if (composerImpl.changedInstance(onCodeChange)) 131072 else 65536)
    }
    if ((0xc00000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.changedInstance(action)) 8388608 else 4194304)
    }
    val resolvedOnCodeChange: ((Any?) -> Unit)?
    if (composerImpl.shouldExecute(dirtyAll and 1, (0x492493 and dirtyAll) != 4793490)) {
        val empty = Composer.Empty
        if (onResendDefaulted != 0) {
            // The default is remembered so that every recomposition gets the same lambda instance
            // and downstream skipping keeps working.
            var remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                remembered = DefaultActionLambda(18)
                composerImpl.updateRememberedValue(remembered)
            }
            resolvedOnResend = remembered as () -> Unit
        }
        if (onCodeChangeDefaulted != 0) {
            var remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                remembered = DefaultCallbackLambda(17)
                composerImpl.updateRememberedValue(remembered)
            }
            resolvedOnCodeChange = remembered as (Any?) -> Unit
        } else {
            resolvedOnCodeChange = onCodeChange
        }
        Scaffold(
            SizeKt.FillWholeMaxSize.statusBarsPadding().navigationBarsPadding().imePadding(),
            rememberComposableLambda(-2136395416, true, TopAppBarContentLambda(action, 4), composerImpl, 54),
            null, null, null, 0, 0L, 0L, null,
            rememberComposableLambda(1293685053, true, SmsInputBodyLambda(action, smsCodeState, screenData, resolvedOnCodeChange, resolvedOnResend, eventHandler), composerImpl, 54),
            composerImpl, 805306416, 508
        )
        // The dialog reads isDialogVisible.value here, so toggling that state recomposes this
        // function.
        LoginDialogs.animatedDialog(
            isDialogVisible.value,
            rememberComposableLambda(548126965, true, DialogContentLambda(action, onDialogDismiss, 1), composerImpl, 54),
            composerImpl,
            48
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On a skip the passed callback is reused, because the defaults were not resolved.
        resolvedOnCodeChange = onCodeChange
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block keeps the resolved callbacks, so a recomposition started from this
        // scope uses the same defaults.
        scope.block = ContentRecomposeLambda(
            screenData, eventHandler, isDialogVisible, onDialogDismiss, resolvedOnResend,
            resolvedOnCodeChange, smsCodeState, action, changed, defaults
        )
    }
}

internal fun SmsCodeCell(code: String, index: Int, isFocused: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-121649079)
    val dirty = (if (composerImpl.changed(code)) 4 else 2) or changed or
        (if (composerImpl.changedInt(index)) 32 else 16) or
        (if (composerImpl.changedBoolean(isFocused)) 256 else 128)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // Index past the typed code renders an empty cell. For code "12", cell 2 is blank.
        val symbol = if (index >= code.length) "" else code[index].toString()
        val sizeModifier = SizeKt.size(Modifier, 38f, 52f)
        val backgroundColor: Long
        if (isFocused) {
            // Each branch uses its own replace group, so switching focus swaps groups cleanly
            // instead of misaligning the slot table.
            composerImpl.startReplaceGroup(905037218)
            backgroundColor = ThemeColors.resolveColor(CommonUtils.accentColor(), false, composerImpl, 0, 1)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(905129536)
            backgroundColor = ThemeColors.resolveColor(CommonUtils.surfaceColor(), false, composerImpl, 0, 1)
            composerImpl.end(false)
        }
        // The same 10f value sets both the corner radius and the inner padding.
        val cornerRadius = 10f
        val cellModifier = PaddingKt.padding(
            BackgroundKt.background(sizeModifier, backgroundColor, RoundedCorners.rounded(cornerRadius)),
            cornerRadius
        )
        val fontSize = 26.sp
        val fontWeight = FontWeight.SemiBold
        val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, androidx.compose.ui.text.style.LineHeightStyle.Trim.Both)
        val lineHeight = 32.sp
        // Merged style: 26sp semibold text with a 32sp line height and trimmed line height at both
        // ends.
        val textStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle).copy(textAlign = androidx.compose.ui.text.style.TextAlign.Center)
        Text(
            symbol, cellModifier, ThemeColors.resolveColor(CommonUtils.textColor(), false, composerImpl, 0, 1),
            0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65016
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SmsCodeCellRecomposeLambda(isFocused, code, index, changed)
    }
}

internal fun LoginSmsInputScreen(
    loginViewModel: LoginScreenViewModel,
    smsInputViewModel: SmsInputViewModel,
    isCantLoginDialogVisible: MutableState<Boolean>,
    onCantLoginDismissDialog: () -> Unit,
    action: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    var viewModel = smsInputViewModel
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(183304166)
    // The view model slot is always marked with 0x10, so it never counts as changed. It is
    // resolved from the ViewModelStoreOwner below.
    val dirty = changed or (if (composerImpl.changedInstance(loginViewModel)) 4 else 2) or 0x10 or
        (if (composerImpl.changed(isCantLoginDialogVisible)) 256 else 128) or
        (if (composerImpl.changedInstance(onCantLoginDismissDialog)) 2048 else 1024) or
        (if (composerImpl.changedInstance(action)) 16384 else 8192)
    val resolvedViewModel: SmsInputViewModel
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        composerImpl.startDefaults()
        // When the caller reports defaults as already valid, the previously resolved view model is
        // reused instead of being looked up again.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
        } else {
            // A ViewModelStoreOwner is required; without one this throws.
            val owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.getCurrent(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that offer default creation extras pass them on; others get empty extras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                EmptyCreationExtras.INSTANCE
            }
            viewModel = androidx.lifecycle.viewmodel.compose.viewModel(SmsInputViewModel::class, owner, null, extras, composerImpl) as SmsInputViewModel
        }
        // The view model slot is cleared, so later checks look only at the caller-provided
        // parameters.
        val dirtyWithoutViewModel = dirty and 0x70.inv()
        resolvedViewModel = viewModel
        composerImpl.endDefaults()
        // The back lambda is rebuilt only when action changes or nothing has been remembered yet.
        val actionChanged = (0xe000 and dirtyWithoutViewModel) == 16384
        var onBack = composerImpl.rememberedValue()
        if (actionChanged || onBack === Composer.Empty) {
            onBack = BackPressLambda(action, 0)
            composerImpl.updateRememberedValue(onBack)
        }
        CommonUtils.backHandler(false, onBack as () -> Unit, composerImpl, 0, 1)

        // Box layout node that hosts the screen content
        val boxModifier = SizeKt.fillMaxSize(Modifier, 1.0f)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materializedModifier = composerImpl.materializeModifier(boxModifier)
        val nodeFactory = ComposeUiNode.Constructor
        // Node creation happens only on first insertion; later passes reuse the existing node and
        // only update it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when it differs, which avoids needless node updates.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)

        // Screen content recomposes from the collected screenStore state.
        StateCollectors.collectAsStateContent(
            resolvedViewModel.screenStore,
            null,
            rememberComposableLambda(1445787889, true, ScreenContentLambda(resolvedViewModel, loginViewModel, isCantLoginDialogVisible, onCantLoginDismissDialog, action), composerImpl, 54),
            composerImpl,
            384
        )
        // The loading overlay is drawn after the content, so it sits above it inside the box.
        StateCollectors.collectAsStateWithValue(loginViewModel.isLoadingState, false, loginStateContent, composerImpl, 432)
        // Closes the box node opened by startReusableNode.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
        resolvedViewModel = viewModel
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestartLambda(
            loginViewModel, resolvedViewModel, isCantLoginDialogVisible, onCantLoginDismissDialog, action, changed, 5, false
        )
    }
}

internal fun SmsRetrieverEffect(
    smsInputViewModel: SmsInputViewModel,
    receivedSmsCodeState: MutableState<Any?>,
    isSmsCodeReceivedState: MutableState<Any?>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1138422858)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(smsInputViewModel)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(receivedSmsCodeState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(isSmsCodeReceivedState)) 256 else 128)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val consentContract = ActivityResultContracts.StartActivityForResult()
        // The consent callback is rebuilt when either state object or the view model changes, so
        // it never writes into stale state.
        val invalid = ((dirty and 0x380) == 256) or
            composerImpl.changedInstance(smsInputViewModel) or
            ((dirty and 0x70) == 32)
        var onConsentResult = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (invalid || onConsentResult === empty) {
            onConsentResult = SmsCodeLambda(isSmsCodeReceivedState, smsInputViewModel, receivedSmsCodeState)
            composerImpl.updateRememberedValue(onConsentResult)
        }
        val consentLauncher = rememberLauncherForActivityResult(
            consentContract,
            onConsentResult as (Any?) -> Unit,
            composerImpl
        )
        // A new launcher instance forces a new broadcast handler, because the old handler holds
        // the old launcher.
        val launcherChanged = composerImpl.changedInstance(consentLauncher)
        var onBroadcast = composerImpl.rememberedValue()
        if (launcherChanged || onBroadcast === empty) {
            onBroadcast = LauncherLambda(consentLauncher, 25)
            composerImpl.updateRememberedValue(onBroadcast)
        }
        // Listens for the SMS retriever broadcast; its handler starts the consent launcher.
        BroadcastReceivers.systemBroadcastReceiver(
            "com.google.android.gms.auth.api.phone.SMS_RETRIEVED",
            onBroadcast as (Any?) -> Unit,
            composerImpl,
            6
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = RestartLambda(changed, 19, smsInputViewModel, receivedSmsCodeState, isSmsCodeReceivedState)
    }
}

internal fun SmsAutofillContent(
    receivedCodeState: MutableState<Any?>,
    isSmsCodeReceivedState: MutableState<Any?>,
    devicePhoneNumbersState: MutableState<Any?>,
    smsInputViewModel: SmsInputViewModel,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1975872887)
    // Only the view model slot is checked; the three state parameters are not change-tracked here.
    val dirty = changed or (if (composerImpl.changedInstance(smsInputViewModel)) 2048 else 1024)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val context = composerImpl.consume(LocalContext) as Context
        val viewModelChanged = composerImpl.changedInstance(smsInputViewModel)
        var onSmsReceived = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (viewModelChanged || onSmsReceived === empty) {
            onSmsReceived = SmsCodeLambda(smsInputViewModel, receivedCodeState, isSmsCodeReceivedState)
            composerImpl.updateRememberedValue(onSmsReceived)
        }
        // The SMS_RECEIVED listener is active whether login is enabled or not.
        SmsReceivedEffect(onSmsReceived as (Any?) -> Unit, composerImpl, 0)
        val contextChanged = composerImpl.changedInstance(context)
        var loadPhoneNumbers = composerImpl.rememberedValue()
        if (contextChanged || loadPhoneNumbers === empty) {
            loadPhoneNumbers = PhoneNumbersLambda(context, devicePhoneNumbersState, isSmsCodeReceivedState, 9)
            composerImpl.updateRememberedValue(loadPhoneNumbers)
        }
        val onLoadPhoneNumbers = loadPhoneNumbers as () -> Unit
        val permissionContract = ActivityResultContracts.RequestMultiplePermissions()
        // The permission callback depends on onLoadPhoneNumbers, so it is rebuilt whenever the
        // loader lambda changes.
        val loaderChanged = composerImpl.changed(onLoadPhoneNumbers)
        var onPermissionResult = composerImpl.rememberedValue()
        if (loaderChanged || onPermissionResult === empty) {
            onPermissionResult = ResultLambda(20, onLoadPhoneNumbers, isSmsCodeReceivedState)
            composerImpl.updateRememberedValue(onPermissionResult)
        }
        val permissionLauncher = rememberLauncherForActivityResult(
            permissionContract,
            onPermissionResult as (Any?) -> Unit,
            composerImpl
        )
        val isLoginEnabled = smsInputViewModel.isLoginEnabled
        // Enabled login uses the SMS retriever flow. Disabled login instead runs a one-off
        // phone-number request effect.
        if (isLoginEnabled) {
            composerImpl.startReplaceGroup(-438247850)
            SmsRetrieverEffect(
                smsInputViewModel,
                receivedCodeState,
                isSmsCodeReceivedState,
                composerImpl,
                ((dirty shr 9) and 0xe) or 0x1b0
            )
            composerImpl.end(false)
        } else {
            // Inside the else branch isLoginEnabled is always false, so this throw is never
            // reached.
            if (isLoginEnabled) {
                throw ComposeErrors.invalidGroup(composerImpl, -438249336, false)
            }
            composerImpl.startReplaceGroup(-438243638)
            // Unit as the key means the effect launches once per entry into this group and is not
            // relaunched for new inputs.
            val effectKey = Unit
            val effectInvalid = composerImpl.changedInstance(context) or
                composerImpl.changed(onLoadPhoneNumbers) or
                composerImpl.changedInstance(permissionLauncher)
            var requestEffect = composerImpl.rememberedValue()
            // The effect body is rebuilt when the context, the loader or the launcher changes, but
            // the Unit key does not restart it.
            if (effectInvalid || requestEffect === empty) {
                val phoneNumbersEffect = RequestPhoneNumbersEffect(
                    context,
                    onLoadPhoneNumbers,
                    permissionLauncher,
                    isSmsCodeReceivedState,
                    null
                )
                composerImpl.updateRememberedValue(phoneNumbersEffect)
                requestEffect = phoneNumbersEffect
            }
            LaunchedEffect(composerImpl, effectKey, requestEffect as Function2<Any?, Any?, Any?>)
            composerImpl.end(false)
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = RecomposeLambda(
            receivedCodeState, isSmsCodeReceivedState, devicePhoneNumbersState, smsInputViewModel, changed, 12
        )
    }
}

internal fun SmsReceivedEffect(onSmsReceived: (Any?) -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(884544491)
    val dirty = (if (composerImpl.changedInstance(onSmsReceived)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        // Rebuilds the broadcast handler only when a new onSmsReceived instance arrives.
        val callbackChanged = (dirty and 0xe) == 4
        var onBroadcast = composerImpl.rememberedValue()
        if (callbackChanged || onBroadcast === Composer.Empty) {
            onBroadcast = BroadcastLambda(22, onSmsReceived)
            composerImpl.updateRememberedValue(onBroadcast)
        }
        BroadcastReceivers.systemBroadcastReceiver(
            "android.provider.Telephony.SMS_RECEIVED",
            onBroadcast as (Any?) -> Unit,
            composerImpl,
            6
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = EffectRestartLambda(onSmsReceived, changed, 7)
    }
}
