/*
 * Pages through local banners, one drawable resource id per page.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages through the offer banners given as drawable ids.
 */
public class SliderAdapter extends ImagePagerAdapter {
    private final List<Integer> images;

    public SliderAdapter(Context context, List<Integer> images) {
        super(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    void show(ImageView imageView, int position) {
        // The image comes straight from resources, with no network load as in the web slider.
        imageView.setImageResource(images.get(position));
    }
}
