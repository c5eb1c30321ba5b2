package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One user as the login and sign-up answers give it; a sign-up also sets name and phone.
 */
public class User_detail {
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    /**
     * Only name and phone have setters, matching what a sign-up sets.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
