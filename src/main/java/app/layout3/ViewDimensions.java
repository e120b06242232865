/*
 * Immutable four-sided integer value with equality over all four fields, a hash mixed through a
 * helper, and a readable text form; EMPTY holds zeros on every side.
 */
package app.layout3;

import app.product.util.ToStringHelper;

import builders.StringBuilderHelper;

public final class ViewDimensions {

    public static final ViewDimensions EMPTY = new ViewDimensions(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ViewDimensions(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Null and every other type compare unequal, since instanceof is false for null.
        if (!(other instanceof ViewDimensions)) return false;
        ViewDimensions that = (ViewDimensions) other;
        if (this.left != that.left) return false;
        if (this.top != that.top) return false;
        if (this.right != that.right) return false;
        return this.bottom == that.bottom;
    }

    @Override
    public final int hashCode() {
        // The hash starts from left, folds in top and right through the helper with 31 passed each
        // time, then adds bottom's hash, so equal values always hash alike.
        int h = Integer.hashCode(this.left);
        int h1 = ToStringHelper.combineHash(this.top, h * 31, 31);
        int h2 = ToStringHelper.combineHash(this.right, h1, 31);
        return Integer.hashCode(this.bottom) + h2;
    }

    @Override
    public final String toString() {
        // Fields print in left, top, right, bottom order; the last field and the closing
        // parenthesis go through the helper.
        StringBuilder sb = new StringBuilder("ViewDimensions(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return StringBuilderHelper.appendClosing(this.bottom, ")", sb);
    }
}
