package app.ui.infocard;

import E0.D_2;
import g1.f0_2;
import app.ui.util2.p_2;
import androidx.compose.runtime.SnapshotStateKt;

public final class SpringState implements D_2 {

    public final f0_2 spec;

    public SpringState() {
        // Starts at p_2(0L) and is created once for each SpringState.
        this.spec = SnapshotStateKt.mutableStateOf(new p_2(0L), SnapshotStateKt.structuralEqualityPolicy());
    }
}
