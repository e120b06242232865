/*
 * Renders order-details rows built from eight data classes, and each public constructor ties its
 * data class to a fixed type code. For a given type, createView inflates one layout and looks up
 * every required child, failing with the resource name of the first one that is absent. bind then
 * casts both the binding and data back to the classes that type implies and fills the views, while
 * viewType returns an id for each type. The three methods must agree on type, since bind's casts
 * hold only for a binding that createView produced for the same type. The price-details row also
 * wires its switch to updatePriceAlpha in the companion, which fades prices in and out.
 */
package app.orderdetails.adapter

import android.graphics.PorterDuff
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DualTextBinding
import app.binding.FrameTextBinding
import app.binding.InstallmentBinding
import app.binding.PriceDetailsBinding
import app.binding.ProductInfoBinding
import app.binding.PropertyBinding2
import app.binding.SpaceBinding
import app.binding.TextOnlyBinding
import configs.setTextConfig as bindText
import app.links.LinkClickAction
import app.options.ConfirmationState
import app.options.ContentState
import app.options.Countable
import app.options.DateItem
import app.options.MultiTextItem
import app.options.ResolverItem
import app.options.TextConfigItem
import app.options.TextItem
import app.payment2.CardIcon
import app.payment2.NoCardSelection
import app.payment2.SbpIcon
import app.recycler.ViewItem
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.core.view.PropertyView
import com.valvotra.bnpl.presentation.module.orderdetails.view.PriceItemView
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * The constructor is private, so a type code can only be paired with the data class its public
 * constructor accepts. bind relies on that pairing when it casts data.
 */
class ConfigViewItem private constructor(
    @JvmField val data: Any,
    @JvmField val type: Int
) : ViewItem() {

    constructor(data: TextItem) : this(data, TYPE_PRODUCT_INFO)

    constructor(data: Countable) : this(data, TYPE_SPACE)

    constructor(data: DateItem) : this(data, TYPE_INSTALLMENT)

    constructor(data: ConfirmationState) : this(data, TYPE_PROPERTY)

    constructor(data: ResolverItem) : this(data, TYPE_TEXT_FRAME)

    constructor(data: MultiTextItem) : this(data, TYPE_DISCOUNT)

    constructor(data: TextConfigItem) : this(data, TYPE_TEXT_DETAILS)

    constructor(data: ContentState) : this(data, TYPE_TEXT_ONLY)

    override fun createView(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        when (type) {
            // Lookups whose result is only tested for null, such as the ImageView and the Space
            // here, confirm that the layout has those children, but they are not stored in the
            // binding.
            TYPE_DISCOUNT -> {
                val view = inflater.inflate(2131558441, group, false)
                var missingId = 2131361910
                if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361910) as ImageView? != null) {
                    // The root is cast only once the first child is found. A root that is not a
                    // ConstraintLayout therefore throws ClassCastException rather than the
                    // missing-view error.
                    val layout = view as ConstraintLayout
                    missingId = 2131361912
                    val secondPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361912) as PriceItemView?
                    if (secondPrice != null) {
                        missingId = 2131361913
                        val firstPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361913) as PriceItemView?
                        if (firstPrice != null) {
                            missingId = 2131361915
                            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361915) as Space? != null) {
                                missingId = 2131361916
                                if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361916) as LinearLayout? != null) {
                                    missingId = 2131361917
                                    val discountSwitch =
                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361917) as SwitchCompat?
                                    if (discountSwitch != null) {
                                        missingId = 2131361918
                                        val thirdPrice =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361918) as PriceItemView?
                                        if (thirdPrice != null) {
                                            missingId = 2131361919
                                            val footnote =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361919) as AppTextView?
                                            if (footnote != null) {
                                                return PriceDetailsBinding(
                                                    layout,
                                                    secondPrice,
                                                    firstPrice,
                                                    discountSwitch,
                                                    thirdPrice,
                                                    footnote
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the stored id
                // into its resource name for the message, and no partial binding is ever returned.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // This row needs all eight children. As in the discount branch, the root is cast only
            // after the first child is found.
            TYPE_PRODUCT_INFO -> {
                val view = inflater.inflate(2131558443, group, false)
                var missingId = 2131361897
                val footerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361897) as AppTextView?
                if (footerView != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131362105
                    val subtitleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362105) as AppTextView?
                    if (subtitleView != null) {
                        missingId = 2131362106
                        val subtitleDivider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362106) as AppTextView?
                        if (subtitleDivider != null) {
                            missingId = 2131362288
                            val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362288) as AppTextView?
                            if (titleView != null) {
                                missingId = 2131362599
                                val secondaryText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362599) as AppTextView?
                                if (secondaryText != null) {
                                    missingId = 2131362600
                                    val secondDivider =
                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362600) as AppTextView?
                                    if (secondDivider != null) {
                                        missingId = 2131362616
                                        val primaryText =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362616) as AppTextView?
                                        if (primaryText != null) {
                                            missingId = 2131362617
                                            val firstDivider =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362617) as AppTextView?
                                            if (firstDivider != null) {
                                                return ProductInfoBinding(
                                                    layout,
                                                    footerView,
                                                    subtitleView,
                                                    subtitleDivider,
                                                    titleView,
                                                    secondaryText,
                                                    secondDivider,
                                                    primaryText,
                                                    firstDivider
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            TYPE_PROPERTY -> {
                val view = inflater.inflate(2131558453, group, false)
                var missingId = 2131361937
                val titleProperty = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361937) as PropertyView?
                if (titleProperty != null) {
                    missingId = 2131361938
                    val thirdProperty = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361938) as PropertyView?
                    if (thirdProperty != null) {
                        // Two lookups run before the root is cast to LinearLayout, so an absent
                        // child among those two is reported before any cast can fail.
                        val layout = view as LinearLayout
                        missingId = 2131361940
                        val secondProperty = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361940) as PropertyView?
                        if (secondProperty != null) {
                            missingId = 2131361941
                            val fourthProperty = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361941) as PropertyView?
                            if (fourthProperty != null) {
                                return PropertyBinding2(
                                    layout,
                                    titleProperty,
                                    thirdProperty,
                                    secondProperty,
                                    fourthProperty
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            TYPE_INSTALLMENT -> {
                val view = inflater.inflate(2131558444, group, false)
                var missingId = 2131361928
                val captionView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361928) as AppTextView?
                if (captionView != null) {
                    missingId = 2131361929
                    val subtitleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361929) as AppTextView?
                    if (subtitleView != null) {
                        val layout = view as LinearLayout
                        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361931) as AppTextView?
                        if (titleView != null) {
                            return InstallmentBinding(layout, captionView, subtitleView, titleView)
                        }
                        // Unlike the branches above, the id for this last lookup is stored only
                        // after the lookup fails. missingId still names it when the throw below
                        // runs.
                        missingId = 2131361931
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            TYPE_TEXT_FRAME -> {
                val view = inflater.inflate(2131558445, group, false)
                // Here the root is cast before the single lookup, so a wrong root type fails
                // first. No missingId is kept because there is only one child to report.
                val layout = view as FrameLayout
                val text = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361926) as AppTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131361926)
                    )
                return FrameTextBinding(layout, text)
            }

            TYPE_TEXT_DETAILS -> {
                val view = inflater.inflate(2131558449, group, false)
                    ?: throw NullPointerException("rootView")
                val text = view as AppTextView
                // The inflated root is itself the text view and is passed for both fields of
                // DualTextBinding, so whatever bind writes to second lands on this root.
                return DualTextBinding(text, text)
            }

            TYPE_SPACE -> {
                val view = inflater.inflate(2131558450, group, false)
                    ?: throw NullPointerException("rootView")
                return SpaceBinding(view as Space)
            }

            else -> {
                // Every type not matched above ends here, including TYPE_TEXT_ONLY, which no
                // branch names.
                val view = inflater.inflate(2131558451, group, false)
                    ?: throw NullPointerException("rootView")
                return TextOnlyBinding(view as AppTextView)
            }
        }
    }

    /**
     * Every branch casts binding and data to the classes its type implies. A binding made by
     * createView for another type would throw ClassCastException here.
     */
    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        when (type) {
            TYPE_DISCOUNT -> {
                val binding = binding as PriceDetailsBinding
                val item = data as MultiTextItem

                // The first and second prices start fully visible and the third hidden. The switch
                // call below then animates all three to match the switch's current state, so these
                // values are only where that animation starts.
                with(binding.firstPrice) {
                    setLabel(item.title)
                    setValue(item.subtitle)
                    alpha = 1f
                }

                with(binding.secondPrice) {
                    setLabel(item.label)
                    setValue(item.hint)
                    alpha = 1f
                }

                with(binding.thirdPrice) {
                    setLabel(item.caption)
                    setValue(item.note)
                    alpha = 0f
                }

                with(binding.discountSwitch) {
                    // Setting a click listener replaces any earlier one when the row is bound
                    // again. CompoundButton toggles itself before calling click listeners, so
                    // isChecked already holds the new state here.
                    setOnClickListener {
                        updatePriceAlpha(binding, isChecked)
                    }
                    // Applies the switch state at bind time; for example, an unchecked switch
                    // fades the first two prices to 0 and the third to 1.
                    updatePriceAlpha(binding, isChecked)
                }
                binding.footnote.bindText(item.footer)
            }

            TYPE_PRODUCT_INFO -> {
                val binding = binding as ProductInfoBinding
                val item = data as TextItem

                with(binding) {
                    // The amount gates the four secondary views together: 12.5 shows them, while
                    // 0.0 or any negative amount hides all four. Their texts are still written
                    // below either way.
                    if (item.amount > 0.0) {
                        primaryText.visibility = View.VISIBLE
                        firstDivider.visibility = View.VISIBLE
                        secondDivider.visibility = View.VISIBLE
                        secondaryText.visibility = View.VISIBLE
                    } else {
                        primaryText.visibility = View.GONE
                        firstDivider.visibility = View.GONE
                        secondDivider.visibility = View.GONE
                        secondaryText.visibility = View.GONE
                    }
                    primaryText.text = item.text
                    secondaryText.text = item.hint
                    titleView.bindText(item.label)
                    footerView.bindText(item.badge)
                    // A null subtitle hides the subtitle and its divider, while any non-null
                    // value, an empty string included, shows both. The let block ends in an
                    // assignment, so it yields Unit and the run branch runs only for null.
                    item.subtitle?.let {
                        subtitleDivider.visibility = View.VISIBLE
                        subtitleView.visibility = View.VISIBLE
                        subtitleView.text = it
                    } ?: run {
                        subtitleDivider.visibility = View.GONE
                        subtitleView.visibility = View.GONE
                    }
                }
            }

            TYPE_INSTALLMENT -> {
                val binding = binding as InstallmentBinding
                val item = data as DateItem

                // Only the text of each DateItem part is copied into a new TextConfig, and its
                // other parameters keep their defaults.
                binding.titleView.bindText(TextConfig(text = item.title.text))
                binding.subtitleView.bindText(TextConfig(text = item.subtitle.text))
                binding.captionView.bindText(TextConfig(text = item.caption.text))
            }

            TYPE_PROPERTY -> {
                val binding = binding as PropertyBinding2
                val item = data as ConfirmationState

                with(binding) {
                    // PorterDuff DST mode draws only the destination, so tints set on these icons
                    // have no visible effect on them.
                    val mode = PorterDuff.Mode.DST
                    titleProperty.apply {
                        setTitle(item.title)
                        setSubtitle(binding.root.context.getString(2132017763))
                        setIcon(2131231109)
                        this.binding.icon.imageTintMode = mode
                    }
                    secondProperty.apply {
                        // The title is set only when primaryText is non-null; otherwise the view
                        // keeps the title it already had.
                        item.primaryText?.let {
                            setTitle(it)
                        }
                    }
                    fourthProperty.apply {
                        setTitle(item.subtitle)
                        setSubtitle(binding.root.context.getString(2132017822))
                        setIcon(2131231141)
                        this.binding.icon.imageTintMode = mode
                        // The view is shown only when subtitle is non-null and non-empty and
                        // dismissible is true. For example, an empty subtitle or dismissible false
                        // gives GONE, even though the title was set above.
                        visibility =
                            if (item.subtitle?.isNotEmpty() == true && item.dismissible) View.VISIBLE else View.GONE
                    }
                    thirdProperty.apply {
                        item.secondaryText?.let {
                            setTitle(it)
                        }
                    }
                    // With a select handler, three properties get an action icon whose click
                    // action carries this item and a distinct number: 0 for the title property, 1
                    // for the fourth and 2 for the second. This branch also makes the second
                    // property visible.
                    if (item.onSelect != null) {
                        with(titleProperty) {
                            setActionIcon(2131231085, PropertyClickAction(this@ConfigViewItem, 0))
                            this.binding.actionIcon.imageTintMode = mode
                        }
                        with(fourthProperty) {
                            setActionIcon(2131231085, PropertyClickAction(this@ConfigViewItem, 1))
                            this.binding.actionIcon.imageTintMode = mode
                        }
                        secondProperty.apply {
                            visibility = View.VISIBLE
                            setActionIcon(2131231085, PropertyClickAction(this@ConfigViewItem, 2))
                            this.binding.actionIcon.imageTintMode = mode
                            setIcon(2131231141)
                            this.binding.icon.imageTintMode = mode
                        }
                        // The payment type picks two of the three properties for showTintedIcon
                        // with the same drawable, and the remaining one keeps only the action icon
                        // set above. Card picks the second and fourth, Sbp the title and fourth,
                        // and no card selection the second and title.
                        when (item.paymentType) {
                            CardIcon -> {
                                secondProperty.showTintedIcon(2131231086)
                                fourthProperty.showTintedIcon(2131231086)
                            }

                            SbpIcon -> {
                                titleProperty.showTintedIcon(2131231086)
                                fourthProperty.showTintedIcon(2131231086)
                            }

                            NoCardSelection -> {
                                secondProperty.showTintedIcon(2131231086)
                                titleProperty.showTintedIcon(2131231086)
                            }
                        }
                    } else {
                        // Without a select handler, only the title property gets showTintedIcon.
                        // No action icons or visibility changes are applied to the second and
                        // fourth properties here.
                        titleProperty.showTintedIcon(2131231085)
                    }
                    // This runs in both branches and gives the third property the confirm action
                    // from item.onConfirm.
                    thirdProperty.setActionIcon(2131231173, item.onConfirm)
                }
            }

            TYPE_SPACE -> {
                val binding = binding as SpaceBinding
                val item = data as Countable
                // item.size() supplies a dimension resource id, and getDimensionPixelSize turns it
                // into whole pixels. Assigning layoutParams back makes the view request a new
                // layout with that height.
                binding.space.apply {
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.height = context.resources.getDimensionPixelSize(item.size())
                    layoutParams = params
                }
            }

            TYPE_TEXT_FRAME -> {
                val binding = binding as FrameTextBinding
                val data = data as ResolverItem

                with(binding) {
                    // LinkMovementMethod is what lets clickable spans in the text receive taps.
                    // The LinkClickAction carries this item and the number 20.
                    text.bindText(data.config, LinkClickAction(this@ConfigViewItem, 20))
                    text.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            TYPE_TEXT_DETAILS -> {
                val binding = binding as DualTextBinding
                val data = data as TextConfigItem

                with(binding) {
                    // Only second is written, and createView made that the same view as the root.
                    second.bindText(data.text)
                }
            }

            else -> {
                val binding = binding as TextOnlyBinding
                val data = data as ContentState

                with(binding) {
                    // As in the installment row, only the text is taken from data.content, and the
                    // other TextConfig parameters keep their defaults.
                    text.bindText(TextConfig(text = data.content.text))
                }
            }
        }
    }

    /**
     * Each named type maps to its own id. TYPE_TEXT_ONLY and any unknown type share the else id,
     * which matches createView's else layout.
     */
    override val viewType: Int get() {
        return when (type) {
            TYPE_DISCOUNT -> 2131361911

            TYPE_PRODUCT_INFO -> 2131361925

            TYPE_PROPERTY -> 2131361939

            TYPE_INSTALLMENT -> 2131361930

            TYPE_TEXT_FRAME -> 2131361872

            TYPE_TEXT_DETAILS -> 2131362076

            TYPE_SPACE -> 2131361874

            else -> 2131361875
        }
    }

    companion object {

        /**
         * These codes are set only by the public constructors. TYPE_TEXT_ONLY is never compared
         * directly, so each when's else branch handles it.
         */
        private const val TYPE_DISCOUNT = 0
        private const val TYPE_PRODUCT_INFO = 1
        private const val TYPE_PROPERTY = 2
        private const val TYPE_INSTALLMENT = 3
        private const val TYPE_TEXT_FRAME = 4
        private const val TYPE_TEXT_DETAILS = 5
        private const val TYPE_SPACE = 6
        private const val TYPE_TEXT_ONLY = 7

        /**
         * When checked, the first two prices animate to alpha 1 and the third to 0; when unchecked
         * it is the reverse, and the third gets 1f - 0f = 1. Each animate() call starts from the
         * view's current alpha, so right after bind the fade begins from the alphas bind has just
         * set.
         */
        @JvmStatic
        fun updatePriceAlpha(binding: PriceDetailsBinding, isChecked: Boolean) {
            val alpha = if (isChecked) 1f else 0f
            with(binding) {
                firstPrice.animate().alpha(alpha)
                secondPrice.animate().alpha(alpha)
                thirdPrice.animate().alpha(1f - alpha)
            }
        }
    }
}
