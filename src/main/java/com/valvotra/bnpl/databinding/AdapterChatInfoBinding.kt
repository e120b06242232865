package com.valvotra.bnpl.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.core.view.AppTextView

/** For `app.chat.ChatInfoBindingInflater`: the binding of `adapter_chat_info`. */
class AdapterChatInfoBinding(
    private val rootView: LinearLayout,
    val subName: AppTextView,
    val name: AppTextView,
    val info: AppTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
