/*
 * Immutable loyalty action carrying the single skipLoaderShowing flag, with value-based equality
 * so two instances holding the same flag are equal and hash alike.
 */
package app.loyalty2;

public final class LoadDataAction implements LoyaltyAction {
    public final boolean skipLoaderShowing;

    public LoadDataAction(boolean skipLoaderShowing) {
        this.skipLoaderShowing = skipLoaderShowing;
    }

    /**
     * Identity gives true at once; otherwise only another LoadDataAction with the same flag is
     * equal, and null or any other type gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoadDataAction) {
                LoadDataAction loadDataAction = (LoadDataAction) obj;
                if (this.skipLoaderShowing == loadDataAction.skipLoaderShowing) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Depends only on the flag, which keeps it consistent with equals.
        return Boolean.hashCode(this.skipLoaderShowing);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadDataAction(skipLoaderShowing=");
        sb.append(this.skipLoaderShowing);
        sb.append(")");
        return sb.toString();
    }
}
