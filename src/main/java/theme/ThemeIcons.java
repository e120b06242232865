/*
 * Holds two lazy values built from service factories, each created only on first access. It also
 * holds two font resources that are loaded eagerly when the class initializes, one with normal
 * weight and one with semi-bold weight.
 */
package theme;

import app.util.FontResources;

import g2.F_2;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.LazyThreadSafetyMode;

import app.di.ServiceFactory;
import kotlin.LazyKt;

public abstract class ThemeIcons {
    /**
     * SYNCHRONIZED mode ensures that threads reaching the first access at the same time compute
     * the value only once.
     */
    public static final Object lazyPrimary$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory.resolveContextService);
    public static final Object lazySecondary$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory.secondaryFactory);
    public static final F_2 iconSmall;
    public static final F_2 iconLarge;

    static {
        iconSmall = FontResources.load(2131296257, FontWeight.Companion.getNormal(), 0);
        iconLarge = FontResources.load(2131296258, FontWeight.Companion.getSemiBold(), 0);
    }
}
