/*
 * Compose content for the phone-login fragment, with two behaviours chosen by mode. Mode 0 wraps
 * the screen in the app theme and passes the theme a remembered composable lambda, which is a new
 * instance of this class in mode 1. Mode 1 collects three flows from the fragment's view model
 * (documents sheet, cant-login dialog and UI state) as Compose state. It also remembers stable
 * function references to view-model methods and to the session handler's handleEvent, then passes
 * all of them to AuthScreen.
 */
package app.login;

import app.designsystem.ValvotraTheme;
import app.functionadapter.FunctionRefAdapter;
import app.functionref.FunctionRef;

import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoginPhoneContent implements Function2 {
    public final int mode;
    public final LoginPhoneInputFragment fragment;

    public LoginPhoneContent(LoginPhoneInputFragment loginPhoneInputFragment, int mode) {
        this.mode = mode;
        this.fragment = loginPhoneInputFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                int intValue = (Integer) obj2;
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer allows skipping. When it skips, skipToGroupEnd keeps the previous
                // output of this group.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The composer remembers this lambda, so the mode-1 instance is not rebuilt on
                    // each recomposition of this group.
                    ValvotraTheme.INSTANCE.ThemeContent(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1989097347, true, new LoginPhoneContent(this.fragment, 1), composer, 54), composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int intValue2 = (Integer) obj2;
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Both visibility flags start as false and the UI state starts as null until
                    // their flows emit. The two flags are passed on as State objects, but the UI
                    // state value is read here, so each new emission recomposes this whole block.
                    State collectFlowAsState = SnapshotStateKt.collectAsState(this.fragment.getViewModel().getDocumentsSheetVisible(), Boolean.FALSE, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);
                    State collectFlowAsState2 = SnapshotStateKt.collectAsState(this.fragment.getViewModel().getCantLoginDialogVisible(), Boolean.FALSE, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);
                    LoginUiState loginUiState = SnapshotStateKt.collectAsState(this.fragment.getViewModel().getUiState(), null, EmptyCoroutineContext.INSTANCE, composer2, 48, 0).getValue();
                    LoginScreenViewModel viewModel = this.fragment.getViewModel();
                    boolean changed = composer2.changedInstance(viewModel);
                    Object cached = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Each reference is rebuilt only when the view-model instance differs from the
                    // last composition or nothing has been remembered yet. This keeps the
                    // reference identity stable across recompositions. Remembered slots are read
                    // by position, so the five remember blocks must keep their order.
                    if (changed || cached == empty) {
                        cached = new FunctionRef(0, viewModel, LoginScreenViewModel.class, "documentsBottomSheetDismissed", "documentsBottomSheetDismissed()V", 0, 7);
                        composer2.updateRememberedValue(cached);
                    }
                    Function0 onDocumentsDismiss = (Function0) (KFunction) cached;
                    LoginScreenViewModel viewModel2 = this.fragment.getViewModel();
                    boolean changed2 = composer2.changedInstance(viewModel2);
                    Object cached2 = composer2.rememberedValue();
                    if (changed2 || cached2 == empty) {
                        cached2 = new FunctionRef(0, viewModel2, LoginScreenViewModel.class, "onCantLoginDismissDialog", "onCantLoginDismissDialog()V", 0, 8);
                        composer2.updateRememberedValue(cached2);
                    }
                    Function0 onCantLoginDismiss = (Function0) (KFunction) cached2;
                    // Reading the lazy here creates the session's event handler on first
                    // composition if nothing created it earlier.
                    LoginEventHandler loginEventHandler = (LoginEventHandler) ((Lazy) this.fragment.sessionLazy).getValue();
                    boolean changed3 = composer2.changedInstance(loginEventHandler);
                    Object cached3 = composer2.rememberedValue();
                    if (changed3 || cached3 == empty) {
                        // handleEvent takes two arguments, so it is wrapped as a two-argument
                        // function instead of a Function0 like the view-model callbacks.
                        cached3 = new FunctionRefAdapter(2, loginEventHandler, LoginEventHandler.class, "handleEvent", "handleEvent(Lapp/state/holder/KeyTemplateSource;Lapp/state/holder/IntKeyWrapper;)V", 0, 4);
                        composer2.updateRememberedValue(cached3);
                    }
                    Function2 onEvent = (Function2) (KFunction) cached3;
                    LoginScreenViewModel viewModel3 = this.fragment.getViewModel();
                    boolean changed4 = composer2.changedInstance(viewModel3);
                    Object cached4 = composer2.rememberedValue();
                    if (changed4 || cached4 == empty) {
                        cached4 = new FunctionRef(0, viewModel3, LoginScreenViewModel.class, "showDebugScreen", "showDebugScreen()V", 0, 9);
                        composer2.updateRememberedValue(cached4);
                    }
                    Function0 onDebug = (Function0) (KFunction) cached4;
                    LoginScreenViewModel viewModel4 = this.fragment.getViewModel();
                    boolean changed5 = composer2.changedInstance(viewModel4);
                    Object cached5 = composer2.rememberedValue();
                    if (changed5 || cached5 == empty) {
                        cached5 = new FunctionRef(0, viewModel4, LoginScreenViewModel.class, "showDebugMenuScreen", "showDebugMenuScreen()V", 0, 10);
                        composer2.updateRememberedValue(cached5);
                    }
                    Function0 onDebugMenu = (Function0) (KFunction) cached5;
                    LoginScreenViewModel viewModel5 = this.fragment.getViewModel();
                    boolean changed6 = composer2.changedInstance(viewModel5);
                    Object cached6 = composer2.rememberedValue();
                    if (changed6 || cached6 == empty) {
                        cached6 = new FunctionRef(0, viewModel5, LoginScreenViewModel.class, "onBackClicked", "onBackClicked()V", 0, 11);
                        composer2.updateRememberedValue(cached6);
                    }
                    Function0 onBack2 = (Function0) (KFunction) cached6;
                    AuthScreenKt.AuthScreen(loginUiState, collectFlowAsState, onDocumentsDismiss, collectFlowAsState2, onCantLoginDismiss, onEvent, onDebug, onDebugMenu, onBack2, composer2, 8);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
