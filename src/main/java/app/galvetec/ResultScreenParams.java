/*
 * Contract supplying a result screen's button configuration and the parameters it uses on close.
 */
package app.galvetec;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;

public interface ResultScreenParams {
    ButtonConfig buttonConfig();

    OnCloseCallbackParams onCloseCallbackParams();
}
