/*
 * Fills a given LinearLayout in an adapter-like way: one header row, then one row per call. The
 * constructor does all the work. It adds a header inflated from the row layout and left unbound.
 * Then, for positions 1 to calls.size(), it inflates a row, binds the call at position minus one,
 * and appends the row. The rows go into the passed container, not into this view.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v3.model.BillConsumptionDetails;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BillVoiceConsumptionListView extends View {

    /**
     * Position 0 is the header. ROW_VIEW doubles as the first row position in createViews.
     */
    private static final int HEADER_VIEW = 0;
    private static final int ROW_VIEW = 1;

    private final LinearLayout mContainer;
    private final List<BillConsumptionDetails.Call> calls;
    private final Context mContext;

    public BillVoiceConsumptionListView(Context context, LinearLayout container, List<BillConsumptionDetails.Call> calls) {
        super(context);
        this.calls = calls;
        this.mContainer = container;
        this.mContext = context;
        addHeader();
        createViews();
    }

    private void addHeader() {
        // The header uses the same layout as the rows and is never bound, so its labels are
        // whatever the layout holds.
        BillVoiceConsumptionRowViewHolder headerViewHolder = createViewHolder();
        mContainer.addView(headerViewHolder.view);
    }

    private void createViews() {
        // Starting at ROW_VIEW (1) skips the header. With 3 calls, itemsCount is 4 and positions 1
        // to 3 bind calls 0 to 2. An empty list adds only the header.
        for (int index = ROW_VIEW; index < itemsCount(); index++) {
            BillVoiceConsumptionRowViewHolder holder = createViewHolder();
            bindViewHolder(holder, index);
            mContainer.addView(holder.view);
        }
    }

    public BillVoiceConsumptionRowViewHolder createViewHolder() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.cv_consumption_call_item_layout, null, false);
        return new BillVoiceConsumptionRowViewHolder(v);
    }

    public void bindViewHolder(BillVoiceConsumptionRowViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            return;
        }
        // Shifts by one for the header, so position 1 reads calls.get(0).
        int dataPosition = position - 1;
        BillConsumptionDetails.Call call = calls.get(dataPosition);

        // Shows the contact name resolved through the device contacts from the call's msisdn.
        String callTo = ContactsInfoInteractor.findNameByMsisdn(mContext.getContentResolver(), call.getMsisdn());
        holder.callTo.setText(callTo);
        holder.callDate.setText(call.getDate());
        holder.callHourOfDay.setText(call.getTime());
        holder.callDuration.setText(DataUsageUtils.formatDuration(call.getDuration()));

        // The row color is applied to all four columns on each bind, from the same color resource.
        holder.callTo.setTextColor(mContext.getResources().getColor(R.color.voice_consumption_row_item_color));
        holder.callDate.setTextColor(mContext.getResources().getColor(R.color.voice_consumption_row_item_color));
        holder.callHourOfDay.setTextColor(mContext.getResources().getColor(R.color.voice_consumption_row_item_color));
        holder.callDuration.setTextColor(mContext.getResources().getColor(R.color.voice_consumption_row_item_color));
    }

    public int itemsCount() {
        return 1 + calls.size();
    }

    public int getItemViewType(int position) {
        return (HEADER_VIEW == position ? HEADER_VIEW : ROW_VIEW);
    }

    private static class BillVoiceConsumptionRowViewHolder {
        final TextView callTo;
        final TextView callDate;
        final TextView callHourOfDay;
        final TextView callDuration;
        final View view;

        BillVoiceConsumptionRowViewHolder(final View view) {
            this.view = view;
            callTo = (TextView) view.findViewById(R.id.call_to);
            callDate = (TextView) view.findViewById(R.id.call_date);
            callHourOfDay = (TextView) view.findViewById(R.id.call_hour_of_day);
            callDuration = (TextView) view.findViewById(R.id.call_duration);
        }
    }

}
