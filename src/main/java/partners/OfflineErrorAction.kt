package partners

/** Gap filled for [OfflineErrorData] (its `action`): what a shown QR screen error offers. */
interface OfflineErrorAction
