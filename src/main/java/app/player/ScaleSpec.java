/*
 * Holds an immutable scale factor together with a Color2 value named alignment.
 */
package app.player;

import app.palette.Color2;

public final class ScaleSpec {
    public final Color2 alignment;
    public final float scale;

    public ScaleSpec(float scale, Color2 alignment) {
        this.scale = scale;
        this.alignment = alignment;
    }
}
