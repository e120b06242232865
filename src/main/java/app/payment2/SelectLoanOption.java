/*
 * Order action carrying an option id, which UpdateClientOption forwards in a DateChangeAction.
 */
package app.payment2;

public final class SelectLoanOption implements OrderAction {
    public final String optionId;

    public SelectLoanOption(String optionId) {
        this.optionId = optionId;
    }
}
