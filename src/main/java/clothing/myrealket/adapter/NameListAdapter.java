package clothing.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the name of each item in a row layout that is a TextView.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items;
    private final int rowLayout;

    NameListAdapter(Context context, ArrayList<T> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    abstract String nameOf(T item);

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
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        ((TextView) convertView).setText(nameOf(items.get(position)));
        return convertView;
    }
}
