/*
 * Binds a day header row. The date is cut to the start of its day, then shown as the localized
 * "today" or "yesterday" string when it matches one of them, or otherwise in a month-name format.
 */
package br.com.torlalin.cleanversion.protocols.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.DateUtils;

public class DateProtocolHolder extends RecyclerView.ViewHolder {
    private final TextView dateView;

    public DateProtocolHolder(View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.my_protocols_item_header);
    }

    public void bindValues(ProtocolAdapterItem item) {
        // The cast requires the adapter to give this holder only DateProtocolItem instances.
        DateProtocolItem dateItem = (DateProtocolItem) item;
        Long date = DateUtils.startOfDay(dateItem.getDate());
        Long today = DateUtils.getToday();
        if (today.equals(date)) {
            Context context = itemView.getContext();
            dateView.setText(context.getString(R.string.today));
        } else if (date.equals(DateUtils.getYesterday())) {
            Context context = itemView.getContext();
            dateView.setText(context.getString(R.string.yesterday));
        } else {
            dateView.setText(DateUtils.formatDateMonthName(date));
        }
    }
}
