package app.binding

import android.view.View
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valvotra.bnpl.R

/**
 * For core/view/PieImageView (kind 3 of the merged [ImageBinding], whose root is the pie image): the
 * image and the progress ring around it of its layout `pie_image_view`.
 */
class PieImageBinding(val root: View, val image: ImageView, val indicator: CircularProgressIndicator) {
    companion object {
        fun bind(root: View) = PieImageBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.indicator))
    }
}
