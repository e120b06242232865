/*
 * Immutable state of the notifications view: config, an optional paging flow, a push flag and an
 * optional error job. copy returns a new instance with the given fields replaced and the rest
 * carried over.
 */
package app.notifications2

import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class NotificationsViewModelState(val config: Resource, val pagingData: Flow<*>?, val hasPushNotification: Boolean, val errorJob: Job?) : Tagged {
    fun copy(
        config: Resource = this.config,
        pagingData: Flow<*>? = this.pagingData,
        hasPushNotification: Boolean = this.hasPushNotification,
        errorJob: Job? = this.errorJob
    ): NotificationsViewModelState {
        return NotificationsViewModelState(config, pagingData, hasPushNotification, errorJob)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is NotificationsViewModelState && this.config == other.config && this.pagingData == other.pagingData && this.hasPushNotification == other.hasPushNotification && this.errorJob == other.errorJob
    }

    /**
     * Hashes the same four fields that equals compares; with a config hash of 1, both nullables
     * null and hasPushNotification false (hash 1237), the result is ((1·31+0)·31+1237)·961 =
     * 2,112,278.
     */
    override fun hashCode(): Int {
        var result = this.config.hashCode() * 31
        result = (result + (this.pagingData?.hashCode() ?: 0)) * 31
        // The always-null configJob contributes a zero term, hence the extra factor of 31
        result = (result + this.hasPushNotification.hashCode()) * 961
        return result + (this.errorJob?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // configJob is always printed as null; it is not a field of this class.
        return "NotificationsViewModelState(config=" + this.config + ", pagingData=" + this.pagingData + ", hasPushNotification=" + this.hasPushNotification + ", configJob=null, errorJob=" + this.errorJob + ")"
    }
}
