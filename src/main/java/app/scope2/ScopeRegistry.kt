/*
 * Builds a root ScopeHandle over the given CacheStore during construction and records the root
 * qualifier in the scopes set. The companion's qualifier is one instance shared by every registry.
 */
package app.scope2

import app.core.CacheStore
import qualifiers.ScopeQualifier
import scopes.ScopeHandle

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

public class ScopeRegistry(_koin: CacheStore) {

    internal val scopes = HashSet<ScopeQualifier>()
    public val rootScope: ScopeHandle

    init {
        // Only the root scope is registered; the map is not kept.
        val map = ConcurrentHashMap<String, ScopeHandle>()
        rootScope = ScopeHandle(rootQualifier, _koin)
        scopes.add(rootQualifier)
        map.put("_root_", rootScope)
    }

    public companion object {
        public val rootQualifier: ScopeQualifier = ScopeQualifier()
    }
}
