package app.config

import app.galvetec.VersionedRef

/**
 * For [ConfigFactory]'s callers and `app.text.TextResolver`: the path to an element of a server screen's
 * config, from the screen down: states (kind 2), containers (kind 1) and, last, the component itself (kind 0).
 */
data class ConfigList(val entries: List<VersionedRef>)
