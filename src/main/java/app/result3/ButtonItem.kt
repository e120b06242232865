package app.result3

/** Gap filled for `FirstButton`/`SecondButton`: a button row of a result dialog's footer. */
interface ButtonItem : ResultItem
