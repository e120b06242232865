/*
 * Holds a ten-letter sample line and a two-line copy of it, which TextLayoutCache measures to get
 * line heights.
 */
package app.compose.util;

import kotlin.text.StringsKt;

public abstract class LineHeightProbe {
    public static final String probeText = StringsKt.repeat("H", 10);
    public static final String probePair = LineHeightProbe.probeText + "\n" + LineHeightProbe.probeText;
}
