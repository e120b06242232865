/*
 * Creates a gradient Shader from a Segment and its colors for a packed pair of floats. Both
 * variants split j into its high and low 32 bits as floats, resolve the segment's points against
 * them, and hand the colors plus the segment's gradient stops to DateData. A LinearSegment gives a
 * linear gradient from its start point to its end point. A DistanceSegment gives a radial gradient
 * around its start, with the radius it computes from j.
 */
package ui.shader;

import app.geometry2.DistanceSegment;
import app.geometry2.LinearSegment;
import app.geometry2.Segment;


import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

import graphics.DateData;
import graphics.BleScanCallback;

public final class BrushShader extends BleScanCallback {
    /**
     * Picks the branch in createShader. 0 gets the start point through startPoint() before
     * checking the subtype; any other value reads the start field of the matched subtype.
     */
    public final int variant;
    public final Segment shaderSpec;
    /**
     * Colors passed unchanged to every gradient, alongside the segment's stops.
     */
    public final ArrayList colorStops;

    public BrushShader(
            Segment shader, ArrayList colors, int i) {
        this.variant = i;
        this.shaderSpec = shader;
        this.colorStops = colors;
    }

    @Override
    public final Shader createShader(long j) {
        Shader i;
        switch (this.variant) {
            case 0:
                Segment segment = shaderSpec;
                // Example: a j that packs 200 and 100 resolves this point with 200 as the first
                // argument and 100 as the second.
                long j2 = segment.startPoint().resolve(Float.intBitsToFloat((int) (j >> 32)),
                        Float.intBitsToFloat((int) (j & 4294967295L)));
                ArrayList colors = this.colorStops;
                Segment shader = segment;
                List list = shader.gradient.stops;
                if (shader instanceof LinearSegment) {
                    ArrayList arrayList = colors;
                    LinearSegment linearShader = (LinearSegment) shader;
                    long j3 = j2;
                    i = DateData.linearGradient(j3,
                            linearShader.end.resolve(Float.intBitsToFloat((int) (j >> 32)),
                                    Float.intBitsToFloat((int) (j & 4294967295L))),
                            arrayList, list, 0);
                } else {
                    ArrayList colors2 = colors;
                    List list2 = list;
                    long j4 = j2;
                    if (!(shader instanceof DistanceSegment)) {
                        // Any other Segment subtype is rejected with NoWhenBranchMatchedException.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // The radius comes from distance, which takes j whole rather than the two
                    // unpacked floats.
                    i = DateData.radialGradient(j4, ((DistanceSegment) shader).distance(j),
                            colors2, list2, 0);
                }
                return i;
            default:
                Segment segment2 = shaderSpec;
                Segment shader2 = segment2;
                ArrayList colors3 = this.colorStops;

                // Same dispatch as variant 0, but the stops are read through segment2, which is
                // the same object.
                if (shader2 instanceof LinearSegment) {
                    ArrayList arrayList2 = colors3;
                    LinearSegment linear = (LinearSegment) shader2;
                    long start = linear.start.resolve(Float.intBitsToFloat((int) (j >> 32)),
                            Float.intBitsToFloat((int) (j & 4294967295L)));
                    long end = linear.end.resolve(Float.intBitsToFloat((int) (j >> 32)),
                            Float.intBitsToFloat((int) (j & 4294967295L)));
                    ArrayList colors4 = arrayList2;
                    return DateData.linearGradient(start, end, colors4, segment2.gradient.stops, 0);
                } else if (shader2 instanceof DistanceSegment) {
                    DistanceSegment distance = (DistanceSegment) shader2;
                    long start2 = distance.start.resolve(Float.intBitsToFloat((int) (j >> 32)),
                            Float.intBitsToFloat((int) (j & 4294967295L)));
                    float radius = distance.distance(j);
                    ArrayList arrayList3 = colors3;
                    return DateData.radialGradient(start2, radius, arrayList3,
                            segment2.gradient.stops, 0);
                } else {
                    // Unknown subtypes fail in this variant as well.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
        }
    }
}
