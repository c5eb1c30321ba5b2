/*
 * Base for the list adapters: a subclass gives a row layout and fills one row in show, while
 * counting, inflating and row reuse happen here.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows each item of a list in a row of the given layout.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    final Context context;
    private final ArrayList<T> items;
    private final int rowLayout;

    RowAdapter(Context context, ArrayList<T> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    abstract void show(View row, T item);

    /** An amount as the screens show it, e.g. "1,200 Rs". */
    static String rupees(String amount) {
        // The amount is parsed as a float and grouped with no decimals, so "2499.6" shows "2,500
        // Rs"; a null or non-numeric amount throws.
        return new DecimalFormat("#,###,###").format(Float.parseFloat(amount)) + " Rs";
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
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
        // A reused row still shows its previous item, so show must set every view it touches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        show(convertView, items.get(position));
        return convertView;
    }
}
