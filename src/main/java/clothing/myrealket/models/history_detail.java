/*
 * Gson fills one invoice summary, and the history list shows all three values.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice of the order history.
 */
public class history_detail {
    @SerializedName("invoice_id")
    private String invoice_id;
    @SerializedName("date")
    private String date;
    /**
     * The total is text that the list formats through rupees, so it must parse as a number.
     */
    @SerializedName("total")
    private String total;

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getDate() {
        return date;
    }

    public String getTotal() {
        return total;
    }
}
