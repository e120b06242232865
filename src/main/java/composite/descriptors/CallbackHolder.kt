package composite.descriptors

import app.debug.IgnoredKeysOnRemoteUpdateHolder

/** The holders whose ignored keys a remote toggles update must leave as they are. */
class CallbackHolder(val providers: Set<IgnoredKeysOnRemoteUpdateHolder>)
