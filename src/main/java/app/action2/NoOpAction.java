/*
 * Supplies one shared ActionProvider, INSTANCE, whose getAction yields no image.
 */
package app.action2;


import app.images.ImageUrl;

public final class NoOpAction implements ActionProvider {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final ImageUrl getAction() {
        // Only INSTANCE gets null back; any other NoOpAction makes this throw
        // NoWhenBranchMatchedException.
        if (!(equals(INSTANCE))) {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        return null;
    }
}
