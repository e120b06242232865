/*
 * Builds the binding for a received chat row by inflating adapter_chat_received and looking up
 * each required child view by ID. The lookups are nested so that the first missing view stops the
 * search. missingId always holds the ID being checked, so the exception thrown after the nest
 * names that view. The companion holds one shared instance, which can be reused because the class
 * keeps no state.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.databinding.AdapterChatReceivedBinding

/**
 * Implements the function type of a view binding inflate call (inflater, parent, attach), so it
 * can be passed wherever such a function is expected.
 */
class ReceivedBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterChatReceivedBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        viewGroupIsAttached: Boolean
    ): AdapterChatReceivedBinding {
        // Inflated with attachToRoot false so that the returned view is the row itself; attaching,
        // when asked for, is done by hand below.
        val view = layoutInflater.inflate(R.layout.adapter_chat_received, viewGroup, false)
        // When attaching is requested the parent must be non-null, or the !! throws.
        if (viewGroupIsAttached) {
            viewGroup!!.addView(view)
        }
        // Example: if tv_received_operator is missing, every earlier lookup succeeds, missingId is
        // left at R.id.tv_received_operator, and control falls through to the throw with that ID's
        // resource name.
        var missingId = R.id.cv_received_message
        // findChildViewById searches the row's descendants and returns null rather than throwing
        // when the ID is absent, which lets the nest fall through to the error.
        val cardView = ViewBindings.findChildViewById<CardView>(view, missingId)
        if (cardView != null) {
            missingId = R.id.iv_received_file
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (imageView != null) {
                missingId = R.id.iv_received_picture
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (imageView2 != null) {
                    missingId = R.id.iv_received_quote_image
                    val imageView3 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (imageView3 != null) {
                        missingId = R.id.iv_received_quote_placeholder
                        val imageView4 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (imageView4 != null) {
                            missingId = R.id.ll_received_attachment
                            // ll_received_attachment and ll_received_bubble must exist for binding
                            // to succeed, but neither is passed to the binding constructor.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                missingId = R.id.ll_received_bubble
                                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                    missingId = R.id.ll_received_container
                                    val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                    if (linearLayout != null) {
                                        missingId = R.id.ll_received_quote
                                        val linearLayout2 =
                                            ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                        if (linearLayout2 != null) {
                                            missingId = R.id.tv_received_file
                                            val appTextView = ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                            // The text views follow: file name, message, operator,
                                            // quote message, quote sender name and two time
                                            // labels, each required in turn.
                                            if (appTextView != null) {
                                                missingId = R.id.tv_received_message
                                                val appTextView2 =
                                                    ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                if (appTextView2 != null) {
                                                    missingId = R.id.tv_received_operator
                                                    val appTextView3 =
                                                        ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                    if (appTextView3 != null) {
                                                        missingId = R.id.tv_received_quote_message
                                                        val appTextView4 =
                                                            ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                        if (appTextView4 != null) {
                                                            missingId = R.id.tv_received_quote_sender_name
                                                            val appTextView5 =
                                                                ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                            if (appTextView5 != null) {
                                                                missingId = R.id.tv_received_time
                                                                val appTextView6 =
                                                                    ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                                if (appTextView6 != null) {
                                                                    missingId = R.id.tv_received_time1
                                                                    val appTextView7 =
                                                                        ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                                    // tv_received_time1 is the last required view, and
                                                                    // finding it is the only path that returns.
                                                                    if (appTextView7 != null) {
                                                                        // The root is cast to LinearLayout, so a layout with
                                                                        // a different root type fails with
                                                                        // ClassCastException instead of the missing-view
                                                                        // message. The arguments must follow the binding
                                                                        // constructor's order, because views of the same
                                                                        // type would be accepted in the wrong slots.
                                                                        return AdapterChatReceivedBinding(
                                                                            view as LinearLayout,
                                                                            cardView,
                                                                            imageView,
                                                                            imageView2,
                                                                            imageView3,
                                                                            imageView4,
                                                                            linearLayout,
                                                                            linearLayout2,
                                                                            appTextView,
                                                                            appTextView2,
                                                                            appTextView3,
                                                                            appTextView4,
                                                                            appTextView5,
                                                                            appTextView6,
                                                                            appTextView7
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/entry name of the ID, so the message
        // identifies the exact view.
        val missingName =
            view.resources.getResourceName(missingId)

        // Reached only when a lookup returned null; the missing view is reported as a
        // NullPointerException.
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }


    companion object {
        /**
         * One shared instance for callers that need the inflate function.
         */
        val inflater = ReceivedBindingInflater()
    }
}
