package app.ui.infocard;

import E0.D_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.runtime.SnapshotStateKt;

public final class SpringState implements D_2 {

    public final MutableState spec;

    public SpringState() {
        // Starts at IntSize(0L) and is created once for each SpringState.
        this.spec = SnapshotStateKt.mutableStateOf(new IntSize(0L), SnapshotStateKt.structuralEqualityPolicy());
    }
}
