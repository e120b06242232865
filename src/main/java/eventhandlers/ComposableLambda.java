package eventhandlers;

import al.C_2;
import app.scaffold.ScaffoldContent;
import app.ui.AppScaffold;
import functions.n;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableLambda implements n {

    public final int id;
    public final Modifier modifier;
    public final yp.b_2 items;
    public final n block;
    public final int flags;
    public final AppScaffold scaffold;

    public ComposableLambda(AppScaffold scaffold, Modifier modifier, yp.b_2 items, n block, int flags, int id) {
        this.id = id;
        this.scaffold = scaffold;
        this.modifier = modifier;
        this.items = items;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // id selects the target: 0 calls ScaffoldContent.render, and any other value calls
        // scaffold.Content.
        switch (this.id) {
            case 0: {
                // The low bit of flags is forced on before it goes through g1.b_2.C; both branches
                // do this the same way.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScaffoldContent.render(this.scaffold, this.modifier, this.items, this.block, composer, i);
                return C_2.a;
            }
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                scaffold.Content(this.modifier, this.items, this.block, composer, i);
                return C_2.a;
            }
        }
    }
}
