/*
 * Wraps the Product_info_detail records that Gson reads from the JSON "detail" field; PrefUtils
 * caches it under my_product_info_data.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product_info_Data {
    @SerializedName("detail")
    private ArrayList<Product_info_detail> detail;

    public ArrayList<Product_info_detail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<Product_info_detail> detail) {
        this.detail = detail;
    }
}
