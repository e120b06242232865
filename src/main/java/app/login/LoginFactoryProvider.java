/*
 * Supplies factory objects to the phone-input login fragment, and the id chosen at construction
 * picks which one. Each invoke call reads from the fragment again rather than caching a value.
 */
package app.login;

import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment;

import kotlin.jvm.functions.Function0;

public final class LoginFactoryProvider implements Function0 {
    public final int $id;
    public final LoginPhoneInputFragment $this_viewModels;

    public LoginFactoryProvider(LoginPhoneInputFragment $this_viewModels, int i) {
        this.$id = i;
        this.$this_viewModels = $this_viewModels;
    }

    @Override
    public final Object invoke() {
        // Id 0 returns the fragment's default ViewModel factory. Any other value, for example 1 or
        // -5, returns a new LoginEventHandler that wraps the fragment's current view model.
        switch (this.$id) {
            case 0:
                return this.$this_viewModels.getDefaultViewModelProviderFactory();
            default:
                return new LoginEventHandler(this.$this_viewModels.getViewModel());
        }
    }
}
