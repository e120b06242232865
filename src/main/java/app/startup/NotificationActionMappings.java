/*
 * Maps each NotificationAction to a branch number from 1 to 7, so a switch over the enum can
 * become an array lookup by ordinal. The array has one slot per enum constant, and any constant
 * not listed here keeps 0.
 */
package app.startup;

import actions.NotificationAction;

public abstract class NotificationActionMappings {
    // Branch number of each action, indexed by ordinal.
    public static final int[] $SwitchMap$actions$NotificationAction;

    static {
        int[] branches = new int[NotificationAction.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only its own slot at 0 while the others are still filled.
        try {
            branches[NotificationAction.CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.TRY_AGAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.CLOSE_NOTIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.GO_MAIN_SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.GO_SHOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            branches[NotificationAction.GO_PROFILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$NotificationAction = branches;
    }
}
