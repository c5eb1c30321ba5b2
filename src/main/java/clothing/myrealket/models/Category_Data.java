/*
 * Wraps the Category_detail list that Gson reads from the JSON "category" field; PrefUtils stores
 * it under the shared category key.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category_Data {
    @SerializedName("category")
    private ArrayList<Category_detail> category;

    public ArrayList<Category_detail> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Category_detail> category) {
        this.category = category;
    }
}
