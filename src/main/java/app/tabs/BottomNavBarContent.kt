/*
 * Emits one bar item per tab of BottomNavBar and hides one of the two alternate tabs according to
 * the flag. It works out the highlight from the selected-id state. A click either announces a
 * reselect or switches tab and navigates.
 */
package app.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.kit.PBottomNavBarItem

@Composable
fun RowScope.BottomNavBarContent(
    navBack: BottomNavBar,
    navController: MutableIntState,
    selectedColor: Color,
    unselectedColor: Color,
    backgroundColor: Color,
    selectedTabFlow: State<Boolean>,
) {
    navBack.tabItems.forEach { tab ->
        val selecting = selectedTabFlow.value

        val tabId = tab.tabId

        // В зависимости от флага показывается только одна из двух взаимозаменяемых вкладок
        if ((selecting && tabId == R.id.video_feed_entry) ||
            (!selecting && tabId == R.id.payment_alt)) {
            return@forEach
        }

        // Besides an exact id match, the menu tab is highlighted when the flag is true and the
        // current id is video_feed_entry, whose own tab is hidden then. Example: flag true and
        // state video_feed_entry light up job_wishlist_handler.
        val selected = navController.intValue == tab.tabId ||
                (selectedTabFlow.value &&
                        tab.tabId == R.id.job_wishlist_handler &&
                        navController.intValue == R.id.video_feed_entry)

        PBottomNavBarItem(
            selected,
            {
                // A tap on the current tab only emits its id on the reselect bus. Any other tap
                // writes the state first and then navigates.
                if (selected) {
                    navBack.tabReselectBus.emit(tab.tabId)
                } else {
                    navController.intValue = tab.tabId
                    navBack.navController.navigate(tab.tabId)
                }
            },
            { Icon(painter = painterResource(tab.iconRes), contentDescription = null) },
            { Text(text = stringResource(tab.labelRes)) },
            selectedColor,
            unselectedColor,
            backgroundColor,
        )
    }
}
