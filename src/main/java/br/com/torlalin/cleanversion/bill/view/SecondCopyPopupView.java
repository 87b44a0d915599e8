/*
 * Drives a popup for sending a bill copy by email. Content and footer layouts are inflated once,
 * their views are reached through a lazily created holder, and callers chain with* methods to
 * attach listeners. updateContentText fills the confirmation text from the email, and the three
 * state methods switch which views are visible. Each state method changes only some views, so the
 * visible set depends on the order of calls; the divisor passed in is hidden and shown together
 * with the footer.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.SpannableUtils;
import br.com.torlalin.cleanversion.views.TopAlignSuperscriptSpan;

import java.util.HashMap;
import java.util.Map;

public class SecondCopyPopupView implements BasePopupView<SecondCopyPopupView.SecondCopyPopupViewHolder> {
    public static final String ID_BILLING = "idBundleKey";
    private final Context mContext;
    private final View mContentView;
    private final LinearLayout mFooterView;
    private final View contentDivisor;
    private SecondCopyPopupViewHolder viewHolder;

    /**
     * Both layouts are inflated with no parent before the helper calls below. Each helper goes
     * through getViewHolder, which builds the holder from both views, so both must exist first.
     */
    public SecondCopyPopupView(Context context, View contentDivisor) {
        this.mContext = context;
        this.mContentView = LayoutInflater.from(context).inflate(R.layout.popup_second_copy_content_view, null, false);
        this.mFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_second_copy_footer_view, null, false);
        this.contentDivisor = contentDivisor;

        setProgressBarColor();
        setSendButtonText();
    }

    /**
     * Shows the automatic debit notice only when the flag is true, otherwise sets it to GONE.
     * Returns this for chaining.
     */
    public SecondCopyPopupView withData(boolean isautomaticDebitEnabled){
        getViewHolder().automaticDebitText.setVisibility(isautomaticDebitEnabled ? View.VISIBLE : View.GONE);

        return this;
    }

    /**
     * Tints the spinner with the brand orange. Below API 21 the indeterminate drawable is wrapped
     * with DrawableCompat, tinted and unwrapped back onto the bar. From API 21 a SRC_IN colour
     * filter on the drawable keeps its shape and replaces its colour.
     */
    private void setProgressBarColor() {
        final ProgressBar progressBar = getViewHolder().progressBar;
        final int progressBarColor = mContext.getResources().getColor(R.color.colorBrandOrange);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            indeterminateDrawable = DrawableCompat.wrap(indeterminateDrawable);
            DrawableCompat.setTint(indeterminateDrawable, progressBarColor);
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(indeterminateDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private void setSendButtonText() {
        final String sendButtonText = mContext.getString(R.string.send_second_copy);
        // The text must contain a '2' that is not its last character. With no '2', indexOf returns
        // -1 and the span covers index 0 to 1, the first character. With '2' last, the end index
        // passes the string length.
        SpannableString spannable = new SpannableString(sendButtonText);

        // Raises the character right after the first '2' as a superscript
        spannable.setSpan(new TopAlignSuperscriptSpan((float) 0.70),
                sendButtonText.indexOf('2') + 1,
                sendButtonText.indexOf('2') + 2,
                0);

        getViewHolder().sendButton.setText(spannable);
    }

    /**
     * Each with*ClickListener setter puts the listener on one popup button through the holder and
     * returns this, so all of them can be chained in one expression.
     */
    public SecondCopyPopupView withCancelClickListener(View.OnClickListener listener) {
        getViewHolder().cancelButton.setOnClickListener(listener);

        return this;
    }

    public SecondCopyPopupView withSendClickListener(View.OnClickListener listener) {
        getViewHolder().sendButton.setOnClickListener(listener);

        return this;
    }

    public SecondCopyPopupView withCloseClickListener(View.OnClickListener listener) {
        getViewHolder().closeButton.setOnClickListener(listener);

        return this;
    }

    public SecondCopyPopupView withChangeEmailClickListener(View.OnClickListener listener) {
        getViewHolder().changeEmailButton.setOnClickListener(listener);

        return this;
    }

    public SecondCopyPopupView withTryAgainClickListener(View.OnClickListener listener) {
        getViewHolder().tryAgainButton.setOnClickListener(listener);

        return this;
    }

    public SecondCopyPopupView withOkGotItClickListener(View.OnClickListener listener) {
        getViewHolder().okButton.setOnClickListener(listener);

        return this;
    }

    /**
     * With a null or empty email, shows the missing-email text, hides the send button and tags an
     * analytics event describing the bill, so detailedBill and its payment status must be non-null
     * there. Otherwise it asks to send to the given address, shown in bold and followed by a
     * question mark.
     */
    public void updateContentText(String email, DetailedBill detailedBill) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (email == null || email.isEmpty()) {
            ssb.append(Html.fromHtml(mContext.getString(R.string.inexistent_email)));
            getViewHolder().sendButton.setVisibility(View.GONE);

            Map<String, Object> eventTags = new HashMap<>();
            // Tags hold the status by enum name, the due date as day and month, the cycle bounds,
            // the total value and the automatic debit flag.
            String dueDate = DateUtils.formatDayMonth(detailedBill.getDueDate());
            eventTags.put("billStatus", detailedBill.getPaymentStatus().name());
            eventTags.put("billDueDate", dueDate);
            eventTags.put("cycleStart", detailedBill.getCycleStart());
            eventTags.put("cycleEnd", detailedBill.getCycleEnd());
            eventTags.put("billValue", detailedBill.getTotalValue());
            eventTags.put("automaticDebitEnabled", detailedBill.isAutomaticDebitEnabled());

            BillAnalytics.getInstance(mContext).tagEvent("Billing: SecondBillEmailNoEmailErrorDialog View", eventTags);
        } else {
            ssb.append(Html.fromHtml(mContext.getString(R.string.should_send_billing_copy)))
                    .append(" ")
                    .append(SpannableUtils.bold(mContext.getString(R.string.should_send_billing_copy_to, email)))
                    .append("?");
        }

        getViewHolder().contentText.setText(ssb);
    }

    /**
     * Follows the same message rules and hides the send button the same way as the DetailedBill
     * overload, but tags no analytics event.
     */
    public void updateContentText(String email, DetailBillNegotiated billNegotiated) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (email == null || email.isEmpty()) {
            ssb.append(Html.fromHtml(mContext.getString(R.string.inexistent_email)));
            getViewHolder().sendButton.setVisibility(View.GONE);
        } else {
            ssb.append(Html.fromHtml(mContext.getString(R.string.should_send_billing_copy)))
                    .append(" ")
                    .append(SpannableUtils.bold(mContext.getString(R.string.should_send_billing_copy_to, email)))
                    .append("?");

        }

        getViewHolder().contentText.setText(ssb);
    }

    /**
     * Leaves only the loading view, hiding the text, the footer, the external divisor and every
     * button except ok, which keeps whatever visibility it had.
     */
    public void loadingState() {
        final SecondCopyPopupViewHolder viewHolder = getViewHolder();
        viewHolder.loadingView.setVisibility(View.VISIBLE);
        viewHolder.contentText.setVisibility(View.GONE);
        viewHolder.sendButton.setVisibility(View.GONE);
        viewHolder.closeButton.setVisibility(View.GONE);
        viewHolder.cancelButton.setVisibility(View.GONE);
        viewHolder.changeEmailButton.setVisibility(View.GONE);
        viewHolder.tryAgainButton.setVisibility(View.GONE);

        footerView().setVisibility(View.GONE);
        contentDivisor.setVisibility(View.GONE);
    }

    /**
     * Shows the ok button and the sent message, with the email in bold on its own line. Send,
     * cancel, close and change email are not touched: after loadingState they stay hidden, and
     * from another state they keep their visibility.
     */
    public void successState(String email) {
        final SecondCopyPopupViewHolder viewHolder = getViewHolder();
        viewHolder.loadingView.setVisibility(View.GONE);
        viewHolder.tryAgainButton.setVisibility(View.GONE);
        viewHolder.contentText.setVisibility(View.VISIBLE);
        viewHolder.okButton.setVisibility(View.VISIBLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(Html.fromHtml(mContext.getString(R.string.billing_copy_sent)));
        ssb.append("\n");
        ssb.append(SpannableUtils.bold(email));

        viewHolder.contentText.setText(ssb);

        footerView().setVisibility(View.VISIBLE);
        contentDivisor.setVisibility(View.VISIBLE);
    }

    /**
     * Shows cancel and try again with a message whose first part is bold. Ok, send, close and
     * change email keep their previous visibility, so ok stays visible after successState.
     */
    public void errorState() {
        final SecondCopyPopupViewHolder viewHolder = getViewHolder();
        viewHolder.loadingView.setVisibility(View.GONE);
        viewHolder.cancelButton.setVisibility(View.VISIBLE);
        viewHolder.tryAgainButton.setVisibility(View.VISIBLE);
        viewHolder.contentText.setVisibility(View.VISIBLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtils.bold(mContext.getString(R.string.billing_copy_not_sent_1)));
        ssb.append(mContext.getString(R.string.billing_copy_not_sent_2));

        viewHolder.contentText.setText(ssb);

        footerView().setVisibility(View.VISIBLE);
        contentDivisor.setVisibility(View.VISIBLE);
    }

    @Override
    public View contentView() {
        return mContentView;
    }

    @Override
    public View footerView() {
        return mFooterView;
    }

    /**
     * Creates the holder on first use and reuses it after that, so each view lookup runs once. It
     * works from the constructor because both views are assigned before its first call.
     */
    @Override
    public SecondCopyPopupViewHolder getViewHolder() {
        if (viewHolder == null) {
            viewHolder = new SecondCopyPopupViewHolder(mContentView, mFooterView);
        }

        return viewHolder;
    }

    /**
     * The text, the automatic debit notice, the loading view and the progress bar come from the
     * content layout. All buttons come from the footer layout.
     */
    static class SecondCopyPopupViewHolder extends BasePopupView.ViewHolder {

        TextView contentText;
        Button sendButton;
        View changeEmailButton;
        View closeButton;
        View okButton;
        View cancelButton;
        View loadingView;
        ProgressBar progressBar;
        View tryAgainButton;
        TextView automaticDebitText;

        SecondCopyPopupViewHolder(View contentView, View footerView) {
            this.contentText = contentView.findViewById(R.id.popup_second_copy_text);
            this.automaticDebitText = contentView.findViewById(R.id.automaticdebit_text);
            this.loadingView = contentView.findViewById(R.id.popup_second_copy_loading);
            this.progressBar = contentView.findViewById(R.id.popup_second_copy_progress_bar);
            this.changeEmailButton = footerView.findViewById(R.id.second_copy_footer_change_email_button);
            this.cancelButton = footerView.findViewById(R.id.second_copy_footer_cancel_button);
            this.sendButton = footerView.findViewById(R.id.second_copy_footer_send_button);
            this.closeButton = footerView.findViewById(R.id.second_copy_footer_close_button);
            this.okButton = footerView.findViewById(R.id.second_copy_footer_ok_button);
            this.tryAgainButton = footerView.findViewById(R.id.second_copy_footer_try_again_button);
        }
    }


}
