package ag.app.android.Model.Database;

import ag.app.android.Model.Settings.CreditCard;

import java.io.Serializable;
import java.util.List;

/**
 * The user's stored cards as cached in the local database.
 */
public class DbCreditCardList implements Serializable {
    private List<CreditCard> list;

    public DbCreditCardList() {
    }

    public DbCreditCardList(List<CreditCard> list) {
        this.list = list;
    }

    public List<CreditCard> getList() {
        return list;
    }
}
