package app.ui.infocard;

import E0.X_2;
import E0.Y_2;
import E0.j0_2;
import androidx.compose.runtime.MutableFloatState;

public final class ItemUiState {

    public final MutableFloatState alpha;
    public final X_2 enter;
    public final Y_2 exit;
    public final j0_2 scale;

    public ItemUiState(X_2 enter, Y_2 exit, float alpha, j0_2 scale) {
        this.enter = enter;
        this.exit = exit;
        // alpha is wrapped in a MutableFloatState. enter, exit and scale are kept exactly as passed.
        this.alpha = new MutableFloatState(alpha);
        this.scale = scale;
    }
}
