package resolution;

import metadata.ClassHeaderKind;

public abstract class MetadataKindMap {
    public static final int[] $SwitchMap$metadata$ClassHeaderKind;

    static {
        // Kinds not listed keep 0, and a constant missing at run time is skipped.
        int[] map = new int[ClassHeaderKind.values().length];
        try {
            map[ClassHeaderKind.MULTIFILE_CLASS_PART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClassHeaderKind.FILE_FACADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$ClassHeaderKind = map;
    }
}
