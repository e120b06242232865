/*
 * An empty class, instantiated once as FeatureFlag.registry.
 */
package com.dradadex.sdk;

public final class FeatureFlagsHolder {
}
