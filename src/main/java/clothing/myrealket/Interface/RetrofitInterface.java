/*
 * Declares the shop server's endpoints for Retrofit 1. Each method is a form-encoded POST whose
 * parameters become form fields under their @Field names, and each ends with a Callback<Response>
 * that receives the raw response asynchronously. Every request carries a "key" field. The paths
 * all begin with "/", most under /ws and one under /firebase. url holds the server address.
 */
package clothing.myrealket.Interface;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RetrofitInterface {
    // the shop server; the system property "shop.url" points the app at another one
    public final static String url=System.getProperty("shop.url", "https://shop-api.example");

    @FormUrlEncoded
    @POST("/ws/category.php")
    public void Get_catlist(@Field("key") String key,Callback<Response> cb);


    /**
     * Sends the same fields to the same path as Get_prolist1.
     */
    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    public void Get_cat_wise_prolist(@Field("category") String category,@Field("cat1") String cat1,@Field("cat2") String cat2,
                          @Field("cat3") String cat3,@Field("key") String key, Callback<Response> cb);


    /**
     * The username parameter is sent as the email_id field.
     */
    @FormUrlEncoded
    @POST("/ws/login.php")
    public void Login(@Field("email_id") String username,@Field("password") String password,@Field("key") String key, Callback<Response> cb);

    /**
     * Sends the sign-up details, including otp and userid, in one request.
     */
    @FormUrlEncoded
    @POST("/ws/signup.php")
    public void signUp(@Field("email_id") String email_id, @Field("password") String password, @Field("name") String name,@Field("otp") String otp,@Field("userid")String user_id,@Field("phone") String phone,@Field("key") String key, Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/product.php")
    public void Get_prolist(@Field("category") String category,@Field("key") String key, Callback<Response> cb);
    /**
     * Get_prolist_load is overloaded: this three-field form posts to product1.php. The six-field
     * form below posts to lovelyproduct1.php. Java picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("/ws/product1.php")
    public void Get_prolist_load(@Field("category") String category,@Field("id") String id,@Field("key") String key,Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    public void Get_prolist1(@Field("category") String category,@Field("cat1") String cat1,@Field("cat2") String cat2,
                             @Field("cat3") String cat3,@Field("key") String key, Callback<Response> cb);
    @FormUrlEncoded
    @POST("/ws/lovelyproduct1.php")
    public void Get_prolist_load(@Field("category") String category,@Field("cat1") String cat1,@Field("cat2") String cat2, @Field("cat3") String cat3,@Field("id") String id,@Field("key") String key, Callback<Response> cb);

    /**
     * The username parameter is sent as the "email" field, together with the image, login type,
     * user id and name.
     */
    @FormUrlEncoded
    @POST("/ws/fglogin.php")
    public void Get_user(@Field("email") String username,@Field("image") String image,@Field("logintype") String logintype,
                         @Field("userid") String userid,@Field("name") String name
            , @Field("key") String key,Callback<Response> cb);


    @FormUrlEncoded
    @POST("/ws/productdetail.php")
    public void Get_pro_detail(@Field("id") String id,@Field("key") String key,Callback<Response> cb);


    @FormUrlEncoded
    @POST("/ws/oh.php")
    public void Get_history(@Field("uid") String uid,@Field("key") String key,Callback<Response> cb);



    @FormUrlEncoded
    @POST("/ws/ohd.php")
    public void Get_orderhistory(@Field("oid") String oid,@Field("key") String key,Callback<Response> cb);
    /**
     * The billing, delivery and order-info arrays are declared as JSONArray and go into form
     * fields like the plain strings.
     */
    @FormUrlEncoded
    @POST("/ws/order.php")
    public void Get_aprove_order(@Field("user_id") String user_id,@Field("billing_array") JSONArray billing_array,
                                 @Field("delivery_array") JSONArray delivery_array,@Field("order_info") JSONArray order_info,@Field("total") String total,@Field("key") String key, Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/category1.php")
    public void Get_catlist1(@Field("key") String key,Callback<Response> cb);
    /**
     * The only endpoint under /firebase, and it sends only the key.
     */
    @FormUrlEncoded
    @POST("/firebase/order_notification.php")
    public void sendNotification(@Field("key") String key,Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/contactus.php")
    public void Get_contact(@Field("key") String key,Callback<Response> cb);

    /**
     * cod.php takes the user and a cod value. cod1.php, below, takes the user and a status.
     */
    @FormUrlEncoded
    @POST("/ws/cod.php")
    public void Get_order_cas(@Field("user_id") String user_id,
                              @Field("cod") String cod, @Field("key") String key, Callback<Response> cb);
    @FormUrlEncoded
    @POST("/ws/cod1.php")
    public void Get_order_succes(@Field("user_id") String user_id,
                                 @Field("status") String status, @Field("key") String key, Callback<Response> cb);


    @FormUrlEncoded
    @POST("/ws/seller_slider_images.php")
    public void LoadSlidingImages(@Field("key") String key, Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/Demoshop/electronicshop/load_product_category.php")
    public void LoadProductByCategory(@Field("category") String category,@Field("key") String key, Callback<Response> cb);

    /**
     * Matches LoadProductByCategory with an extra id field.
     */
    @FormUrlEncoded
    @POST("/ws/Demoshop/electronicshop/load_product_category_loadmore.php")
    public void LoadMoreProductByCategory(@Field("category") String category,@Field("id") String id,@Field("key") String key, Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/bukpic/first_page.php")
    public void FeaturedProducts(@Field("key") String key, Callback<Response> cb);

    @FormUrlEncoded
    @POST("/ws/bukpic/new_arr.php")
    public void NewArrivals(@Field("key") String key,Callback<Response> cb);
}
