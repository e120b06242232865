package app.update;

import al.Unit;

import app.designsystem.AppTheme;

import app.startup.MainViewModel;

import com.valvotra.bnpl.presentation.main.update.LoadingAppDialogFragment;

import common.SessionHolder;

import g1.Composer;

import g1.ComposerImpl;

import pl.Function1;

import pl.Function2;

import reference.FunctionReferenceAdapter;

import wl.KFunction;

/**
 * Compose content for the loading dialog; variant 0 wraps a variant 1 instance in the app theme.
 */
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
                    // The low bits of changed say whether inputs are known unchanged; when nothing
                    // changed and the composer allows it, the body is skipped and N() runs
                    // instead.
                    boolean z = (changed & 3) != 2;
                    int i = changed & 1;
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if (composer.K(i, z)) {
                        // The fixed key keeps the wrapped lambda's identity stable across
                        // recompositions.
                        AppTheme.Theme(null, o1.c_2.e(1426158705, new LoadingDialogContent(fragment, 1), composer),
                                composer, 48, 1);
                    } else {
                        composer.N();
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
                    if (composer.K(i, z)) {
                        LoadingAppDialogFragment owner = fragment;
                        // Reading the lazy args and view models here builds them on first use,
                        // which must happen while the fragment is attached.
                        String screenId = ((LoadingAppDialogFragmentArgs) owner.args.getValue()).screenId;
                        LoadingAppDialogViewModel screenViewModel =
                                (LoadingAppDialogViewModel) owner.screenViewModel.getValue();
                        MainViewModel bnplViewModel = (MainViewModel) owner.bnplViewModel.getValue();
                        // The button callback is remembered per fragment; it is rebuilt only when
                        // the fragment changes or nothing is stored yet, so recomposition does not
                        // allocate a new one.
                        boolean ownerChanged = composer.i(owner);
                        Object remembered = composer.H();
                        if (ownerChanged || remembered == g1.k.a) {
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, owner,
                                    LoadingAppDialogFragment.class, "onButtonAction",
                                    "onButtonAction(Lcom/valvotra/bnpl/data/local/entity/ui/config/modern/ActionConfig;)V",
                                    0, 19);
                            composer.e0(reference);
                            remembered = reference;
                        }
                        SessionHolder.ScreenContent(screenId, screenViewModel, bnplViewModel,
                                (Function1) (KFunction) remembered, composer, 0);
                    } else {
                        composer.N();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
