/*
 * Describes a setting by its default ConfigProperties value and its Kotlin type.
 */
package ui.settings;

import app.remoteconfig.ConfigProperties;

import kotlin.reflect.KClass;

public interface Setting {
   ConfigProperties getDefaultValue();

   KClass getType();
}
