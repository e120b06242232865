/*
 * Composable lambda with two variants for the wishlist fragment. The constructor that is called
 * fixes the branch: one argument gives branch 0 and two arguments give branch 1. Branch 0 renders
 * SaveCardActions using the fragment's mapper and auth state, and branch 1 delegates to
 * storecontent.Content.
 */
package wishlist

import app.auth.AuthHolder2
import com.valvotra.bnpl.wishlist.presentation.view.WishlistFragment
import androidx.compose.runtime.Composer
import uiruntime.ComposeContextImpl
import app.util.SaveCardActions
import androidx.compose.runtime.updateChangedFlags

internal class WishlistFragmentContent private constructor(
    val branch: Int,
    val fragment: WishlistFragment
) : (Composer, Int) -> Unit {

    constructor(fragment: WishlistFragment) : this(0, fragment)

    // The extra argument only selects the second variant.
    constructor(fragment: WishlistFragment, variant: Int) : this(1, fragment)

    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> {
                val context = composer as ComposeContextImpl
                // Content is built only when shouldRun allows it; otherwise skipGroup keeps the
                // earlier output. The auth state must be an AuthHolder2 or the cast throws.
                if (context.shouldRun(changed and 1, (changed and 3) != 2)) {
                    SaveCardActions(
                        null,
                        fragment.dsMapper,
                        (fragment.authState as AuthHolder2).isAuthorized(),
                        context,
                        0,
                    )
                } else context.skipGroup()
            }
            else -> storecontent.Content(composer, updateChangedFlags(1))
        }
    }

}
