/*
 * Fixed set of screens, each tied to a name string that getScreenName returns.
 */
package app.selvirex;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ScreenType {
   MainScreen("main_screen"),
   PaySuccessScreen("pay_success_screen"),
   SplitBuyCompletedScreen("split_buy_screen_completed"),
   ShiftBuyCompletedScreen("shift_buy_screen_completed"),
   DateBuyCompletedScreen("date_buy_screen_completed");

   /**
    * Built once from values(), so getEntries lists the five constants in the order they are
    * declared, starting with MainScreen.
    */
   private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
   private final String screenName;

   ScreenType(String screenName) {
      this.screenName = screenName;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final String getScreenName() {
      return this.screenName;
   }
}
