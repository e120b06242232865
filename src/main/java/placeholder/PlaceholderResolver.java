package placeholder;

import app.ui5.ClassifierDescriptor;

import java.util.List;

/**
 * Contract only. Implementations decide what each member returns.
 */
public interface PlaceholderResolver {
    Object resolveValue(Object target, String name);

    ClassifierDescriptor getUpdates();

    List getItems();
}
