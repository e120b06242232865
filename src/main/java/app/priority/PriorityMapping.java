/*
 * Two-way lookup between datatransport Priority values and small integers. A static block fills
 * valueByPriority with three pairs and then builds priorityByValue as its mirror. As a result,
 * fromValue and toValue invert each other for DEFAULT (0), VERY_LOW (1) and HIGHEST (2).
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import app.autofill.ResourceUtils;

public abstract class PriorityMapping {
    public static final HashMap<Priority, Integer> valueByPriority;
    public static final SparseArray<Priority> priorityByValue;

    /**
     * An unmapped number, for example 3 or -1, throws IllegalArgumentException, and the message
     * carries the value.
     */
    public static Priority fromValue(int value) {
        Priority result = (Priority) priorityByValue.get(value);
        if (result != null) {
            return result;
        }

        throw new IllegalArgumentException(
                ResourceUtils.appendInt(value, "Unknown Priority for value ")
        );
    }

    /**
     * A Priority outside the three mapped ones, or null, throws IllegalStateException.
     */
    public static int toValue(Priority priority) {
        Integer result = (Integer) valueByPriority.get(priority);
        if (result != null) {
            return result.intValue();
        }

        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority
        );
    }

    static {
        HashMap hashMap = new HashMap();

        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        valueByPriority = hashMap;
        priorityByValue = new SparseArray();

        // The three values are distinct, so the mirror receives three entries and none is
        // overwritten, whatever order the HashMap iterates in.
        Iterator iterator = valueByPriority.keySet().iterator();
        while (iterator.hasNext()) {
            Priority key = (Priority) iterator.next();

            priorityByValue.append(((Integer) valueByPriority.get(key)).intValue(), key);
        }
    }
}
