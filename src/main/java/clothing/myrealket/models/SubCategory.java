/*
 * One subcategory: a pcat11 string and its nested ChildSubCategory list, bound by Gson to the JSON
 * "pcat11" and "child_cat" fields.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubCategory {
    @SerializedName("pcat11")
    private String pcat11;

    /**
     * Parsing follows the annotation value child_cat, not the Java field name, and Gson leaves the
     * list null when that key is absent.
     */
    @SerializedName("child_cat")
    private ArrayList<ChildSubCategory> childSubCategoryArrayList;

    public String getPcat11() {
        return pcat11;
    }

    public void setPcat11(String pcat11) {
        this.pcat11 = pcat11;
    }

    public ArrayList<ChildSubCategory> getChildSubCategoryArrayList() {
        return childSubCategoryArrayList;
    }

    public void setChildSubCategoryArrayList(ArrayList<ChildSubCategory> childSubCategoryArrayList) {
        this.childSubCategoryArrayList = childSubCategoryArrayList;
    }
}
