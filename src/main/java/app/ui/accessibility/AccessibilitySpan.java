/*
 * Text span that, on click, puts its spanId into a bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID
 * and has the provider's node info perform the stored action with that bundle.
 */
package app.ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int spanId;
    public final BrandBannerType provider;
    public final int action;

    public AccessibilitySpan(int spanId, BrandBannerType bannerType, int i) {
        this.spanId = spanId;
        this.provider = bannerType;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.provider.nodeInfo.performAction(this.action, bundle);
    }
}
