/*
 * Pages through images fetched by URL with Picasso; the URL list is kept by reference.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures loaded from their URLs.
 */
public class SliderAdapterFromWeb extends ImagePagerAdapter {
    private final List<String> urls;

    public SliderAdapterFromWeb(Context context, ArrayList<String> urls) {
        super(context);
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    void show(ImageView imageView, int position) {
        // Picasso loads in the background, so a page can stay empty until its image arrives.
        Picasso.with(context).load(urls.get(position)).into(imageView);
    }
}
