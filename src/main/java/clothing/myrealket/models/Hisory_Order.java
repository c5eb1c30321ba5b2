/*
 * Wraps the history_detail records that Gson parses from the JSON "invoice" field; PrefUtils
 * caches the whole object under my_hisory_order.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Hisory_Order {
    @SerializedName("invoice")
    private ArrayList<history_detail> invoice;

    public ArrayList<history_detail> getInvoice() {
        return invoice;
    }

    public void setInvoice(ArrayList<history_detail> invoice) {
        this.invoice = invoice;
    }
}
