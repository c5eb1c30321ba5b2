/*
 * Shows up to three images in a swipeable pager. Each of the three image strings from the intent
 * is included only when its matching boolean flag is true, and the order 1, 2, 3 is kept. The
 * resulting array goes to MyCustomPagerAdapter, and "imagePos" picks the starting page.
 */
package clothing.myrealket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import clothing.myrealket.adapter.MyCustomPagerAdapter;

public class ImageSliderActivity extends AppCompatActivity {

    ViewPager viewPager;
    private String imageTxt1,imageTxt2,imageTxt3;
    private boolean img1,img2,img3;
    private int imgPos;
    /**
     * Stays empty when no flag is set, so the adapter then gets no pages.
     */
    String[] images = {};

    MyCustomPagerAdapter myCustomPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        imgPos = getIntent().getIntExtra("imagePos",0);
        imageTxt1 = getIntent().getStringExtra("image");
        imageTxt2 = getIntent().getStringExtra("image2");
        imageTxt3 = getIntent().getStringExtra("image3");
        img1 = getIntent().getBooleanExtra("img1",false);
        img2 = getIntent().getBooleanExtra("img2",false);
        img3 = getIntent().getBooleanExtra("img3",false);


        // For example, img1 false with img2 and img3 true gives {image2, image3}.
        if(img1 && img2 && img3){
            images = new String[] {imageTxt1, imageTxt2, imageTxt3};
        }
        else if(img1 && img2){
            images = new String[] {imageTxt1, imageTxt2};
        }
        else if(img2 && img3){
            images = new String[] {imageTxt2, imageTxt3};
        }
        else if(img1 && img3){
            images = new String[] {imageTxt1, imageTxt3};
        }
        else if(img1){
            images = new String[] {imageTxt1};
        }
        else if(img2){
            images = new String[] {imageTxt2};
        }
        else if(img3){
            images = new String[] {imageTxt3};
        }

        myCustomPagerAdapter = new MyCustomPagerAdapter(ImageSliderActivity.this,images);

        viewPager.setAdapter(myCustomPagerAdapter);


        // imagePos counts from 1, so 1, 2 and 3 map to pages 0, 1 and 2; any other value,
        // including the default 0, leaves the first page.
        if(imgPos == 1){
            viewPager.setCurrentItem(0);
        }

        else if(imgPos == 2){
            viewPager.setCurrentItem(1);
        }

        else if(imgPos == 3){
            viewPager.setCurrentItem(2);
        }
    }
}
