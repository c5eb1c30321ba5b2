package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson maps the JSON "user" array of a login or sign-up answer into this list.
 */
public class User {
    /**
     * This is null when the answer has no "user" key; callers read element 0.
     */
    @SerializedName("user")
    private ArrayList<User_detail> user;

    public ArrayList<User_detail> getUser() {
        return user;
    }
}
