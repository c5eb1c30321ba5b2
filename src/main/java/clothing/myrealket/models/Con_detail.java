/*
 * Gson fills the store's contact details by key; any key missing from the reply leaves its field
 * null.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The store's contact as the contact-us answer gives it.
 */
public class Con_detail {
    @SerializedName("store")
    private String store;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * The phone is kept as text, so leading zeros and signs survive.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;

    public String getStore() {
        return store;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
