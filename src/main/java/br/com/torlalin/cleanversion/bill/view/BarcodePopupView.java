/*
 * Builds a popup that shows a barcode string, an optional automatic-debit note and a close button
 * that lives in a separate footer view. The constructor inflates the content and footer layouts.
 * The view holder is created lazily from both on first access. withBarcode and
 * withCloseClickListener configure it through getViewHolder and return this for chaining.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;

public class BarcodePopupView implements BasePopupView<BarcodePopupView.BarcodePopupViewHolder> {

    private final View                    mContentView;
    private final View                    mFooterView;
    /**
     * Built lazily by getViewHolder. Reading it through that method ensures it is never null.
     */
    private       BarcodePopupViewHolder  viewHolder;

    public BarcodePopupView(final Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.popup_barcode_content_view, null, false);
        mFooterView = LayoutInflater.from(context).inflate(R.layout.popup_barcode_footer_view, null, false);
    }

    /**
     * Visibility is set in both branches, so calling this again with false hides a note shown
     * earlier.
     */
    public BarcodePopupView withBarcode(final String barcode, final boolean isAutomaticDebit){
        getViewHolder().barcodeView.setText(barcode);
        if(isAutomaticDebit){
            getViewHolder().automaticDebitText.setVisibility(View.VISIBLE);
        }else{
            getViewHolder().automaticDebitText.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public View contentView() {
        return mContentView;
    }

    @Override
    public View footerView() {
        return mFooterView;
    }

    @Override
    public BarcodePopupViewHolder getViewHolder() {
        if(viewHolder == null){
            viewHolder = new BarcodePopupViewHolder(mContentView, mFooterView);
        }
        return viewHolder;
    }

    /**
     * The return type is the raw BasePopupView, so calling withBarcode after this needs a cast.
     */
    public BasePopupView withCloseClickListener(View.OnClickListener closeClickListener) {
        getViewHolder().closeButton.setOnClickListener(closeClickListener);
        return this;
    }


    /**
     * Looks up views in both inflated layouts: the barcode text and debit note come from the
     * content, the close button from the footer.
     */
    static class BarcodePopupViewHolder extends ViewHolder{
        TextView barcodeView;
        TextView automaticDebitText;
        View closeButton;

        BarcodePopupViewHolder(View mContentView, View mFooterView) {
            super();
            barcodeView = (TextView) mContentView.findViewById(R.id.barcode_popup_text);
            automaticDebitText = (TextView) mContentView.findViewById(R.id.automaticdebit_text);
            closeButton = mFooterView.findViewById(R.id.barcode_footer_close_button);
        }
    }
}
