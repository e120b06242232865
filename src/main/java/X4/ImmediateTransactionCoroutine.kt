/*
 * Runs an IMMEDIATE transaction on scope, returning an empty set if already inside one or on
 * SQLException.
 */
package X4

import android.database.SQLException

suspend fun immediateTransaction(scope: BonjourScanner, database: BannerButtons): Set<*> {
    if (scope.isInTransaction()) return emptySet<Any?>()
    return try {
        scope.withTransaction(DiscountAction.IMMEDIATE, CaptchaApi(database, null)) as Set<*>
    } catch (e: SQLException) {
        emptySet<Any?>()
    }
}
