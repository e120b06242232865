/*
 * Exposes one shared ContainerFactoryCompanion through Companion.
 */
package app.viewmodel2;

public final class ContainerFactory {
    public static final ContainerFactoryCompanion Companion = new ContainerFactoryCompanion();
}
