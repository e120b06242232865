package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ortiz.touchview.TouchImageView;
import com.valvotra.bnpl.R;
import com.valvotra.bnpl.core.view.Toolbar;

/**
 * Kind 1 of the merged {@link ImageBinding} (moved here): the binding of the chat's image screen, fragment_chat_image.
 */
public final class ChatImageBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final TouchImageView image;
    public final ProgressBar progress;

    public ChatImageBinding(RelativeLayout root, Toolbar actionBar, TouchImageView image, ProgressBar progress) {
        this.root = root;
        this.toolbar = actionBar;
        this.image = image;
        this.progress = progress;
    }

    public static ChatImageBinding bind(View v) {
        return new ChatImageBinding((RelativeLayout) v, v.findViewById(R.id.toolbar), v.findViewById(R.id.image), v.findViewById(R.id.progress));
    }
}
