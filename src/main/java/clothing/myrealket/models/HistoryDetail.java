/*
 * Wraps the HistorySubDetail records that Gson reads from the JSON "product" field; PrefUtils
 * caches it under my_order_history_detail.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryDetail {
    @SerializedName("product")
    private ArrayList<HistorySubDetail> product;

    public ArrayList<HistorySubDetail> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<HistorySubDetail> product) {
        this.product = product;
    }
}
