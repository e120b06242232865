/*
 * Subclass of BaseUseCase, created with the constant 8, that keeps the given o_2 value.
 */
package app.loyalty2;

import R1.o_2;

import base.BaseUseCase;

public final class LoyaltyScrollItem extends BaseUseCase {
    public final o_2 scrollState;

    public LoyaltyScrollItem(o_2 scrollState) {
        super(8);
        this.scrollState = scrollState;
    }
}
