package metadata;

/**
 * Represents values passed as annotation arguments.
 */
public abstract class AnnotationValue {
}
