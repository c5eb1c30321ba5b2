/*
 * Lists the child categories by name through RowAdapter, which recycles the tiles.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.ChildSubCategory;

import java.util.ArrayList;

/**
 * Shows the name of each child category as a grid tile.
 */
public class ChildOfSubCategoryAdapter extends RowAdapter<ChildSubCategory> {

    public ChildOfSubCategoryAdapter(Context context, ArrayList<ChildSubCategory> items) {
        super(context, items, R.layout.row_child_sub_category);
    }

    /**
     * The whole row is cast to TextView, so row_child_sub_category needs a TextView root; the text
     * comes from getPacat2.
     */
    @Override
    void show(View row, ChildSubCategory item) {
        ((TextView) row).setText(item.getPacat2());
    }
}
