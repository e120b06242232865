/*
 * Composable function object that calls one of two scaffold content functions with its captured
 * arguments, chosen by id.
 */
package eventhandlers;

import kotlin.Unit;
import app.scaffold.ScaffoldContent;
import app.ui.AppScaffold;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableLambda implements Function2 {

    public final int id;
    public final Modifier modifier;
    public final yp.b_2 items;
    public final Function2 block;
    /**
     * Captured changed flags, reused on every invocation; the incoming $changed value is read but
     * discarded.
     */
    public final int flags;
    public final AppScaffold scaffold;

    public ComposableLambda(AppScaffold scaffold, Modifier modifier, yp.b_2 items, Function2 block, int flags, int id) {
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
        // Only id 0 calls ScaffoldContent.render with the scaffold as first argument. Every other
        // id calls Content on the scaffold itself with the same remaining arguments.
        switch (this.id) {
            case 0: {
                // The low bit of flags is forced on before it goes through updateChangedFlags; both branches
                // do this the same way.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScaffoldContent.render(this.scaffold, this.modifier, this.items, this.block, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                scaffold.Content(this.modifier, this.items, this.block, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
