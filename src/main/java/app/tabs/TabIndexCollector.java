/*
 * Flow collector that writes emitted tab indexes into a shared NodeFlags int state. emit returns
 * Unit without suspending.
 */
package app.tabs;

import kotlin.Unit;

import compose.NodeFlags;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ui.video.VideoScreens;

import palette.Color2;

public final class TabIndexCollector implements FlowCollector {

    public final int kind;
    public final NodeFlags tabState;

    public TabIndexCollector(NodeFlags nodeFlags, int i) {
        kind = i;
        this.tabState = nodeFlags;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object value, Continuation continuation2) {
        Unit unit = Unit.INSTANCE;
        NodeFlags nodeFlags = this.tabState;
        switch (kind) {
            case 0:
                // Kind 0 accepts nullable values and writes only on a change. With a current value
                // of 2, emitting 2 does nothing, emitting 3 stores 3, and emitting null is
                // ignored.
                Integer num = (Integer) value;
                if (num != null) {
                    int i = num.intValue();
                    if (i != nodeFlags.getIntValue()) {
                        nodeFlags.setIntValue(i);
                        break;
                    }
                }
                break;
            default:
                // Other kinds expect a non-null Number and store it even when it equals the
                // current value.
                int intValue = ((Number) value).intValue();
                Color2 screens = VideoScreens.INSTANCE;
                nodeFlags.setIntValue(intValue);
                break;
        }
        return unit;
    }
}
