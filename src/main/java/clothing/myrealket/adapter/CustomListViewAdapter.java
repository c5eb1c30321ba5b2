/*
 * Lists the flat categories by name, one RowAdapter row each.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.Category_detail;

import java.util.ArrayList;

/**
 * Shows the name of each category of the category list.
 */
public class CustomListViewAdapter extends RowAdapter<Category_detail> {

    public CustomListViewAdapter(Context context, ArrayList<Category_detail> items) {
        super(context, items, R.layout.row_category_list);
    }

    /**
     * The row is cast to TextView, so row_category_list must have a TextView root.
     */
    @Override
    void show(View row, Category_detail item) {
        ((TextView) row).setText(item.getCat_name());
    }
}
