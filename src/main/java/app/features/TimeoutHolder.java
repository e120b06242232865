/*
 * Interface that exposes the shared FeatureTimeouts instance as its Companion constant.
 */
package app.features;

public interface TimeoutHolder {
   FeatureTimeouts Companion = FeatureTimeouts.INSTANCE;
}
