/*
 * A list type that also carries the Editable contract and adds nothing else.
 */
package app.collections;

import java.util.List;

import app.tasks2.Editable;

public interface EditableList extends List, Editable {
}
