/*
 * List row model for the add-card entry, holding a title, a subtitle and a switch action, with a
 * fixed icon and an always-enabled state written into toString. equals, hashCode and toString are
 * written by hand over those fields.
 */
package app.cards;

import app.di.HashHelper;

import app.push.SwitchAction;

import app.text2.TextUiConfig;

public final class AddCardItem extends CardListItem {
    public final TextUiConfig title;
    public final TextUiConfig subtitle;
    public final SwitchAction action;

    public AddCardItem(TextUiConfig title, TextUiConfig subtitle, SwitchAction action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once, and any object that is not an AddCardItem, null included,
        // is unequal.
        if (this != other) {
            if (other instanceof AddCardItem) {
                AddCardItem that = (AddCardItem) other;
                // the icon is the same drawable for every item
                return this.title.equals(that.title) && this.subtitle.equals(that.subtitle) && Integer.valueOf(2131231032).equals(2131231032) && this.action.equals(that.action);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains hashes with multiplier 31, so each step adds the next field's hash and multiplies
        // the running total.
        int titleHash = this.title.hashCode() * 31;
        int subtitleHash = HashHelper.hashWithBoolean((this.subtitle.hashCode() + titleHash) * 31, true, 31);
        // 961 is 31 times 31, so the icon term moves two positions along the chain before the
        // action hash is added without a further multiply.
        int iconHash = (Integer.valueOf(2131231032).hashCode() + subtitleHash) * 961;
        return this.action.hashCode() + iconHash;
    }

    @Override
    public final String toString() {
        TextUiConfig textUiConfig = this.title;
        TextUiConfig textUiConfig2 = this.subtitle;
        // The enabled, icon and actionIcon parts are fixed text, not fields.
        return "AddCard(title=" + textUiConfig + ", subtitle=" + textUiConfig2 + ", enabled=true, icon=" + String.valueOf(Integer.valueOf(2131231032)) + ", actionIcon=null, action=" + this.action + ")";
    }
}
