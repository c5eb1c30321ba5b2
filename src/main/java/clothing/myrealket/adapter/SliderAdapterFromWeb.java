package clothing.myrealket.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import clothing.myrealket.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages through banner pictures loaded from their URLs.
 */
public class SliderAdapterFromWeb extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> urls;

    public SliderAdapterFromWeb(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.row_slider_web, container, false);
        Picasso.with(context).load(urls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
