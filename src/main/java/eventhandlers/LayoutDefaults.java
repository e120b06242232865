package eventhandlers;

import F0.L0_2;
import F0.u_2;
import F0.z_2;

public abstract class LayoutDefaults {
    public static final u_2 paddingSpec = z_2.a;

    public static final L0_2 defaultPadding() {
        // A new value is built on every call; nothing is cached.
        return F0.d_2.r(200, 0, paddingSpec, 2);
    }
}
