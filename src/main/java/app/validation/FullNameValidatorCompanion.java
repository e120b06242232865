package app.validation;

/**
 * The companion of {@link FullNameValidator}, as Kotlin compiles one: it has no members.
 */
public final class FullNameValidatorCompanion {
}
