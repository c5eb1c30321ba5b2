package clothing.myrealket.adapter;

import android.content.Context;

import clothing.myrealket.R;
import clothing.myrealket.models.Category;

import java.util.ArrayList;

/**
 * Shows the name of each top-level category.
 */
public class CategoryAdapter extends NameListAdapter<Category> {

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        super(context, items, R.layout.row_category);
    }

    @Override
    String nameOf(Category item) {
        return item.getPcat();
    }
}
