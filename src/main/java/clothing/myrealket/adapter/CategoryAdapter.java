/*
 * Lists the top-level categories by name, one recycled RowAdapter row each.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.Category;

import java.util.ArrayList;

/**
 * Shows the name of each top-level category.
 */
public class CategoryAdapter extends RowAdapter<Category> {

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        super(context, items, R.layout.row_category);
    }

    /**
     * The row itself is cast to TextView, so the root of row_category must be a TextView.
     */
    @Override
    void show(View row, Category item) {
        ((TextView) row).setText(item.getPcat());
    }
}
