/*
 * Callback that casts its argument to a FragmentActivity and starts the stored Intent on it. Every
 * capacity value takes the same path, and each call returns Unit.
 */
package app.productcard.nav

import android.content.Intent
import androidx.fragment.app.FragmentActivity

internal class StartActivityAction(
    private val capacity: Int,
    private val args: Intent
) : Function1<Any?, Any?> {
    override fun invoke(host: Any?): Any? {
        val host = host as FragmentActivity
        when (capacity) {
            0 -> {
                host.startActivity(args)
            }

            1 -> {
                host.startActivity(args)
            }

            else -> {
                host.startActivity(args)
            }
        }
        return Unit
    }
}
