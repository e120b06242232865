/*
 * Value class of three flags for loading an order, built from one boolean argument plus a bit
 * mask. equals, hashCode and toString are all based on those three flags.
 */
package app.payment2;

import app.di.HashHelper;
import app.product.util.ToStringHelper;

public final class LoadOrderConfig {
    public final boolean skipNotValidOptions;
    public final boolean skipDoubleRequestUserData;
    public final boolean isFirstOpenDetailsView;

    public LoadOrderConfig(boolean skipDoubleRequestUserData, int mask) {
        // Bit 1 clears skipNotValidOptions: with mask 0 it is true, with mask 1 it is false.
        boolean skipNotValidOptions = (mask & 1) == 0;
        // Bit 2 forces skipDoubleRequestUserData to true, whatever the argument was.
        skipDoubleRequestUserData = (mask & 2) != 0 ? true : skipDoubleRequestUserData;
        // Bit 4 clears isFirstOpenDetailsView. Example: mask 5 with argument false gives
        // skipNotValidOptions false, skipDoubleRequestUserData false and isFirstOpenDetailsView
        // false. Mask 2 with argument false gives true, true and true.
        boolean isFirstOpenDetailsView = (mask & 4) == 0;
        this.skipNotValidOptions = skipNotValidOptions;
        this.skipDoubleRequestUserData = skipDoubleRequestUserData;
        this.isFirstOpenDetailsView = isFirstOpenDetailsView;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadOrderConfig)) {
            return false;
        }
        LoadOrderConfig loadOrderConfig = (LoadOrderConfig) obj;
        return this.skipNotValidOptions == loadOrderConfig.skipNotValidOptions && this.skipDoubleRequestUserData == loadOrderConfig.skipDoubleRequestUserData && this.isFirstOpenDetailsView == loadOrderConfig.isFirstOpenDetailsView;
    }

    public final int hashCode() {
        // Reads the same three fields as equals, so equal configs always hash alike.
        return Boolean.hashCode(this.isFirstOpenDetailsView) + HashHelper.combine(Boolean.hashCode(this.skipNotValidOptions) * 31, this.skipDoubleRequestUserData, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadOrderConfig(skipNotValidOptions=");
        sb.append(this.skipNotValidOptions);
        sb.append(", skipDoubleRequestUserData=");
        sb.append(this.skipDoubleRequestUserData);
        sb.append(", isFirstOpenDetailsView=");
        return ToStringHelper.appendAndClose(sb, this.isFirstOpenDetailsView, ")");
    }
}
