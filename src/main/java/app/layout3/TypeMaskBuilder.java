/*
 * Turns a mask of excluded types into a combined type value, runs the block on a ViewStateBuilder
 * seeded with the current result, and stores that builder's output back as the new result.
 */
package app.layout3;

import formatting.CardFormatter;

import kotlin.jvm.functions.Function1;

public final class TypeMaskBuilder {

    public CardFormatter result;

    public static void build(TypeMaskBuilder builder, Function1 block, int mask) {
        // Each set bit in mask turns its type off: mask 0 gives combined 11, mask 1 gives 3, and
        // mask 7 leaves 0 and throws.
        boolean statusBars = (mask & 1) == 0;
        boolean systemBars = (mask & 2) == 0;
        boolean captionBar = (mask & 4) == 0;
        builder.getClass();

        int combined = 0;
        if (statusBars) combined = 8;
        if (systemBars) combined |= 2;
        if (captionBar) combined |= 1;

        if (combined == 0) {
            throw new IllegalArgumentException("A type is required");
        }

        ViewStateBuilder statesBuilder = new ViewStateBuilder(combined, builder.result);
        block.invoke(statesBuilder);
        builder.result = statesBuilder.builder;
    }
}
