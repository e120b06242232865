/*
 * Binds one of two screen shells under a single type: a ConstraintLayout holding a
 * DataStateStubView, or a CoordinatorLayout with an AppBarLayout. The kind field records which
 * constructor ran and decides how getRoot casts the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valvotra.bnpl.core.view.DataStateStubView;
import com.valvotra.bnpl.core.view.Toolbar;

public final class ContainerBinding implements ViewBinding {
    public final ViewGroup root;
    public final ViewGroup panel;
    /**
     * 0 for the ConstraintLayout form and 1 for the CoordinatorLayout form; only the constructors
     * set it.
     */
    public final int kind;

    // kind==0
    public ContainerBinding(ConstraintLayout root, DataStateStubView panel) {
        this.kind = 0;
        this.root = root;
        this.panel = panel;
    }

    // kind==1
    public ContainerBinding(CoordinatorLayout root, AppBarLayout panel, FragmentContainerView container, Toolbar toolbar) {
        this.kind = 1;
        this.root = root;
        this.panel = panel;
    }

    @Override
    public final View getRoot() {
        // Any kind other than 0 takes the CoordinatorLayout cast, which throws ClassCastException
        // if root is not one.
        return switch (kind) {
            case 0 -> (ConstraintLayout) root;
            default -> (CoordinatorLayout) root;
        };
    }
}
