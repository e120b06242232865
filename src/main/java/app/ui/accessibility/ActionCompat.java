/*
 * Wraps platform accessibility actions, each with an id, an optional class and an optional
 * ViewPredicate. The static block builds one entry per action once, at class load, and keeps some
 * of them in public static fields. Entries made from a bare id get a new
 * AccessibilityNodeInfo.AccessibilityAction for that id. Entries made from a platform constant
 * reuse that constant; where the SDK is too old for it they pass null, so the constructor builds a
 * new action from the matching resource id instead. Equality and hashing go by the wrapped action
 * alone.
 */
package app.ui.accessibility;

import app.util3.RootDetector;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ActionCompat {
    public static final ActionCompat actionAlert;
    public static final ActionCompat actionClearAccessibilityFocus;
    public static final ActionCompat actionCollapse;
    public static final ActionCompat actionDismiss;
    public static final ActionCompat actionExpand;
    public static final ActionCompat actionNone;
    public static final ActionCompat actionScrollBackward;
    public static final ActionCompat actionScrollDown;
    public static final ActionCompat actionScrollForward;
    public static final ActionCompat actionScrollLeft;
    public static final ActionCompat actionScrollRight;
    public static final ActionCompat actionScrollUp;
    /**
     * Class supplied at construction, such as ScrollScope for scroll-to-position; null for most
     * entries.
     */
    public final Class actionClass;
    /**
     * Never null after construction. getId and toString cast it to AccessibilityAction, so any
     * object passed in must be one.
     */
    public final Object action;
    /**
     * The id given to the constructor: a bit value for the first block of entries and a resource
     * id for the rest. toString names this id, while getId asks the wrapped action instead.
     */
    public final int id;
    /**
     * Optional predicate; every entry in the static block passes null.
     */
    public final ViewPredicate resolver;

    static {
        // Bit-valued entries run from 1 to 2097152, each twice the one before, all with a null
        // label. Ids 256 to 2048, 131072 and 2097152 also carry a class.
        new ActionCompat(1, (String) null);
        new ActionCompat(2, (String) null);
        new ActionCompat(4, (String) null);
        new ActionCompat(8, (String) null);
        // Whatever the field names say, these hold ids 16 and 64, which AccessibilityNodeInfo
        // defines as ACTION_CLICK and ACTION_ACCESSIBILITY_FOCUS.
        actionNone = new ActionCompat(16, (String) null);
        new ActionCompat(32, (String) null);
        actionAlert = new ActionCompat(64, (String) null);
        actionClearAccessibilityFocus = new ActionCompat(128, (String) null);
        new ActionCompat(256, RedirectType.class);
        new ActionCompat(512, RedirectType.class);
        new ActionCompat(1024, ContextMenuScope.class);
        new ActionCompat(2048, ContextMenuScope.class);
        actionScrollForward = new ActionCompat(4096, (String) null);
        actionScrollBackward = new ActionCompat(8192, (String) null);
        new ActionCompat(16384, (String) null);
        new ActionCompat(32768, (String) null);
        new ActionCompat(65536, (String) null);
        new ActionCompat(131072, TooltipScope.class);
        actionExpand = new ActionCompat(262144, (String) null);
        actionCollapse = new ActionCompat(524288, (String) null);
        actionDismiss = new ActionCompat(1048576, (String) null);
        new ActionCompat(2097152, PagingScope.class);
        // The SDK level is read once. Entries guarded by checks from i >= 26 up to i >= 34 pass
        // null below that level and fall back to an action built from their resource id.
        int i = Build.VERSION.SDK_INT;
        new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, (String) null, (ViewPredicate) null,
                ScrollScope.class);
        actionScrollUp = new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, (String) null, (ViewPredicate) null, (Class) null);
        actionScrollLeft = new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, (String) null, (ViewPredicate) null,
                (Class) null);
        actionScrollDown = new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, (String) null, (ViewPredicate) null,
                (Class) null);
        actionScrollRight = new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, (String) null, (ViewPredicate) null, (Class) null);
        new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, (String) null, (ViewPredicate) null,
                ProgressScope.class);
        new ActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, (String) null, (ViewPredicate) null, DragScope.class);
        new ActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, (String) null, (ViewPredicate) null,
                (Class) null);
        new ActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, (String) null, (ViewPredicate) null,
                (Class) null);
        // This constant comes from RootDetector.scrollInDirection rather than an
        // AccessibilityAction field, and only on SDK 34 or later.
        new ActionCompat(i >= 34 ? RootDetector.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, (String) null, (ViewPredicate) null, (Class) null);
    }

    /**
     * Bit-id form; the main constructor builds a new action from i and the label str.
     */
    public ActionCompat(int i, String str) {
        this((Object) null, i, str, (ViewPredicate) null, (Class) null);
    }

    /**
     * Bit-id form with a class and no label.
     */
    public ActionCompat(int i, Class cls) {
        this((Object) null, i, (String) null, (ViewPredicate) null, cls);
    }

    /**
     * A non-null obj is stored unchanged; null makes a new AccessibilityAction from i and str.
     */
    public ActionCompat(Object obj, int i, String str, ViewPredicate resolver, Class actionClass) {
        this.id = i;
        this.resolver = resolver;
        if (obj == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(i, str);
        } else {
            this.action = obj;
        }
        this.actionClass = actionClass;
    }

    /**
     * Reads the id from the wrapped action, not from the id field.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ActionCompat)) {
            return false;
        }
        Object convert = ((ActionCompat) obj).action;
        Object obj2 = this.action;
        if (obj2 == null) {
            if (convert != null) {
                return false;
            }
        } else if (!obj2.equals(convert)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String d = BrandBannerType.actionName(this.id);
        Object obj = this.action;
        if (d.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
            d = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
        }
        return sb.append(d).toString();
    }
}
