/*
 * Supplies the Compose content of the loading app dialog. Variant 0 draws the app theme around a
 * nested instance of variant 1, and any other variant draws the screen itself. Both follow the
 * same skip rule: when the low two bits of the changed flags equal 2, the composer may skip the
 * group.
 */
package app.update;

import kotlin.Unit;

import app.designsystem.ValvotraTheme;

import app.startup.MainViewModel;

import com.valvotra.bnpl.presentation.main.update.LoadingAppDialogFragment;

import common.SessionHolder;



import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import reference.FunctionReferenceAdapter;

import kotlin.reflect.KFunction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;

public final class LoadingDialogContent implements Function2 {
    // 0 wraps the content in the app theme, anything else renders the screen itself
    public final int variant;
    public final LoadingAppDialogFragment fragment;

    public LoadingDialogContent(LoadingAppDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composerArg = (Composer) o;
                    int changed = (Integer) o2;
                    // Here, changed 2 gives z false and i 0, which lets shouldExecute skip.
                    // Changed 0 or 1 forces execution.
                    boolean z = (changed & 3) != 2;
                    int i = changed & 1;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if (composer.shouldExecute(z, i)) {
                        // The theme's content lambda is a new LoadingDialogContent with variant 1
                        // for the same fragment, so theming and screen drawing share one class.
                        // rememberComposableLambda keeps that lambda across recompositions.
                        ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(1426158705, true, new LoadingDialogContent(fragment, 1), composer, 54),
                                composer, 48, 1);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composerArg = (Composer) o;
                    int changed = (Integer) o2;
                    boolean z = (changed & 3) != 2;
                    int i = changed & 1;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if (composer.shouldExecute(z, i)) {
                        LoadingAppDialogFragment owner = fragment;
                        // The screen id comes from the fragment's navigation arguments. Both view
                        // models are read from the fragment's lazy holders on every execution.
                        String screenId = ((LoadingAppDialogFragmentArgs) owner.args.getValue()).screenId;
                        LoadingAppDialogViewModel screenViewModel =
                                (LoadingAppDialogViewModel) owner.screenViewModel.getValue();
                        MainViewModel bnplViewModel = (MainViewModel) owner.bnplViewModel.getValue();
                        boolean ownerChanged = composer.changedInstance(owner);
                        Object remembered = composer.rememberedValue();
                        // The onButtonAction reference is rebuilt only when the fragment instance
                        // changes or nothing has been remembered yet. Otherwise the same reference
                        // object is passed on, so ScreenContent gets a stable callback across
                        // recompositions.
                        if (ownerChanged || remembered == Composer.Companion.getEmpty()) {
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, owner,
                                    LoadingAppDialogFragment.class, "onButtonAction",
                                    "onButtonAction(Lcom/valvotra/bnpl/data/local/entity/ui/config/modern/ActionConfig;)V",
                                    0, 19);
                            composer.updateRememberedValue(reference);
                            remembered = reference;
                        }
                        // The remembered reference must be a KFunction usable as Function1,
                        // because it is cast both ways before being handed to the screen.
                        SessionHolder.ScreenContent(screenId, screenViewModel, bnplViewModel,
                                (Function1) (KFunction) remembered, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
