/*
 * A message row that shows a title and a description in the empty-row layout, with 12 dp side
 * margins.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvEmptyRowItemV4Binding;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class BillMessageHolder extends BillHolder<CvEmptyRowItemV4Binding> {

    private final String message;
    private final String title;

    public BillMessageHolder(Context context, String title, String message) {
        super(context);
        this.message = message;
        this.title = title;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_empty_row_item_v4;
    }

    @Override
    protected void bind(CvEmptyRowItemV4Binding holder, int pos) {
        // The position is ignored; every row bound by this holder shows the same title and
        // message.
        holder.cvBillEmptyRowMainText.setText(title);
        holder.cvBillEmptyRowMainDesc.setText(message);
        // The cast needs the row's params to be RecyclerView.LayoutParams. The margins are changed
        // in place; 12 dp is 36 px on a 3.0 density screen.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.cvBillEmptyRow.getLayoutParams();
        layoutParams.setMargins(ViewUtils.dpToPx(context, 12), 0, ViewUtils.dpToPx(context, 12), 0);
    }
}
