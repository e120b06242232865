/*
 * Declares a contract for objects that supply an ImageUrl through getAction.
 */
package app.action2;

import app.images.ImageUrl;

public interface ActionProvider {
    ImageUrl getAction();
}
