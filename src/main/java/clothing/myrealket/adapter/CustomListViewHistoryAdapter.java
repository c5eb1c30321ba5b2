package clothing.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.history_detail;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the id, date and total of each invoice of the order history.
 */
public class CustomListViewHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<history_detail> invoices;

    public CustomListViewHistoryAdapter(Context context, ArrayList<history_detail> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_history, parent, false);
        }
        history_detail invoice = invoices.get(position);
        ((TextView) convertView.findViewById(R.id.textViewInvoiceId)).setText("Invoice: " + invoice.getInvoice_id());
        ((TextView) convertView.findViewById(R.id.textViewInvoiceDate)).setText("Date: " + invoice.getDate());
        ((TextView) convertView.findViewById(R.id.textViewInvoiceTotal)).setText(
                "Total: " + new DecimalFormat("#,###,###").format(Float.parseFloat(invoice.getTotal())) + " Rs");
        return convertView;
    }
}
