package com.valvotra.bnpl.databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.core.view.AppTextView

/** For `app.chat.SendBindingInflater`: the binding of `adapter_chat_send`. */
class AdapterChatSendBinding(
    private val rootView: LinearLayout,
    val cvSentMessage: CardView,
    val ivSentFile: AppCompatImageView,
    val ivSentPicture: AppCompatImageView,
    val ivSentQuoteImage: AppCompatImageView,
    val ivSentQuotePlaceholder: AppCompatImageView,
    val llSentContainer: LinearLayout,
    val llSentQuote: LinearLayout,
    val pbLoadingFile: ProgressBar,
    val tvSentFile: AppTextView,
    val tvSentMessage: AppTextView,
    val tvSentQuoteMessage: AppTextView,
    val tvSentQuoteSenderName: AppTextView,
    val tvSentTime: AppTextView,
    val tvSentTime1: AppTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
