package clothing.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.SubCategory;

import java.util.ArrayList;

/**
 * Shows the name of each sub-category as a grid tile.
 */
public class SubCategoryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SubCategory> items;

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sub_category, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getPcat11());
        return convertView;
    }
}
