package clothing.myrealket.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through a product's pictures loaded from their URLs.
 */
public class MyCustomPagerAdapter extends SliderAdapterFromWeb {

    public MyCustomPagerAdapter(Context context, String[] urls) {
        // An empty array gives a pager with no pages.
        super(context, new ArrayList<>(Arrays.asList(urls)));
    }
}
