/*
 * Fills a view's outline from a MaterialShapeDrawable kept on a ShapeableImageView. The drawable
 * is created lazily from its l field and sized from its e field on each call.
 */
package ui.shape;

import com.google.android.material.shape.MaterialShapeDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final ShapeableImageView shapeView;

  public final Rect bounds = new Rect();

  public ShapeOutlineProvider(ShapeableImageView shapeView) {
    this.shapeView = shapeView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    // With l null there is nothing to build the drawable from, so the outline is left as it was
    // passed in.
    if (shapeView.l == null) {
      return;
    }

    if (shapeView.k_2 == null) {
      shapeView.k_2 = new MaterialShapeDrawable(shapeView.l);
    }

    // Rounding into the shared bounds Rect avoids allocating a new one on each outline request.
    shapeView.e.round(bounds);
    shapeView.k_2.setBounds(bounds);
    shapeView.k_2.getOutline(outline);
  }
}
