/*
 * Lookup contract returning descriptors filtered by kind and by a name predicate, and one
 * classifier found by name at a location.
 */
package app.scope3;

import app.text3.AppState;
import kotlin.jvm.functions.Function1;
import lookup.AppEnvironmentBuilder;
import model.Node;

import java.util.Collection;

public interface ContributedScope {
    Collection getContributedDescriptors(KindFilter kindFilter, Function1 nameFilter);

    Node getContributedClassifier(AppState name, AppEnvironmentBuilder location);
}
