/*
 * Declaration that lists its annotations and finds a Descriptor for a LocationReceiver.
 */
package app.metadata;

import app.reflect.Descriptor;
import location.LocationReceiver;

import java.util.Collection;

public interface AnnotatedDeclaration extends Declaration {
    Descriptor findDescriptor(LocationReceiver locationReceiver);

    Collection getAnnotations();
}
