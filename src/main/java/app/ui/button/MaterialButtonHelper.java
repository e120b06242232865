/*
 * Builds and maintains a MaterialButton's background. The background is a RippleDrawable whose
 * content is an InsetDrawable around a two-layer stack (a surface-stroke layer under a tinted,
 * stroked background layer), clipped by a shape mask. updateInternalBackground rebuilds the whole
 * stack from the public style fields and installs it on the button. getShapeLayer and
 * getOuterShape dig layers back out of the ripple, so setShapeAppearance and
 * updateTintedBackground can change those layers in place without a rebuild. updatePadding changes
 * the top and bottom insets and shifts the button's padding by the same amounts.
 */
package app.ui.button;

import shape.MaterialShapeState;
import shape.OuterShapeDrawable;
import shape.ShapeBackgroundDrawable;
import shape.ShapeModel;
import app.util3.TagStorage;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.crypto.tink.shaded.protobuf.MiscUtils;

import java.util.WeakHashMap;

import ripple.RippleColorHelper;

public final class MaterialButtonHelper {
    public boolean checkable = false;
    public boolean checked;
    public int cornerRadius;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * When true, updatePadding records the new insets but does not rebuild the background.
     */
    public boolean internalUpdating = false;
    public final MaterialButton materialButton;
    /**
     * This field is replaced on every rebuild and serves as the ripple's mask, so ripples are
     * clipped to the shape.
     */
    public ShapeBackgroundDrawable maskDrawable;
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public ShapeModel shapeAppearance;
    public int shadowElevation;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean toggleable = true;
    /**
     * When false, the surface layer's stroke color is 0, which is fully transparent, so only the
     * background stroke shows.
     */
    public boolean drawSurfaceStroke = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns null until a ripple with at least two layers exists. With more than two layers it
     * takes index 2, otherwise index 1. For the ripple built in updateInternalBackground (content,
     * then mask), that is index 1, the mask.
     */
    public final OuterShapeDrawable getOuterShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (OuterShapeDrawable) this.rippleDrawable.getDrawable(2);
        }
        return (OuterShapeDrawable) this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the ripple is an inset around a two-layer stack: surface stroke (index 0) and background (index 1).
    public final ShapeBackgroundDrawable getShapeLayer(boolean surface) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // There is no ripple before the first updateInternalBackground, so callers get null and
        // must check for it.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // surface true selects index 0 (the surface-stroke layer) and false selects index 1 (the
        // background layer).
        return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }

    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        // The model is stored first so that later rebuilds use it. Each existing layer then gets
        // it in place, and each lookup is null-checked in case no background has been built yet.
        this.shapeAppearance = shapeAppearanceModel;
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getOuterShape() != null) {
            getOuterShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Padding moves by the change in inset, so content stays the same distance inside the drawn
     * shape. Example: padding top 10, old insetTop 4, new top 6 gives padding top 10 + 6 - 4 = 12.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap weakHashMap = TagStorage.tags;
        View view = this.materialButton;
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        // The new insets must be stored before the rebuild, because updateInternalBackground reads
        // insetTop and insetBottom when it makes the InsetDrawable.
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.internalUpdating) {
            updateInternalBackground();
        }
        view.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    /**
     * Each call makes new drawables and replaces rippleDrawable and maskDrawable, so earlier
     * references from getShapeLayer become stale.
     */
    public final void updateInternalBackground() {
        ColorStateList surfaceStrokeColor;
        ShapeBackgroundDrawable backgroundDrawable = new ShapeBackgroundDrawable(this.shapeAppearance);
        MaterialButton button = this.materialButton;
        backgroundDrawable.initializeElevationOverlay(button.getContext());
        backgroundDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        MaterialShapeState shapeState = backgroundDrawable.drawableState;
        shapeState.strokeWidth = width;
        // The new stroke width takes effect through invalidateSelf. The color is compared by
        // reference, so any different ColorStateList object, even an equal one, triggers
        // onStateChange to refresh the drawn color.
        backgroundDrawable.invalidateSelf();
        if (shapeState.strokeColor != colorStateList) {
            shapeState.strokeColor = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        ShapeBackgroundDrawable surfaceDrawable = new ShapeBackgroundDrawable(this.shapeAppearance);
        // Tint 0 makes the surface layer's fill transparent, so it contributes only its stroke.
        surfaceDrawable.setTint(0);
        float surfaceWidth = this.strokeWidth;
        int surfaceColor;
        if (this.drawSurfaceStroke) {
            // The stroke color is whatever resolveViewColor returns for this button and constant.
            // It is used only while drawSurfaceStroke is set.
            surfaceColor = MiscUtils.resolveViewColor(button, 2130968918);
        } else {
            surfaceColor = 0;
        }
        MaterialShapeState surfaceState = surfaceDrawable.drawableState;
        surfaceState.strokeWidth = surfaceWidth;
        surfaceDrawable.invalidateSelf();
        surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
        if (surfaceState.strokeColor != surfaceStrokeColor) {
            surfaceState.strokeColor = surfaceStrokeColor;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        ShapeBackgroundDrawable maskShape = new ShapeBackgroundDrawable(this.shapeAppearance);
        this.maskDrawable = maskShape;
        // Tint -1 is opaque white, so the mask covers the whole shape.
        maskShape.setTint(-1);
        ColorStateList sanitizedRippleColor = RippleColorHelper.sanitizeRippleColor(this.rippleColor);
        // LayerDrawable draws index 0 first, so the background layer is painted over the
        // surface-stroke layer.
        Drawable[] drawableArr = {surfaceDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        // The inset shrinks the visible shape by insetLeft, insetTop, insetRight and insetBottom
        // on each side. The ripple mask is not inset.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, this.insetBottom);
        ShapeBackgroundDrawable mask = this.maskDrawable;
        RippleDrawable ripple = new RippleDrawable(sanitizedRippleColor, insetDrawable, mask);
        this.rippleDrawable = ripple;
        button.setInternalBackground(ripple);
        // After installing the new background, elevation and the button's current drawable state
        // are applied to the background layer, so a fresh drawable matches the button's present
        // state (for example, pressed).
        ShapeBackgroundDrawable shapeLayer = getShapeLayer(false);
        if (shapeLayer != null) {
            shapeLayer.setShadowElevation(this.shadowElevation);
            shapeLayer.setState(button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and color in place on the current layers without rebuilding. It does
     * nothing when no ripple exists, and the surface layer is touched only if the background layer
     * was found.
     */
    public final void updateTintedBackground() {
        ColorStateList surfaceStrokeColor;
        ShapeBackgroundDrawable shapeLayer = getShapeLayer(false);
        ShapeBackgroundDrawable surfaceLayer = getShapeLayer(true);
        if (shapeLayer != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            MaterialShapeState shapeState = shapeLayer.drawableState;
            shapeState.strokeWidth = width;
            shapeLayer.invalidateSelf();
            if (shapeState.strokeColor != colorStateList) {
                shapeState.strokeColor = colorStateList;
                shapeLayer.onStateChange(shapeLayer.getState());
            }
            if (surfaceLayer != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor;
                if (this.drawSurfaceStroke) {
                    surfaceColor = MiscUtils.resolveViewColor(this.materialButton, 2130968918);
                } else {
                    surfaceColor = 0;
                }
                MaterialShapeState surfaceState = surfaceLayer.drawableState;
                surfaceState.strokeWidth = surfaceWidth;
                surfaceLayer.invalidateSelf();
                surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                if (surfaceState.strokeColor != surfaceStrokeColor) {
                    surfaceState.strokeColor = surfaceStrokeColor;
                    surfaceLayer.onStateChange(surfaceLayer.getState());
                }
            }
        }
    }
}
