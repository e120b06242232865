package app.priority;

import L6.d_2;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import app.autofill.ResourceUtils;

/**
 * Two-way lookup between priorities and their stored integer codes; both maps are filled once in
 * the static block and never changed afterwards.
 */
public abstract class PriorityMapping {
    public static final HashMap<d_2, Integer> valueByPriority;
    public static final SparseArray<d_2> priorityByValue;

    /**
     * Reverse lookup; an unmapped code such as 5 throws IllegalArgumentException rather than
     * returning null.
     */
    public static d_2 fromValue(int value) {
        d_2 result = (d_2) priorityByValue.get(value);
        if (result != null) {
            return result;
        }

        throw new IllegalArgumentException(
                ResourceUtils.appendInt(value, "Unknown Priority for value ")
        );
    }

    /**
     * A priority without a code here throws IllegalStateException, so adding a priority constant
     * requires adding a mapping below.
     */
    public static int toValue(d_2 priority) {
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

        hashMap.put(d_2.DEFAULT, 0);
        hashMap.put(d_2.VERY_LOW, 1);
        hashMap.put(d_2.HIGHEST, 2);
        valueByPriority = hashMap;
        priorityByValue = new SparseArray();

        // The reverse table is built from the forward map, so the codes must stay unique or a
        // later key would shadow an earlier one.
        Iterator iterator = valueByPriority.keySet().iterator();
        while (iterator.hasNext()) {
            d_2 key = (d_2) iterator.next();

            // append is used because keys are added once each; a SparseArray stays correct when
            // keys arrive out of order.
            priorityByValue.append(((Integer) valueByPriority.get(key)).intValue(), key);
        }
    }
}
