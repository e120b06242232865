/*
 * Collects flow values for an AlfaFragment in one of two modes chosen by type. In mode 0, each
 * AttachResult that ends an attach attempt is packed with the view model's special option into a
 * fragment result. That result is posted to the activity's FragmentManager under
 * ALFA_DIALOG_REQUEST_KEY. In any other mode, each emitted Boolean is written, negated, into the
 * fragment's hostState flow. Both paths return Unit and never suspend.
 */
package app.attach;

import androidx.fragment.app.FragmentManager;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import app.orderdetails.HostState;
import app.webview3.BaseWebFragment;
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa;
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AlfaDialogResultListener implements FlowCollector {
    // 0 forwards attach results to the dialog, any other value updates the host state
    public final int type;
    /**
     * Supplies the activity and view model, and also serves as the BaseWebFragment whose hostState
     * is updated.
     */
    public final AlfaFragment fragment;

    public AlfaDialogResultListener(AlfaFragment alfaFragment, int type) {
        this.type = type;
        this.fragment = alfaFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0: {
                AttachResult attachResult = (AttachResult) obj;
                // Only the three outcome values produce a result; NONE, ROLL_OUT_SUCCESS and
                // ROLL_OUT_FAILURE fall to default and are dropped.
                switch (attachResult) {
                    case ATTACHED_SUCCESS_ALFA:
                    case ATTACHED_SUCCESS:
                    case ATTACHED_FAILURE: {
                        Pair[] results = new Pair[2];
                        AlfaFragment fragment = this.fragment;
                        FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                        // The enum name, for example ATTACHED_SUCCESS, is sent as a String, so the
                        // receiving side must read a String rather than an AttachResult.
                        String name = attachResult.name();
                        results[0] = new Pair("RESULT_ATTACH_CARD_STATUS_KEY", name);
                        OptionSpecialAlfa optionSpecial = fragment.getViewModel().getOptionSpecial();
                        results[1] = new Pair("RESULT_ALFA_OPTION_SPECIAL_KEY", optionSpecial);
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached, so this mode must only collect while attached.
                        supportFragmentManager.setFragmentResult("ALFA_DIALOG_REQUEST_KEY", androidx.core.os.BundleKt.bundleOf(results));
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing throws if the emitted value is null or not a Boolean; this mode expects
                // a flow of Booleans.
                boolean booleanValue = (Boolean) obj;
                BaseWebFragment fragment = this.fragment;
                MutableStateFlow stateFlow;
                Object current;
                // retry until the new state is stored over the value it was built from
                do {
                    stateFlow = fragment.hostState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, ((HostState) current).copy(((HostState) current).getTitle(), ((HostState) current).isScrolled(), ((HostState) current).isBackSoftVisible(), !booleanValue, ((HostState) current).isCloseVisible(), ((HostState) current).isCancelable(), ((HostState) current).isContentVisible())));
                return Unit.INSTANCE;
            }
        }
    }
}
