/*
 * Declaration that returns its type parameters as an ArrayList.
 */
package app.metadata;

import java.util.ArrayList;

public interface TypeParameterOwner extends Declaration {
    ArrayList getTypeParameters();
}
