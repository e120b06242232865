/*
 * Shows one chat image full screen. The view is bound, the toolbar gets insets and a back action,
 * and Coil loads the URL from the navigation arguments into the image view. ImageLoadListener
 * receives load events along with the binding. The error drawable covers both a failed load and a
 * null URL.
 */
package com.valvotra.bnpl.presentation.module.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.ChatImageBinding
import app.chat.ChatImageFragmentArgs
import app.chat.ImageLoadListener
import coil.Coil
import coil.request.ImageRequest
import insets.applyInsets
import app.navigation.BackClickListener
import callbacks.InsetsCallback
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ChatImageFragment : Hilt_ChatImageFragment(R.layout.fragment_chat_image) {

    /**
     * Resolved lazily from the fragment's arguments on first access, which happens in
     * onViewCreated.
     */
    private val args: ChatImageFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ChatImageBinding.bind(view)
        val toolbar = binding.toolbar
        val image = binding.image

        toolbar.applyInsets(InsetsCallback(20))

        toolbar.setNavigationOnClickListener(BackClickListener(this, 14))

        val imageUrl = args.uri
        val loader = Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context)
        request.data(imageUrl)
        request.target(image)
        request.listener(ImageLoadListener(binding, 1))
        request.error(R.drawable.ic_error)
        request.fallback(R.drawable.ic_error)
        request.placeholder(2131230912)
        // enqueue loads asynchronously; the placeholder stays visible until the request finishes.
        loader.enqueue(request.build())
    }
}
