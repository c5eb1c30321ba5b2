/*
 * Wraps SlidingImageDetailType entries that Gson reads from the JSON "list" field; PrefUtils saves
 * the whole wrapper and single entries in separate files.
 */
package clothing.myrealket.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SlidingImagesType {

    @SerializedName("list")
    private ArrayList<SlidingImageDetailType> sliderImage;

    public ArrayList<SlidingImageDetailType> getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(ArrayList<SlidingImageDetailType> sliderImage) {
        this.sliderImage = sliderImage;
    }

}
