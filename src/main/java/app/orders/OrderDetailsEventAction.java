/*
 * Zero-argument callback that passes one fixed event object to the main-screen view model's
 * analytics.g, chosen by $r8$classId. Id 0 sends a new PerformanceTracer, 1 sends
 * ScreenRecordingCallback.INSTANCE, and any other id sends PushData.INSTANCE. Each call returns
 * Unit.
 */
package app.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderDetailsEventAction implements Function0 {
    public final int $r8$classId;
    public final MainScreenViewModel viewModel;

    public OrderDetailsEventAction(MainScreenViewModel mainScreenViewModel, int i) {
        this.$r8$classId = i;
        this.viewModel = mainScreenViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                MainScreenViewModel mainScreenViewModel = this.viewModel;
                // A new PerformanceTracer is built on every call, whereas the other branches reuse
                // shared instances.
                PerformanceTracer performanceTracer = new PerformanceTracer();
                mainScreenViewModel.analytics.g(performanceTracer);
                return Unit.INSTANCE;
            case 1:
                ScreenRecordingCallback screenRecordingCallback = ScreenRecordingCallback.INSTANCE;
                this.viewModel.analytics.g(screenRecordingCallback);
                return Unit.INSTANCE;
            default:
                PushData pushData = PushData.INSTANCE;
                this.viewModel.analytics.g(pushData);
                return Unit.INSTANCE;
        }
    }
}
