/*
 * Exposes one static Companion instance, created when the class initializes.
 */
package app.reflect.switchmap;

public final class KotlinMetadataCompanion {
   public static final Companion Companion = new Companion();
}
