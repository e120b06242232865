package partners

/** For [OfflineErrorData] (its `action`): what a shown QR screen error offers. */
interface OfflineErrorAction
