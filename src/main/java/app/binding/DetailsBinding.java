/*
 * Holds the fifteen views of a details layout: a LinearLayout root with a card, four icons, two
 * rows, a progress bar and six text labels. Only the constructor sets them, and getRoot returns
 * the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

public final class DetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final CardView card;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final AppCompatImageView iconFourth;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final ProgressBar progress;
    public final AppTextView labelOne;
    public final AppTextView labelTwo;
    public final AppTextView labelThree;
    public final AppTextView labelFour;
    public final AppTextView labelFive;
    public final AppTextView labelSix;

    /**
     * Arguments are stored by position with no null checks, so views passed in the wrong order
     * give mismatched fields rather than an error; the order is root, card, icons one to four,
     * rows, progress, then labels one to six.
     */
    public DetailsBinding(LinearLayout root, CardView card, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, LinearLayout rowFirst, LinearLayout rowSecond, ProgressBar progress, AppTextView labelOne, AppTextView labelTwo, AppTextView labelThree, AppTextView labelFour, AppTextView labelFive, AppTextView labelSix) {
        this.root = root;
        this.card = card;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.progress = progress;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
