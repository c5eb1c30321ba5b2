package clothing.myrealket.adapter;

import android.content.Context;

import clothing.myrealket.R;
import clothing.myrealket.models.Category_detail;

import java.util.ArrayList;

/**
 * Shows the name of each category of the category list.
 */
public class CustomListViewAdapter extends NameListAdapter<Category_detail> {

    public CustomListViewAdapter(Context context, ArrayList<Category_detail> items) {
        super(context, items, R.layout.row_category_list);
    }

    @Override
    String nameOf(Category_detail item) {
        return item.getCat_name();
    }
}
