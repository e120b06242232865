/*
 * Builds the binding for a sent chat row from adapter_chat_send in the same way as the received
 * row, but with a progress bar and without an operator label or bubble layout. Each required child
 * is looked up in turn inside nested checks. missingId tracks the ID currently being looked up, so
 * the exception after the nest names the first absent view. One stateless instance is shared
 * through the companion.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.databinding.AdapterChatSendBinding

/**
 * Matches the function shape of a view binding inflate call (inflater, parent, attach), so it can
 * stand in for that function.
 */
class SendBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterChatSendBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        root: Boolean
    ): AdapterChatSendBinding {
        // Inflated with attachToRoot false so that the row itself is returned. When root is true
        // the row is attached by hand, which needs a non-null parent.
        val view = layoutInflater.inflate(R.layout.adapter_chat_send, viewGroup, false)
        if (root) {
            viewGroup!!.addView(view)
        }
        // This cast runs before any lookup, so a layout whose root is not a LinearLayout fails
        // here with ClassCastException before any view is checked.
        val view2 = view as LinearLayout
        // Example: if pb_loading_file is missing, the eight lookups before it pass, missingId
        // holds R.id.pb_loading_file, and the message ends with that ID's full resource name.
        var missingId = R.id.cv_sent_message
        // findChildViewById returns null rather than throwing when the ID is absent, which is what
        // lets the nest fall through to the throw.
        val viewBINDNG = ViewBindings.findChildViewById<CardView>(view, missingId)
        if (viewBINDNG != null) {
            missingId = R.id.iv_sent_file
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (imageView != null) {
                missingId = R.id.iv_sent_picture
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (imageView2 != null) {
                    missingId = R.id.iv_sent_quote_image
                    val imageView3 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (imageView3 != null) {
                        missingId = R.id.iv_sent_quote_placeholder
                        val imageView4 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (imageView4 != null) {
                            missingId = R.id.ll_sent_attachment
                            // ll_sent_attachment must exist for binding to succeed, though the
                            // found view is not passed to the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                missingId = R.id.ll_sent_container
                                val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (linearLayout2 != null) {
                                    missingId = R.id.ll_sent_quote
                                    val linearLayout3 = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                    if (linearLayout3 != null) {
                                        missingId = R.id.pb_loading_file
                                        // The progress bar is a required view that only the sent
                                        // row has.
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                                        if (progressBar != null) {
                                            missingId = R.id.tv_sent_file
                                            val appTextView = ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                            if (appTextView != null) {
                                                missingId = R.id.tv_sent_message
                                                val appTextView2 =
                                                    ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                if (appTextView2 != null) {
                                                    missingId = R.id.tv_sent_quote_message
                                                    val appTextView3 =
                                                        ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                    if (appTextView3 != null) {
                                                        missingId = R.id.tv_sent_quote_sender_name
                                                        val appTextView4 =
                                                            ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                        if (appTextView4 != null) {
                                                            missingId = R.id.tv_sent_time
                                                            val appTextView5 =
                                                                ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                            if (appTextView5 != null) {
                                                                // tv_sent_time1 is the last required view, and
                                                                // finding it is the only path that returns.
                                                                missingId = R.id.tv_sent_time1
                                                                val appTextView6 =
                                                                    ViewBindings.findChildViewById<AppTextView>(view, missingId)
                                                                if (appTextView6 != null) {
                                                                    // The arguments follow the binding constructor's
                                                                    // order; swapping two views of the same type would
                                                                    // still compile but bind the wrong widgets.
                                                                    val rowIndex = AdapterChatSendBinding(
                                                                        view2,
                                                                        viewBINDNG,
                                                                        imageView,
                                                                        imageView2,
                                                                        imageView3,
                                                                        imageView4,
                                                                        linearLayout2,
                                                                        linearLayout3,
                                                                        progressBar,
                                                                        appTextView,
                                                                        appTextView2,
                                                                        appTextView3,
                                                                        appTextView4,
                                                                        appTextView5,
                                                                        appTextView6
                                                                    )
                                                                    return rowIndex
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
        // getResourceName gives the package:type/entry name of the first missing ID, and that name
        // is carried in a NullPointerException.
        val resName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }


    companion object {

        @JvmField
        val inflater = SendBindingInflater()
    }
}
