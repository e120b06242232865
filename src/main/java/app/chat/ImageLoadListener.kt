package app.chat

import android.view.View
import app.binding.ChatImageBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** For `ChatImageFragment`: the image request's listener, which hides the screen's progress once the load ends. */
class ImageLoadListener(private val binding: ChatImageBinding, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.progress.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.progress.visibility = View.GONE
    }
}
