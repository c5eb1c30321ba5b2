package clothing.myrealket.adapter;

import android.content.Context;

import clothing.myrealket.R;
import clothing.myrealket.models.SubCategory;

import java.util.ArrayList;

/**
 * Shows the name of each sub-category as a grid tile.
 */
public class SubCategoryAdapter extends NameListAdapter<SubCategory> {

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> items) {
        super(context, items, R.layout.row_sub_category);
    }

    @Override
    String nameOf(SubCategory item) {
        return item.getPcat11();
    }
}
