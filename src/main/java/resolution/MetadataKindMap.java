/*
 * Maps each KotlinClassHeader.Kind ordinal to a switch case number: MULTIFILE_CLASS_PART is 1,
 * FILE_FACADE 2, every other kind 0.
 */
package resolution;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public abstract class MetadataKindMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind;

    static {
        int[] map = new int[KotlinClassHeader.Kind.values().length];
        // Each slot has its own guard, so a kind absent at run time leaves 0 instead of failing
        // initialisation.
        try {
            map[KotlinClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[KotlinClassHeader.Kind.FILE_FACADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind = map;
    }
}
