/*
 * Extends the product row with the fields the detail screen needs: list price, description, two
 * more images, up to eight sizes, five colours and two more variant type and value pairs. Each
 * slot is a separate numbered field and not a list, so a reader must check each slot on its own
 * for an empty string before showing it.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The full detail of one product, beyond what a product row holds; absent values come as empty
 * strings.
 */
public class Product_info_detail extends Product_detail {
    /**
     * The list price sits beside the inherited selling price; both are strings, so comparing them
     * means parsing each first.
     */
    @SerializedName("mrp")
    private String mrp;
    @SerializedName("product_description")
    private String product_description;
    /**
     * Further image names, in the same form as the inherited image1.
     */
    @SerializedName("image2")
    private String image2;
    @SerializedName("image3")
    private String image3;
    /**
     * Eight fixed size slots; a product with fewer sizes leaves the remaining slots empty.
     */
    @SerializedName("size1")
    private String size1;
    @SerializedName("size2")
    private String size2;
    @SerializedName("size3")
    private String size3;
    @SerializedName("size4")
    private String size4;
    @SerializedName("size5")
    private String size5;
    @SerializedName("size6")
    private String size6;
    @SerializedName("size7")
    private String size7;
    @SerializedName("size8")
    private String size8;
    /**
     * Five fixed colour slots, filled the same way as the sizes.
     */
    @SerializedName("color1")
    private String color1;
    @SerializedName("color2")
    private String color2;
    @SerializedName("color3")
    private String color3;
    @SerializedName("color4")
    private String color4;
    @SerializedName("color5")
    private String color5;
    /**
     * Only variant pairs 4 and 5 are mapped, and each type field goes with the value field of the
     * same number.
     */
    @SerializedName("variant_type4")
    private String variant_type4;
    @SerializedName("variant_value4")
    private String variant_value4;
    @SerializedName("variant_type5")
    private String variant_type5;
    @SerializedName("variant_value5")
    private String variant_value5;

    public String getMrp() {
        return mrp;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getSize1() {
        return size1;
    }

    public String getSize2() {
        return size2;
    }

    public String getSize3() {
        return size3;
    }

    public String getSize4() {
        return size4;
    }

    public String getSize5() {
        return size5;
    }

    public String getSize6() {
        return size6;
    }

    public String getSize7() {
        return size7;
    }

    public String getSize8() {
        return size8;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }

    public String getColor4() {
        return color4;
    }

    public String getColor5() {
        return color5;
    }

    public String getVariant_type4() {
        return variant_type4;
    }

    public String getVariant_value4() {
        return variant_value4;
    }

    public String getVariant_type5() {
        return variant_type5;
    }

    public String getVariant_value5() {
        return variant_value5;
    }
}
