/*
 * Holds a three-part version with no range checks, so negative parts are accepted. equals compares
 * major, then minor, then patch. toString joins the parts with dots, e.g. 1.2.3.
 */
package metadata;

public final class SemanticVersion {
    public final int major;

    public final int minor;

    public final int patch;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        
        if (!(other instanceof SemanticVersion))
            return false;
        
        SemanticVersion it = (SemanticVersion)other;
        
        if (this.major != it.major)
            return false;
        
        if (this.minor != it.minor)
            return false;
        
        return this.patch == it.patch;
    }

    public int hashCode() {
        // This gives 31·(31·major+minor)+patch. For 1.2.3: temp=1, then (2+31)·31=1023, then
        // 3+1023=1026.
        int temp = Integer.hashCode(this.major);
        temp = (Integer.hashCode(this.minor) + temp * 31) * 31;
        return Integer.hashCode(this.patch) + temp;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
