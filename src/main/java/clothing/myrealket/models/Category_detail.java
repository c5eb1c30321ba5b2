/*
 * Gson fills the id and name of one flat category; the list adapter shows only the name.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the flat category list.
 */
public class Category_detail {
    @SerializedName("cat_id")
    private String cat_id;
    @SerializedName("cat_name")
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
