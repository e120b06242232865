/*
 * Digit helpers and a normaliser that trims surplus leading zeros between a sign and a '-' in long
 * numeric strings.
 */
package text.numeric;

import kotlin.text.StringsKt;

public abstract class NumberStringUtils {
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static final boolean isDigit(char c) {
        // ':' is the character right after '9', so this accepts exactly '0' through '9'.
        return '0' <= c && c < ':';
    }


    public static final String normalizeNumber(int maxLength, String number) {
        if (number.length() >= maxLength + 12) {
            int index = 0;
            if (StringsKt.contains("+-", number.charAt(0), false)) {
                int indexOf = StringsKt.indexOf(number, '-', 1, false);
                if (indexOf >= 12) {
                    // count the zeros following the sign
                    while (true) {
                        int next = index + 1;
                        if (number.charAt(next) != '0') {
                            break;
                        }
                        index = next;
                    }
                    if (indexOf - index >= 12) {
                        return number;
                    }
                    // Here fewer than 12 characters sit between the last leading zero and the '-',
                    // so only zeros are removed, leaving 10 characters before the '-'. For
                    // example, "+000001234567-1" has its '-' at 13 and 5 zeros, so [1,3) is
                    // dropped, giving "+0001234567-1".
                    return StringsKt.removeRange(number, 1, indexOf - 10).toString();
                }
            }
        }
        return number;
    }
}
