/*
 * Lazily yields one of two values, depending on index. Index 0 builds a diagnostics result that
 * holds a single WARNING about the owner's target. Any other index returns that target's
 * description.
 */
package builtins;

import app.ui.accessibility.AppUtilKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class DeprecatedMemberWarningProvider implements Function0 {
    public final   int index;
    public final  ScreenRecordingCallback context;

    public DeprecatedMemberWarningProvider(ScreenRecordingCallback context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                List list = AppUtilKt.singletonListOf(
                    diagnostics.DiagnosticFactory.create(
                        this.context.owner.target,
                        "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
                        "",
                        "WARNING"
                    ));
                // Returns EmptyDiagnostics when the list is empty; otherwise it wraps the list in
                // a new DiagnosticList.
                return list.isEmpty() ? diagnostics.EmptyDiagnostics.INSTANCE : new diagnostics.DiagnosticList(list, 0);
            }
            default: {
                return this.context.owner.target.getDescription();
            }
        }
    }
}
