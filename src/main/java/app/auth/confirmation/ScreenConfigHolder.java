/*
 * Mutable holder for one resolved TextConfig, filled in by ScreenConfigLoader, plus a static
 * Companion instance.
 */
package app.auth.confirmation;

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig;

public final class ScreenConfigHolder {

    public static final ScreenConfigHolderCompanion
            Companion =
            new ScreenConfigHolderCompanion();

    public TextConfig textConfig;
}
