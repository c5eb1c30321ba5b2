/*
 * Gson fills the fields that one product row needs; the detail subclass adds the rest.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product row of a product list.
 */
public class Product_detail {
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("price")
    private String price;
    /**
     * Holds the image file name only: the grid builds its URL as BASE_URL, then seller_email, a
     * slash and this name.
     */
    @SerializedName("image1")
    private String image1;
    @SerializedName("seller_email")
    private String seller_email;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage1() {
        return image1;
    }

    public String getSeller_email() {
        return seller_email;
    }
}
