/*
 * Carries the category list read from the JSON "data" field, plus selection state: two string
 * positions, a child subcategory string and an int cat3Pos. PrefUtils keeps it in the same file
 * and key as Category_Data.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category_DataArray {
    @SerializedName("data")
    private ArrayList<Category> categoryArrayList;

    /**
     * These fields have no SerializedName, so Gson matches them by their Java names; renaming one
     * changes the JSON it reads or writes.
     */
    private String categoryPosition;
    private String subCategoryPosition;
    private String childSubCategory;
    /**
     * Unlike the other positions this is an int, so it starts at 0 rather than null when never
     * set.
     */
    private int cat3Pos;

    public String getChildSubCategory() {
        return childSubCategory;
    }

    public void setChildSubCategory(String childSubCategory) {
        this.childSubCategory = childSubCategory;
    }

    public String getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(String categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public String getSubCategoryPosition() {
        return subCategoryPosition;
    }

    public void setSubCategoryPosition(String subCategoryPosition) {
        this.subCategoryPosition = subCategoryPosition;
    }

    public ArrayList<Category> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public int getCat3Pos() {
        return cat3Pos;
    }

    public void setCat3Pos(int cat3Pos) {
        this.cat3Pos = cat3Pos;
    }
}
