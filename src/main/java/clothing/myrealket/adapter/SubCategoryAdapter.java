/*
 * Lists the sub-categories as grid tiles through RowAdapter, text only.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.SubCategory;

import java.util.ArrayList;

/**
 * Shows the name of each sub-category as a grid tile.
 */
public class SubCategoryAdapter extends RowAdapter<SubCategory> {

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> items) {
        super(context, items, R.layout.row_sub_category);
    }

    /**
     * The row is cast to TextView, so row_sub_category needs a TextView root; the text comes from
     * getPcat11.
     */
    @Override
    void show(View row, SubCategory item) {
        ((TextView) row).setText(item.getPcat11());
    }
}
