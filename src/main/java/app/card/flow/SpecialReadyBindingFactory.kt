/*
 * Builds the ready-state view binding for the special dialog from an inflated view. It looks up
 * seven required children by ID in a fixed order: article, close, first button, logo, second
 * button, subtitle, title. The nesting means each lookup runs only after the previous one has
 * succeeded. The first child that is missing stops the build with a NullPointerException naming
 * its resource ID. If all are found, the root view itself must be a ScrollView. One shared
 * instance serves as the factory that SpecialDialogViewModel passes to the stub view when it binds
 * the ready state.
 */
package app.card.flow

import android.view.View
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.databinding.DialogOrderDetailsSpecialReadyBinding
import androidx.viewbinding.ViewBindings

class SpecialReadyBindingFactory : (View) -> DialogOrderDetailsSpecialReadyBinding {
    override fun invoke(view: View): DialogOrderDetailsSpecialReadyBinding {
        val i = R.id.special_article

        // findChildViewById searches the view's children for the ID and returns null if none
        // matches. Every lookup here is therefore checked before the next one runs.
        val articleButton = ViewBindings.findChildViewById<AppTextView>(view, i)

        if (articleButton != null) {
            val i2 = R.id.special_close

            val closeButton = ViewBindings.findChildViewById<ImageButton>(view, i2)

            if (closeButton != null) {
                val i3 = R.id.special_first

                val firstButton = ViewBindings.findChildViewById<MaterialButton>(view, i3)

                if (firstButton != null) {
                    val i4 = R.id.special_logo

                    val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, i4)

                    if (logo != null) {
                        val i5 = R.id.special_second

                        val secondButton = ViewBindings.findChildViewById<MaterialButton>(view, i5)

                        if (secondButton != null) {
                            val i6 = R.id.special_subtitle

                            val subtitleText = ViewBindings.findChildViewById<AppTextView>(view, i6)

                            if (subtitleText != null) {
                                val i7 = R.id.special_title

                                val titleText = ViewBindings.findChildViewById<AppTextView>(view, i7)

                                if (titleText != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a root that is not a ScrollView fails with
                                    // ClassCastException rather than the missing-view error.
                                    return DialogOrderDetailsSpecialReadyBinding(
                                        view as ScrollView,
                                        articleButton,
                                        closeButton,
                                        firstButton,
                                        logo,
                                        secondButton,
                                        subtitleText,
                                        titleText
                                    )
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i7)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i6)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i5)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i4)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i3)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i2)}")
            }
        } else {
            // When several views are missing, only the first in lookup order is reported. With
            // both logo and title absent, the message names the logo ID.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
        }
    }

    companion object {
        /**
         * The factory keeps no state, so this single instance is reused for every binding.
         */
        val bindingFactory = SpecialReadyBindingFactory()
    }
}
