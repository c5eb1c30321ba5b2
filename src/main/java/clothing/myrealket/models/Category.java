/*
 * Gson maps one top-level category, with its nested sub-category list, from the categories reply.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One top-level category; "sub_cat" holds its second-level categories.
 */
public class Category {
    @SerializedName("pcat")
    private String pcat;
    /**
     * This stays null when the reply has no "sub_cat" key, because Gson leaves absent fields
     * unset.
     */
    @SerializedName("sub_cat")
    private ArrayList<SubCategory> subCategoryArrayList;

    public String getPcat() {
        return pcat;
    }

    public ArrayList<SubCategory> getSubCategoryArrayList() {
        return subCategoryArrayList;
    }
}
