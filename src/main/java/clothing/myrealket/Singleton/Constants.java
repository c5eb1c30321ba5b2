package clothing.myrealket.Singleton;

import clothing.myrealket.Interface.RetrofitInterface;

/**
 * Every "from" value is distinct; the view-all list sends 0, which has no constant here.
 */
public class Constants {
    // values of the "from" extra: the screen that opened the next one
    public static final int ACTIVITY_NAVIGATION = 1;
    public static final int ACTIVITY_PRODUCT_DETAIL = 2;
    public static final int ACTIVITY_VIEW_BY_CAT = 3;

    // product images: BASE_URL + seller email + "/" + image file
    public static final String BASE_URL = RetrofitInterface.url + "/upload/";
}
