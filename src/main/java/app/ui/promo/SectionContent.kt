package app.ui.promo

// For AgreementText, AgreementTextDown, HorizontalButtons and VerticalButtons of this
// package: one part of a promo banner's section; a marker, callers read no members.
interface SectionContent
