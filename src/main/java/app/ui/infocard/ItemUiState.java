package app.ui.infocard;

import androidx.compose.animation.EnterTransitionImpl;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.Scale;
import androidx.compose.runtime.MutableFloatState;

public final class ItemUiState {

    public final MutableFloatState alpha;
    public final EnterTransitionImpl enter;
    public final ExitTransitionImpl exit;
    public final Scale scale;

    public ItemUiState(EnterTransitionImpl enter, ExitTransitionImpl exit, float alpha, Scale scale) {
        this.enter = enter;
        this.exit = exit;
        // alpha is wrapped in a MutableFloatState. enter, exit and scale are kept exactly as passed.
        this.alpha = new MutableFloatState(alpha);
        this.scale = scale;
    }
}
