package com.valvotra.bnpl.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.core.view.AppTextView

/** For `app.chat.ReceivedBindingInflater`: the binding of `adapter_chat_received`. */
class AdapterChatReceivedBinding(
    private val rootView: LinearLayout,
    val cvReceivedMessage: CardView,
    val ivReceivedFile: AppCompatImageView,
    val ivReceivedPicture: AppCompatImageView,
    val ivReceivedQuoteImage: AppCompatImageView,
    val ivReceivedQuotePlaceholder: AppCompatImageView,
    val llReceivedContainer: LinearLayout,
    val llReceivedQuote: LinearLayout,
    val tvReceivedFile: AppTextView,
    val tvReceivedMessage: AppTextView,
    val tvReceivedOperator: AppTextView,
    val tvReceivedQuoteMessage: AppTextView,
    val tvReceivedQuoteSenderName: AppTextView,
    val tvReceivedTime: AppTextView,
    val tvReceivedTime1: AppTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
