/*
 * Binds one row per contracted service: title, description and formatted price. When the entry has
 * a URL, a button opens it in BillServiceWebViewActivity. The description is the entry's own text
 * or, when that is empty, a line naming who hired the service, looked up from the entry's number,
 * followed by its date.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.activity.BillServiceWebViewActivity;
import br.com.torlalin.cleanversion.bill.v4.model.BillServicesConsumption;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.databinding.CvBillServicesRowHolderBinding;
import br.com.torlalin.cleanversion.util.ViewSingleClickListener;

import java.util.List;

public class BillServiceRowHolder extends BillHolder<CvBillServicesRowHolderBinding> {

    private List<BillServicesConsumption.BillServiceDataEntry> details;

    public BillServiceRowHolder(Context context, BillServicesConsumption data) {
        super(context);
        // With null input, details stays null and elementCount reports 0.
        if (data != null) {
            this.details = data.getDetails();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_bill_services_row_holder;
    }

    @Override
    protected void bind(CvBillServicesRowHolderBinding holder, int pos) {
        final BillServicesConsumption.BillServiceDataEntry detail = this.details.get(pos);

        holder.cvBillServiceRowMainText.setText(detail.getTitle());
        holder.cvBillServiceRowMainDesc.setText(getDescription(detail));
        holder.cvBillServiceRowPrice.setText(PriceUtils.formatValueToText(detail.getPrice()));

        setDetailButton(holder, detail);
    }

    /**
     * The click listener captures this row's detail, so each bind with a URL replaces it with one
     * for the current entry.
     */
    private void setDetailButton(CvBillServicesRowHolderBinding holder, final BillServicesConsumption.BillServiceDataEntry detail) {
        if (!TextUtils.isEmpty(detail.getUrl())) {
            Button button = holder.cvBillServicesRowButton
                    .findViewById(R.id.cv_billing_description_button_view_consumption);
            button.setOnClickListener(new ViewSingleClickListener() {
                @Override
                public void onSingleClick(View wiew) {
                    // The context is cast to Activity when the click happens, so the holder must
                    // be built with an Activity for the button to work.
                    BillServiceWebViewActivity.presentFrom((Activity) context,
                            detail.getUrl(), R.string.bill_services);
                }
            });
            holder.cvBillServicesRowButton.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private String getDescription(BillServicesConsumption.BillServiceDataEntry detail) {
        String description;
        // A non-empty description is used as is; otherwise the text is the hired_by string with
        // the owner's name, then the at-date text, then the entry's date, joined by spaces.
        if (!TextUtils.isEmpty(detail.getDescription())) {
            description = detail.getDescription();
        } else {
            // Resolves the owner's name from the device contacts through the content resolver.
            String owner = ContactsInfoInteractor.findNameByMsisdn(context.getContentResolver(), detail.getMsisdn());
            String hiredBy = context.getString(R.string.hired_by, owner);
            String at = context.getString(R.string.package_item_details_at_date);
            description = hiredBy + " " + at + " " + detail.getDate();
        }
        return description;
    }

    @Override
    public int elementCount() {
        return details != null ? details.size() : 0;
    }
}
