package app.ui.infocard;

import E0.X_2;
import E0.Y_2;
import E0.j0_2;
import g1.b0_2;

public final class ItemUiState {

    public final b0_2 alpha;
    public final X_2 enter;
    public final Y_2 exit;
    public final j0_2 scale;

    public ItemUiState(X_2 enter, Y_2 exit, float alpha, j0_2 scale) {
        this.enter = enter;
        this.exit = exit;
        // alpha is wrapped in a b0_2. enter, exit and scale are kept exactly as passed.
        this.alpha = new b0_2(alpha);
        this.scale = scale;
    }
}
