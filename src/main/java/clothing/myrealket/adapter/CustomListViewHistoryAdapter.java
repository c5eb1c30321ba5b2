/*
 * Lists the invoices of the order history and fills three labelled text views in each recycled
 * row.
 */
package clothing.myrealket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.R;
import clothing.myrealket.models.history_detail;

import java.util.ArrayList;

/**
 * Shows the id, date and total of each invoice of the order history.
 */
public class CustomListViewHistoryAdapter extends RowAdapter<history_detail> {

    public CustomListViewHistoryAdapter(Context context, ArrayList<history_detail> invoices) {
        super(context, invoices, R.layout.row_history);
    }

    /**
     * All three texts are set on every call because RowAdapter reuses rows. The total goes through
     * rupees, so it must parse as a number, e.g. "1500" shows "Total: 1,500 Rs".
     */
    @Override
    void show(View row, history_detail invoice) {
        ((TextView) row.findViewById(R.id.textViewInvoiceId)).setText("Invoice: " + invoice.getInvoice_id());
        ((TextView) row.findViewById(R.id.textViewInvoiceDate)).setText("Date: " + invoice.getDate());
        ((TextView) row.findViewById(R.id.textViewInvoiceTotal)).setText("Total: " + rupees(invoice.getTotal()));
    }
}
