/*
 * Inflates the adapter_chat_info layout into an AdapterChatInfoBinding, with the same signature as
 * a view-binding inflate function, and MessagesAdapter passes it as a function value to
 * parent.inflate. The three text views are looked up by ID, and a missing one raises
 * NullPointerException naming its resource.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.databinding.AdapterChatInfoBinding

object ChatInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterChatInfoBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AdapterChatInfoBinding {
        // The layout is always inflated unattached so that its root can be returned; attaching is
        // done by hand, and then parent must be non-null.
        val root = inflater.inflate(R.layout.adapter_chat_info, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val sub_name = root.resolveIdOrNull(R.id.sub_name) as AppTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sub_name))
        val name = root.resolveIdOrNull(R.id.name) as AppTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.name))
        val info = root.resolveIdOrNull(R.id.info) as AppTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.info))
        // The cast requires the layout's root view to be a LinearLayout.
        return AdapterChatInfoBinding(
            root as LinearLayout,
            sub_name,
            name,
            info
        )
    }
}
