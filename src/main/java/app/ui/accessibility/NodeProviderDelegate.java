/*
 * Accessibility node provider that passes each request to the AndroidViewHolder host. Node
 * creation and focus lookup receive BrandBannerType wrappers from the host and return their
 * platform node info, or null when the host returns none. Actions go to the host unchanged, and
 * the host's boolean result is returned.
 */
package app.ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import layout.AndroidViewHolder;

public class NodeProviderDelegate extends AccessibilityNodeProvider {
    /**
     * Set once in the constructor; every override reads it.
     */
    public final AndroidViewHolder host;

    public NodeProviderDelegate(AndroidViewHolder host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        BrandBannerType r = this.host.createNodeInfo(i);
        if (r == null) {
            return null;
        }
        return r.nodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        AndroidViewHolder androidViewHolder = this.host;
        androidViewHolder.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        BrandBannerType s = this.host.findFocusedNode(i);
        if (s == null) {
            return null;
        }
        return s.nodeInfo;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.host.performNodeAction(i, i2, bundle);
    }
}
