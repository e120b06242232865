/*
 * A contract for resolving a keyed value on a receiver, with its type and fallbacks.
 */
package placeholder;

import kotlin.reflect.KClass;

import java.util.List;

public interface PlaceholderResolver {
    Object resolve(Object receiver, String key);

    KClass getType();

    List getFallbacks();
}
