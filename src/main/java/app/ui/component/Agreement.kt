package app.ui.component

// For AgreementText, HorizontalButtons and VerticalButtons of this package: the
// agreement block of a content section (its text or its buttons); a marker, callers read no members.
interface Agreement
