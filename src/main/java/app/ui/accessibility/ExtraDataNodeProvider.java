/*
 * Node provider that also answers extra-data requests. It wraps the given node info in a
 * BrandBannerType and lets the host fill it in for the virtual id, data key and arguments.
 */
package app.ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import layout.AndroidViewHolder;

public final class ExtraDataNodeProvider extends NodeProviderDelegate {
    public ExtraDataNodeProvider(AndroidViewHolder androidViewsHandler) {
        super(androidViewsHandler);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        BrandBannerType bannerType = new BrandBannerType(accessibilityNodeInfo);
        this.host.addExtraData(i, bannerType, str, bundle);
    }
}
