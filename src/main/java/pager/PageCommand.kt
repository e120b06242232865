package pager

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import holders.TaggedHolder

// For holders/TaggedHolder.kt: the pager's accessibility page action: direction 0
// moves to the next page, 1 to the previous one.
class PageCommand(private val owner: TaggedHolder, private val direction: Int) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = owner.quaternary as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(if (direction == 0) pager.currentItem + 1 else pager.currentItem - 1, true)
        }
        return true
    }
}
