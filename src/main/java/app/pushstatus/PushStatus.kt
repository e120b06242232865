package app.pushstatus

/**
 * For the push delivery-status report: the status of a received push that the app tells the server
 * (`PushStatusSender` queues it by its name, the status worker reads it back with `valueOf`, `PushStatusReporter`
 * sends its [code]). The files name it `pushstatus.PushStatus`, `app.push.status.PushStatus` and
 * `notification.PushStatus`; its codes are those of `app.loyalty.BackendStatus`.
 */
enum class PushStatus(val code: String) {
    Received("received"),
    Displayed("displayed"),
    Transferred("transfered"),
    Error("error_displayed"),
}
