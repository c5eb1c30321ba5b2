/*
 * Wraps the Con_detail records that Gson reads from the JSON "user" field; PrefUtils caches it
 * under my_con_info.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Con_info {
    @SerializedName("user")
    private ArrayList<Con_detail> user;

    public ArrayList<Con_detail> getUser() {
        return user;
    }

    public void setUser(ArrayList<Con_detail> user) {
        this.user = user;
    }
}
