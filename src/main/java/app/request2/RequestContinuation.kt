package app.request2

import app.scan.BluetoothScanTask
import app.scan.BonjourScanner
import X4.DispatchFunction

/**
 * Builds the suspend block that runs [key] with a [DispatchFunction] over [target]
 * on the given [BluetoothScanTask] and returns its result.
 */
fun requestContinuation(key: String, target: BonjourScanner): suspend (BluetoothScanTask) -> Any? =
    { scope -> scope.execute(key, DispatchFunction(target, 29)) }
