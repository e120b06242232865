/*
 * Interface for elements that expose a list of annotations.
 */
package androidx.lifecycle;

import java.util.List;

public interface b_2 {
    List getAnnotations();
}
