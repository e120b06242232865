package mvi

import app.state2.Resource

/** For `app.profile.lifecycle.SbpEventHost`: a store's content before its first load starts. */
object IdleState : Resource()
