/*
 * Base for the sliders: it inflates one ImageView per page and leaves the count and the picture to
 * its subclasses.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import clothing.myrealket.R;

/**
 * Pages through pictures, one ImageView a page.
 */
abstract class ImagePagerAdapter extends PagerAdapter {
    final Context context;

    ImagePagerAdapter(Context context) {
        this.context = context;
    }

    abstract void show(ImageView imageView, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // It is not attached on inflate, so the result is the ImageView itself, which the cast
        // needs; it is added to the container by hand below.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.row_slider, container, false);
        show(imageView, position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
