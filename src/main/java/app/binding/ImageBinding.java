/*
 * Binds a layout with a root and two image-like views, with kind choosing how getRoot casts the
 * root. bind handles the gallery layout, a LinearLayout whose next and previous image views are
 * looked up by id, while the second constructor lets other callers set any root, views and kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layout.LayoutBinding;

import com.valvotra.bnpl.R;

import com.valvotra.bnpl.core.view.PieImageView;

public final class ImageBinding implements LayoutBinding {
    public final ViewGroup root;
    public final View first;
    public final View second;
    public final int kind;

    /**
     * bind uses this with kind 2; the parameter order is second then first, so first ends up
     * holding the previous view and second the next view.
     */
    public ImageBinding(LinearLayout root, ImageView second, ImageView first) {
        this.kind = 2;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    public ImageBinding(ViewGroup root, View first, View second, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public static ImageBinding bind(View v) {
        // id tracks the lookup in progress, so a missing view is named in the exception thrown
        // below.
        int id = R.id.gallery_next;
        ImageView nextView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
        if (nextView != null) {
            id = R.id.gallery_previous;
            ImageView previousView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (previousView != null) {
                return new ImageBinding((LinearLayout) v, nextView, previousView);
            }
        }
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final View getRoot() {
        // kind 0 to 3 each pick a fixed cast; any other value, negatives included, falls to
        // FrameLayout, and a root of another type throws ClassCastException.
        return switch (kind) {
            case 0 -> (ConstraintLayout) root;
            case 1 -> (RelativeLayout) root;
            case 2 -> (LinearLayout) root;
            case 3 -> (PieImageView) root;
            default -> (FrameLayout) root;
        };
    }
}
