/*
 * Orders many unrelated element types with one Comparator: the classId fixed at construction picks
 * the branch of compare that runs, and that branch casts both arguments to its own type, so a
 * comparator must only be given elements of the type its id expects or compare throws
 * ClassCastException. Most branches delegate to Kotlin's compareValues, which ranks null below any
 * non-null value; the rest subtract ints or test values directly. Branches that pass the second
 * argument first, such as 2, 10 and 18, sort in descending order.
 */
package app.qr.web;

import dto.MethodDto;

import W2.T_2;


import android.view.View;

import app.loyalty.NotificationHistoryEntity;
import app.loyalty.PaymentSummary;
import app.options.DateItem;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import ru.mellelor.android.sdk.impl.F0_2;
import ru.mellelor.android.sdk.impl.q;

import offline.OfflinePartner;
import kotlin.Pair;

public final class MultiKeyComparator implements Comparator {
    /**
     * Selects the branch of compare; keep one value for every element of a sort, since nothing
     * checks the argument types.
     */
    public final int classId;

    public MultiKeyComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Starts at -1, meaning obj sorts first; only branches 5 and 9 return it, after
        // overwriting it where their tests call for 1 or 0.
        int result = -1;
        switch (this.classId) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((OfflinePartner) obj).priority, ((OfflinePartner) obj2).priority);
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(Uk.a_2.d((Charset) obj), Uk.a_2.d((Charset) obj2));
            case 2:
                // Arguments are swapped, so pairs with the larger Float second come first: seconds
                // 0.9 for obj and 0.4 for obj2 give compareValues(0.4, 0.9) = -1, putting obj
                // ahead.
                return kotlin.comparisons.ComparisonsKt.compareValues((Float) ((Pair) obj2).getSecond(), (Float) ((Pair) obj).getSecond());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Cq.g_2) obj).a, ((Cq.g_2) obj2).a);
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((NotificationHistoryEntity) obj).createDate, ((NotificationHistoryEntity) obj2).createDate);
            case 5:
                // Highest ViewCompat.getZ first: Z 4 against 2 keeps -1, 2 against 4 gives 1, and
                // equal values give 0; a NaN on either side fails both tests and also gives 0.
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = T_2.a;
                float z = androidx.core.view.ViewCompat.getZ(view);
                float otherZ = androidx.core.view.ViewCompat.getZ(view2);
                if (!(z > otherZ)) {
                    if (z < otherZ) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            case 6:
                // Branches 6 and 7 are the same ascending sort on MethodDto order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MethodDto) obj).order, ((MethodDto) obj2).order);
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MethodDto) obj).order, ((MethodDto) obj2).order);
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((da.a_2) obj).c, ((da.a_2) obj2).c);
            case 9:
                // Three levels: entries with non-null d precede those with null d; next, entries
                // whose a is true come first; when a also matches, b sorts descending and then c
                // ascending.
                W4.k entry = (W4.k) obj;
                W4.k otherEntry = (W4.k) obj2;
                // Exactly one d is null: that entry goes last, as 1 when it is entry or through
                // the -1 default when it is otherEntry.
                if ((entry.d == null) != (otherEntry.d == null)) {
                    if (entry.d == null) {
                        result = 1;
                    }
                } else {
                    boolean flag = entry.a;
                    if (flag == otherEntry.a) {
                        // Reversed subtraction sorts b descending: entry b 5 against other b 3
                        // gives 3 - 5 = -2, so entry comes first.
                        int firstDiff = otherEntry.b - entry.b;
                        if (firstDiff != 0) {
                            return firstDiff;
                        }
                        // Ties on b fall back to c ascending: c 1 against 4 gives -3.
                        int secondDiff = entry.c - otherEntry.c;
                        if (secondDiff != 0) {
                            return secondDiff;
                        }
                        return 0;
                    }
                    // The a flags differ, so the entry whose a is false goes after: false returns
                    // 1, true keeps -1.
                    if (!flag) {
                        return 1;
                    }
                }
                return result;
            case 10:
                // Swapped arguments sort dates descending; a null date sorts last because
                // compareValues ranks null lowest.
                return kotlin.comparisons.ComparisonsKt.compareValues(((DateItem) obj2).date, ((DateItem) obj).date);
            case 11:
                // Natural ordering, so both arguments must implement Comparable.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 12:
                r6.c_2 rightItem = (r6.c_2) obj2;
                // null check
                rightItem.getClass();
                Integer weight = 2;
                r6.c_2 leftItem = (r6.c_2) obj;
                leftItem.getClass();
                return kotlin.comparisons.ComparisonsKt.compareValues(weight, weight);
            case 13:
                v6.a_2 rightEntry = (v6.a_2) obj2;
                // null check
                rightEntry.getClass();
                Integer score = 0;
                v6.a_2 leftEntry = (v6.a_2) obj;
                leftEntry.getClass();
                return kotlin.comparisons.ComparisonsKt.compareValues(score, score);
            case 14:
                // Branches 14 and 15 are the same ascending sort on Integer map keys.
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 16:
                return kotlin.comparisons.ComparisonsKt.compareValues(((androidx.room.util.TableInfo.Column) obj).name, ((androidx.room.util.TableInfo.Column) obj2).name);
            case 17:
                return kotlin.comparisons.ComparisonsKt.compareValues(((androidx.room.util.TableInfo.Index) obj).name, ((androidx.room.util.TableInfo.Index) obj2).name);
            case 18:
                // Swapped, so constructors with more parameters come first: 3 parameters against 1
                // gives compareValues(1, 3) = -1.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Constructor) obj2).getParameterTypes().length, ((Constructor) obj).getParameterTypes().length);
            case 19:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.android.replay.ReplayFrame) obj).getTimestamp(), ((io.sentry.android.replay.ReplayFrame) obj2).getTimestamp());
            case 20:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.rrweb.RRWebEvent) obj).getTimestamp(), ((io.sentry.rrweb.RRWebEvent) obj2).getTimestamp());
            case 21:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PaymentSummary) obj).number, ((PaymentSummary) obj2).number);
            case 22:
                F0_2 item = (F0_2) obj;
                F0_2 otherItem = (F0_2) obj2;
                Long key = item.a();
                Long otherKey = otherItem.a();
                com.google.gson.c_2 gson = q.a;
                // Compares the Long keys from a() directly rather than through compareValues, so a
                // null key throws NullPointerException here.
                return ((Comparable) key).compareTo(otherKey);
            case 23:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // Top edges ascending by subtraction: tops 40 and 100 give -60, so the view nearer
                // the top comes first.
                return view3.getTop() - view4.getTop();
            case 24:
                v2.d_2 first = (v2.d_2) obj;
                v2.d_2 second = (v2.d_2) obj2;
                int firstValue = first.b;
                int secondValue = second.b;
                // Ascending by b: values 7 and 2 give 5, so the second element comes first.
                return firstValue - secondValue;
            default:
                // Ids outside 0 to 24 land here: int arrays ascending by first element, and an
                // empty array throws ArrayIndexOutOfBoundsException.
                int[] array = (int[]) obj;
                int[] otherArray = (int[]) obj2;
                return array[0] - otherArray[0];
        }
    }
}
