/*
 * Declares three Kotlin-suspend-shaped calls, each taking a continuation as its last argument and
 * returning an Object.
 */
package app.attach;

import kotlin.coroutines.Continuation;
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa;

public interface AlfaCardService {
    Object checkAttachment(Continuation continuation);

    Object checkRollOut(Continuation continuation);

    Object saveSpecialOption(OptionSpecialAlfa optionSpecialAlfa, SaveSpecialOptionContinuation continuation);
}
