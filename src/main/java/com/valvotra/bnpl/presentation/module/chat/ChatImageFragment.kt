package com.valvotra.bnpl.presentation.module.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.ImageBinding
import app.chat.ChatImageFragmentArgs
import app.chat.ImageLoadListener
import app.clickstream.ImageLoaders
import app.flags.ScreenFlags
import app.insets.ViewInsets
import app.navigation.BackClickListener
import app.padding.InsetsCallback
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatImageFragment : Fragment(R.layout.fragment_chat_image) {

    private val args: ChatImageFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ImageBinding.bind(view)
        val toolbar = binding.toolbar
        val image = binding.image

        // Insets are applied to the toolbar only, so the image itself can draw under the system
        // bars.
        ViewInsets.doOnApplyInsets(toolbar, InsetsCallback(20))

        toolbar.setNavigationOnClickListener(BackClickListener(this, 14))

        val imageUrl = args.imageUrl
        val loader = ImageLoaders.get(image.context)
        val request = ScreenFlags(image.context)
        request.data = imageUrl
        request.target(image)
        request.listener = ImageLoadListener(binding, 1)
        // Both a failed load and a null URL show the same error drawable.
        request.errorResId = R.drawable.ic_error
        request.fallbackResId = R.drawable.ic_error
        request.placeholderResId = 2131230912
        // The request is bound to the image view as target, so the loader delivers the result
        // straight into it.
        loader.enqueue(request.build())
    }
}
