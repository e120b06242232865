package app.attach;

public final class AttachCardConstants {
    /**
     * A single shared instance, created when this class is initialized.
     */
    public static final AttachCardConstantsCompanion Companion = new AttachCardConstantsCompanion();
}
