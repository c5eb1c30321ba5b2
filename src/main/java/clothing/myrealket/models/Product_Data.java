/*
 * Wraps the Product_detail records that Gson reads from the JSON "product" field; PrefUtils caches
 * it under the my_Product_Data file.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product_Data {
    @SerializedName("product")
    private ArrayList<Product_detail> product;

    public ArrayList<Product_detail> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product_detail> product) {
        this.product = product;
    }
}
