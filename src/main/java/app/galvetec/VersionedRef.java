/*
 * Immutable reference of a value, a version and a kind, whose toString chooses a query-style
 * format by kind.
 */
package app.galvetec;

public final class VersionedRef {
    public final int kind;
    public final String value;
    public final int version;

    public VersionedRef(String value, int version, int kind) {

        this.kind = kind;
        this.value = value;
        this.version = version;
    }

    @Override
    public final String toString() {
        // Note the constructor order is value, version, kind: new VersionedRef("card", 3, 1)
        // prints container=card&version=3, while any kind other than 0 or 1 prints only state= and
        // the value, dropping the version.
        switch (this.kind) {
            case 0:
                return "component=" + this.value + "&version=" + this.version;
            case 1:
                return "container=" + this.value + "&version=" + this.version;
            default:
                return "state=" + this.value;
        }
    }
}
