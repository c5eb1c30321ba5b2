/*
 * Static helpers that keep app state across launches. Plain strings go into the default
 * SharedPreferences, each under a key equal to its name, and read back as an empty string when
 * never set. Model objects go through ComplexPreferences, mostly one private file per type under
 * one fixed key, with a set, get and often clear method per type. Each put or clear is followed by
 * commit on the same instance, and the Context only opens the store.
 */
package clothing.myrealket.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import static android.content.Context.MODE_PRIVATE;

/**
 * Every member is static and the class keeps no fields, so all state lives in the preference files
 * and the default preferences.
 */
public class PrefUtils {

    //Product_Data
    public static void setProduct_Data(Product_Data Product_Data, Context context){
        // Set, get and clear for Product_Data must all name the file my_Product_Data and the key
        // Product_Data_value, or they will miss each other.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        // A second call replaces the object stored by the first; nothing is merged.
        complexPreferences.putObject("Product_Data_value",Product_Data);
        complexPreferences.commit();
    }

    public static Product_Data getProduct_Data(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        // Reads the key back as Product_Data, the same type setProduct_Data writes.
        return preferences.getObject("Product_Data_value", Product_Data.class);
    }

    public static void clearProduct_Data(Context context){
        // Clears only the my_Product_Data file; the other cached types and the plain string keys
        // stay as they are.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    //product_info_data
    public static void clearproduct_info_data(Context context){
        // Clears the my_product_info_data file that setproduct_info_data writes further down; the
        // file name must stay in step with that setter.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    //Cat_ID
    public static void setCat_ID(String Cat_ID, Context context) {
        // All string keys share this default preferences file, so every key name must be unique
        // across the class.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Cat_ID", Cat_ID);
        // SharedPreferences.commit writes synchronously, so the value is on disk before this
        // method returns.
        editor.commit();
    }

    public static String geteCat_ID(Context context) {
        // Returns an empty string when Cat_ID was never set, so callers cannot tell "unset" from a
        // stored empty string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Cat_ID", "");
    }

    //Pro_ID
    public static void setPro_ID(String Pro_ID, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Pro_ID is a separate key from Cat_ID; setting one leaves the other unchanged.
        editor.putString("Pro_ID", Pro_ID);
        editor.commit();
    }

    public static String getePro_ID(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Pro_ID", "");
    }

    //category_Data
    public static void setcategory_Data(Category_Data Category_Data, Context context){
        // This file and key are also written by the Category_DataArray overload below, so each write
        // replaces the other.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        // Stored as Category_Data; a later getcategory_DataArray call reads this same key as the
        // other type.
        complexPreferences.putObject("category_Data_value",Category_Data);
        complexPreferences.commit();
    }

    public static Category_Data getcategory_Data(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        // Reads back as Category_Data even when a Category_DataArray was the last thing stored under
        // this key.
        return preferences.getObject("category_Data_value", Category_Data.class);
    }

    public static void clearcategory_Data(Context context){
        // Clearing this file removes whatever either category setter stored last, because both use
        // it.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    //CartList
    public static void setCartList(clothing.myrealket.CartListArray cartListArray , Context context){
        // Takes clothing.myrealket.CartListArray, not the models class with the same simple name;
        // the fully qualified name picks the type, and the getter names the same one.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        complexPreferences.putObject("value_catlist",cartListArray);
        complexPreferences.commit();
    }

    public static clothing.myrealket.CartListArray getCartList(Context context){
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        // Reads value_catlist as the same clothing.myrealket.CartListArray type that setCartList
        // stores.
        return preferences.getObject("value_catlist", clothing.myrealket.CartListArray.class);
    }

    public static void clearCartListArray(Context context){
        // Clears only the my_catlist file, so the other cached objects survive.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    //fname
    public static void setfname(String fname, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Stored under the key fname; getfname reads the same key and returns an empty string
        // until this runs.
        editor.putString("fname", fname);
        editor.commit();
    }

    public static String getfname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("fname", "");
    }

    //mnumber
    public static void setmnumber(String mnumber, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Kept as a String, so a number with a leading zero or a plus sign is kept exactly as
        // typed.
        editor.putString("mnumber", mnumber);
        editor.commit();
    }

    public static String getmnumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("mnumber", "");
    }

    //address
    public static void setaddress(String address, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Key address is distinct from shaddress; writing one never changes the other.
        editor.putString("address", address);
        editor.commit();
    }

    public static String getaddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("address", "");
    }

    //zip
    public static void setzip(String zip, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Zip is kept as a String, so a code like 01234 keeps its leading zero.
        editor.putString("zip", zip);
        editor.commit();
    }

    public static String getzip(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("zip", "");
    }

    //city
    public static void setcity(String city, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("city", city);
        editor.commit();
    }

    public static String getcity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("city", "");
    }

    //Country
    public static void setCountry(String Country, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Keys are case-sensitive: "Country" here and "shCountry" below are separate entries, and
        // a lowercase "country" would be a third one.
        editor.putString("Country", Country);
        editor.commit();
    }

    public static String getCountry(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Country", "");
    }

    //email
    public static void setemail(String email, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Stored under the key email; getemail returns an empty string until this is set.
        editor.putString("email", email);
        editor.commit();
    }

    public static String getemail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("email", "");
    }

    //lname
    public static void setlname(String lname, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lname", lname);
        editor.commit();
    }

    public static String getlname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("lname", "");
    }

    //shfname
    public static void setshfname(String shfname, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The sh-prefixed keys form a second set of name and address values next to fname, lname,
        // address and the rest; each key is stored and read on its own.
        editor.putString("shfname", shfname);
        editor.commit();
    }

    public static String getshfname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shfname", "");
    }

    //shlname
    public static void setshlname(String shlname, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("shlname", shlname);
        editor.commit();
    }

    public static String getshlname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shlname", "");
    }

    //shmnumber
    public static void setshmnumber(String shmnumber, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Like mnumber, this is stored as a string exactly as given.
        editor.putString("shmnumber", shmnumber);
        editor.commit();
    }

    public static String getshmnumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shmnumber", "");
    }

    //shaddress
    public static void setshaddress(String shaddress, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("shaddress", shaddress);
        editor.commit();
    }

    public static String getshaddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shaddress", "");
    }

    //shzip
    public static void setshzip(String shzip, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Like zip, stored as a string, so leading zeros survive.
        editor.putString("shzip", shzip);
        editor.commit();
    }

    public static String getshzip(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shzip", "");
    }

    //shcity
    public static void setshcity(String shcity, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("shcity", shcity);
        editor.commit();
    }

    public static String getshcity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shcity", "");
    }

    //shCountry
    public static void setshCountry(String shCountry, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("shCountry", shCountry);
        editor.commit();
    }

    public static String getshCountry(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shCountry", "");
    }

    //Hisory_Order
    public static void sethisory_order(Hisory_Order hisory_order, Context context){
        // The file my_hisory_order and the key hisory_order_value are spelled the same way in set,
        // get and clear; changing one spelling breaks the other two.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        complexPreferences.putObject("hisory_order_value",hisory_order);
        complexPreferences.commit();
    }

    public static Hisory_Order gethisory_order(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        return preferences.getObject("hisory_order_value", Hisory_Order.class);
    }

    public static void clearhisory_order(Context context){
        // Clears the cached Hisory_Order object only; Order_ID and the invoice string keys stay in
        // the default preferences.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    public static void setOrder_ID(String Order_ID, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Order_ID is a plain string key in the default preferences, apart from the cached order
        // history object.
        editor.putString("Order_ID", Order_ID);
        editor.commit();
    }

    public static String geteOrder_ID(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Order_ID", "");
    }

    //user
    public static void setuser(User user, Context context){
        // User objects go to their own my_user file, apart from the plain name and login string
        // keys.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        complexPreferences.putObject("user_value",user);
        complexPreferences.commit();
    }

    public static User getUser(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        return preferences.getObject("user_value", User.class);
    }

    public static void clearUser(Context context){
        // clearUser clears only my_user, leaving login, fname, email and the other string keys as
        // they were; a full sign-out would have to reset those as well.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    //login
    public static void setlogin(String login , Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // login is stored as a String, so getlogin returns an empty string until set and any check
        // on it compares strings.
        editor.putString("login", login);
        editor.commit();
    }

    public static String getlogin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("login", "");
    }

    //con_info
    public static void setcon_info(Con_info con_info, Context context){
        // Only set and get exist for this type, so the stored value stays until the next
        // setcon_info call replaces it.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_con_info", MODE_PRIVATE);
        complexPreferences.putObject("con_info_value",con_info);
        complexPreferences.commit();
    }

    public static Con_info getcon_info(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_con_info", MODE_PRIVATE);
        return preferences.getObject("con_info_value", Con_info.class);
    }

    public static void setInvoice_ID(String Invoice_ID, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Invoice_ID, Invoice_Date and Invoice_Total are three separate string keys; each must be
        // set on its own.
        editor.putString("Invoice_ID", Invoice_ID);
        editor.commit();
    }

    public static String getInvoice_ID(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Invoice_ID", "");
    }

    public static void setInvoice_Date(String Invoice_Date, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Invoice_Date", Invoice_Date);
        editor.commit();
    }

    public static String getInvoice_Date(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Invoice_Date", "");
    }

    public static void setInvoice_Total(String Invoice_Total, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The total is kept as text, so a caller needing a number parses it, for example "149.99"
        // to 149.99.
        editor.putString("Invoice_Total", Invoice_Total);
        editor.commit();
    }

    public static String getInvoice_Total(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Invoice_Total", "");
    }

    //order_history_detail
    public static void setorder_history_detail(HistoryDetail historyDetail, Context context){
        // Each call replaces the HistoryDetail stored by the one before; only the latest object is
        // cached.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        complexPreferences.putObject("order_history_detail_value",historyDetail);
        complexPreferences.commit();
    }

    public static HistoryDetail getorder_history_detail(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        return preferences.getObject("order_history_detail_value", HistoryDetail.class);
    }

    public static void clearorder_history_detail(Context context){
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }


    //product_info_data
    public static void setproduct_info_data(Product_info_Data product_info_data, Context context){
        // Writes the file and key that getproduct_info_data reads and that clearproduct_info_data
        // clears.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        complexPreferences.putObject("product_info_data_value",product_info_data);
        complexPreferences.commit();
    }

    public static Product_info_Data getproduct_info_data(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        return preferences.getObject("product_info_data_value", Product_info_Data.class);
    }

    /**
     * Java picks this overload from the argument's static type: a Category_DataArray lands here
     * and a Category_Data lands on the earlier setter, and both write category_Data_value in
     * my_category_Data.
     */
    public static void setcategory_Data(Category_DataArray Category_DataArray, Context context){
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        complexPreferences.putObject("category_Data_value",Category_DataArray);
        complexPreferences.commit();
    }

    public static Category_DataArray getcategory_DataArray(Context context) {
        final ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        // Reads the same key as getcategory_Data, but as Category_DataArray; the caller chooses
        // the type to match what was stored last.
        return preferences.getObject("category_Data_value", Category_DataArray.class);
    }

    public static void setSliderImageData(SlidingImagesType data, Context context){
        // Slider data has its own file and key, apart from the category data.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_slider_image_data", MODE_PRIVATE);
        // Stores the whole SlidingImagesType wrapper under slider_image_data_value, so every call
        // replaces the full slider list.
        complexPreferences.putObject("slider_image_data_value",data);
        complexPreferences.commit();
    }

    public static void setSliderImageDetail(SlidingImageDetailType data, Context context){
        // A single slide detail has its own file and key, apart from the slider list and category data.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_slider_image_detail", MODE_PRIVATE);
        complexPreferences.putObject("slider_image_detail_value",data);
        complexPreferences.commit();
    }
}
