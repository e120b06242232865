/*
 * Single-method factory interface whose create call returns a Disposable.
 */
package app.state.holder;

public interface KeyTemplateSource {
    Disposable create();
}
