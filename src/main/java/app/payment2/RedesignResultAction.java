/*
 * Order action that carries one RedesignResultConfig, fixed at construction for whatever handles
 * the action.
 */
package app.payment2;

import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig;

public final class RedesignResultAction implements OrderAction {

    public final RedesignResultConfig config;

    public RedesignResultAction(RedesignResultConfig redesignResultConfig) {
        this.config = redesignResultConfig;
    }
}
