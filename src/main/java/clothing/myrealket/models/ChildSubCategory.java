/*
 * Holds one ChildSubCategory entry, whose single string Gson binds to the JSON field pacat2.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

public class ChildSubCategory {
    @SerializedName("pacat2")
    private String pacat2;

    public String getPacat2() {
        return pacat2;
    }

    public void setPacat2(String pacat2) {
        this.pacat2 = pacat2;
    }
}
