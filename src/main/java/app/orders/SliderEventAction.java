/*
 * Zero-argument callback that reports an OpenOrderDetails event for one order to the view model's
 * analytics.g. It tags the event with the slider named by $r8$classId: 0 is
 * early_repayment_slider, 1 is move_slider, 2 is reduce_slider, and any other id is
 * restructuring_slider.
 */
package app.orders;

import app.order.Order;
import com.valvotra.bnpl.orderdetails.api.domain.OrderType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SliderEventAction implements Function0 {
    public final int $r8$classId;
    public final MainScreenViewModel viewModel;
    public final Order order;
    /**
     * Sent unchanged in every event, next to the order's id.
     */
    public final OrderType orderType;

    public SliderEventAction(MainScreenViewModel mainScreenViewModel, Order order, OrderType orderType, int i) {
        this.$r8$classId = i;
        this.viewModel = mainScreenViewModel;
        this.order = order;
        this.orderType = orderType;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Each call builds a new event from the order's id, the captured type and the
                // slider label.
                this.viewModel.analytics.g(new OpenOrderDetails(this.order.id, this.orderType, "early_repayment_slider"));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.analytics.g(new OpenOrderDetails(this.order.id, this.orderType, "move_slider"));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.analytics.g(new OpenOrderDetails(this.order.id, this.orderType, "reduce_slider"));
                return Unit.INSTANCE;
            default:
                this.viewModel.analytics.g(new OpenOrderDetails(this.order.id, this.orderType, "restructuring_slider"));
                return Unit.INSTANCE;
        }
    }
}
