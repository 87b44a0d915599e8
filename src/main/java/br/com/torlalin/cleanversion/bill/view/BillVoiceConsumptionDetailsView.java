/*
 * Expandable voice-consumption details panel for one line number. The constructor inflates the
 * layout, caches the toggle views and a BillVoiceDetailsViewHolder, and wires the see-details
 * button. Each tap flips isShowingDetails, swaps the button text and arrow icons, and shows or
 * hides the details with a fade. Opening calls listener.onShow with this view and the msisdn so
 * the caller can load data and call bindContent. bindContent fills the summary, rebuilds the call
 * list, and sets isElementBuilt so later openings stop requesting data.
 */
package br.com.torlalin.cleanversion.bill.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.contract.BillVoiceConsumptionContract;
import br.com.torlalin.cleanversion.bill.v3.model.BillConsumptionDetails;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.util.DataUsageUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

@SuppressLint("ViewConstructor")
public class BillVoiceConsumptionDetailsView extends FrameLayout {

    /**
     * isShowingDetails is the expanded state. isElementBuilt stays false until bindContent runs
     * and gates the onShow request.
     */
    private               boolean                      isShowingDetails      = false;
    private               boolean                      isElementBuilt        = false;
    private       View                       detailsLayout;
    private       Button                     seeDetails;
    private       View                       seeDetailsDown;
    private       View                       seeDetailsUp;
    private       BillVoiceDetailsViewHolder viewHolder;
    private final Context                    context;
    private final String                     msisdn;

    public BillVoiceConsumptionDetailsView(final Context context, String msisdn, BillVoiceConsumptionContract.View.OnShowListener listener) {
        super(context);
        this.context = context;
        this.msisdn = msisdn;
        // Must run before the listener is set, because inflateDetailsView is what assigns
        // seeDetails.
        final View detailsView = inflateDetailsView(context);
        seeDetails.setOnClickListener(seeDetailsClickListener(listener));
        addView(detailsView);
    }

    private OnClickListener seeDetailsClickListener(BillVoiceConsumptionContract.View.OnShowListener listener) {
        return view -> {
            isShowingDetails = !isShowingDetails;
            toggleDetailsText();
            toggleContentVisibility();
            // Closing never requests data. Until bindContent has run, every reopening calls onShow
            // again.
            if (isShowingDetails && !isElementBuilt) {
                listener.onShow(this, msisdn);
            }
        };
    }

    private View inflateDetailsView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cv_fragment_voice_consumption_details, null, false);
        //Text
        seeDetails = view.findViewById(R.id.cv_consumption_see_details);
        //Icons
        seeDetailsDown = view.findViewById(R.id.cv_consumption_see_details_img_down);
        seeDetailsUp = view.findViewById(R.id.cv_consumption_see_details_img_up);
        //Container View
        detailsLayout = view.findViewById(R.id.details_layout);
        // The holder is built from the details container alone, so each id it looks up must be
        // inside that container.
        viewHolder = new BillVoiceDetailsViewHolder(detailsLayout);
        return view;
    }

    private void toggleDetailsText() {
        seeDetails.setText(isShowingDetails ? R.string.hide_details : R.string.see_details);
        seeDetailsDown.setVisibility(isShowingDetails ? View.GONE : View.VISIBLE);
        seeDetailsUp.setVisibility(isShowingDetails ? View.VISIBLE : View.GONE);
    }

    private void toggleContentVisibility() {
        float toTransform = 0;
        if (isShowingDetails) {
            toTransform = 1;
            // The analytics event fires on every expansion, not only the first.
            BillGATrack.track("o_que_foi_contratado","ver_detalhes_minutos");
            detailsLayout.setVisibility(VISIBLE);
        } else {
            detailsLayout.setVisibility(GONE);
        }
        // On collapse the layout is already GONE when the fade toward 0 starts, so it disappears
        // at once. On expand, alpha animates toward 1 from its current value.
        detailsLayout.animate().alpha(toTransform).start();
    }

    /**
     * Swaps the loading image for the details container and marks the content built. Each call
     * replaces the call list in detailsListView.
     */
    public void bindContent(BillConsumptionDetails consumptionDetails){
        // Resolves a display name through the device contacts from the most-called entry's msisdn,
        // so getMostCalled must not be null.
        String mostCalledName = ContactsInfoInteractor.findNameByMsisdn(getContext().getContentResolver(),
                consumptionDetails.getMostCalled().getMsisdn());
        String mostCalledCard = context.getString(R.string.most_called_with, mostCalledName);

        // The received-calls text is built from getOtherOperators and formatted as a duration, the
        // same way as the most-called minutes.
        SpannableString receivedDetail = formatDurationData(consumptionDetails.getOtherOperators());
        SpannableString calledDetail = formatDurationData(consumptionDetails.getMostCalled().getDuration());

        viewHolder.mostCalled.setText(mostCalledCard);
        viewHolder.mostReceived.setText(receivedDetail);
        viewHolder.mostCalledMin.setText(calledDetail);
        setupListView(viewHolder, consumptionDetails);
        viewHolder.detailsContainer.setVisibility(View.VISIBLE);
        viewHolder.detailsLoading.setVisibility(View.GONE);
        isElementBuilt = true;
    }

    /**
     * Scales by 1.7 the text before the position returned by firstLetterPosition. For example, if
     * formatDuration gives "12min" and that position is 2, the "12" is drawn 1.7 times larger.
     */
    private SpannableString formatDurationData(Float duration){
        String formattedDuration = DataUsageUtils.formatDuration(duration);
        SpannableString formatted = new SpannableString(formattedDuration);
        int endIndex = StringUtils.firstLetterPosition(formattedDuration);
        formatted.setSpan(new RelativeSizeSpan(1.7f), 0, endIndex, 0);
        return formatted;
    }

    private void setupListView(BillVoiceDetailsViewHolder viewHolder, BillConsumptionDetails consumptionDetails) {
        LinearLayout container = viewHolder.detailsListView;
        // Clearing first keeps repeated binds from stacking lists. The list view adds its rows
        // straight into this container, then is added itself as one more child.
        container.removeAllViews();
        container.addView(new BillVoiceConsumptionListView(context, container, consumptionDetails.getCalls()));
    }
}
