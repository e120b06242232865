/*
 * Holds two shared Name constants for the identifiers getFirst and getLast.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.name.Name;

abstract public class ListAccessorNames {

    public final static Name GET_FIRST_METHOD_NAME = Name.identifier("getFirst");
    public final static Name GET_LAST_METHOD_NAME = Name.identifier("getLast");

}
