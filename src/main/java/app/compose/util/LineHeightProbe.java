package app.compose.util;

import app.helpers.StringReplacer;

/**
 * Probes are ten H characters, and two such lines joined by a newline.
 */
public abstract class LineHeightProbe {
    public static final String probeText = StringReplacer.repeat(10, "H");
    public static final String probePair = LineHeightProbe.probeText + "\n" + LineHeightProbe.probeText;
}
