/*
 * Pairs a coroutine mutex with a subscriber node that may be reassigned or null.
 */
package app.dependency

import kotlinx.coroutines.sync.Mutex
import installation.SubscriberNode

data class Dependency(val mutex: Mutex, var subscriber: SubscriberNode? = null)
