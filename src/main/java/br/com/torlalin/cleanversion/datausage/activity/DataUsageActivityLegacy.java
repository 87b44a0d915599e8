/*
 * Shows the user's mobile data consumption screen. onCreate builds a DataUsagePresenter, starts it
 * and asks it for consumption data, and this activity acts as its DataUsageContract.View.
 * setupInitalState fills the fixed parts of the screen (toolbar, renewal days, cycle end date,
 * warning text) from values kept in shared preferences. It also tags an analytics event chosen
 * from the launching intent's "origin" extra. The callbacks showRegularDataConsumption and
 * showUnlimitedPlanData inflate one of two layouts into the shared view stub. Because stubData is
 * only looked up in setupInitalState, that method has to run before either show callback.
 */
package br.com.torlalin.cleanversion.datausage.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewStubCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.datausage.analytics.DataUsageAnalytics;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.home.contract.DataUsageContract;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.presenter.DataUsagePresenter;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.views.progress.DashboardCircularProgress;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DataUsageActivityLegacy extends BaseActivity implements DataUsageContract.View {

    /**
     * Shared-preference keys read here: CYCLE_START holds the cycle start as a "dd/MM" string and
     * DAYS_REMAINING an int day count; both fall back to a default when absent.
     */
    public static final String CYCLE_START = "cycle_start";
    public static final String DAYS_REMAINING = "days_remaining";

    /**
     * Stub that receives the plan layout; assigned in setupInitalState and inflated through
     * inflateViewStub.
     */
    private ViewStubCompat stubData;
    private DashboardCircularProgress progressBar;
    /**
     * Created in onCreate; the chart click listener also uses it to track taps.
     */
    private DataUsagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage_legacy);
        // The layout is set before the presenter exists, so any view method it triggers can
        // already find its views.
        presenter = new DataUsagePresenter(this);
        presenter.start();
        presenter.getConsumptionData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_usage_legacy;
    }

    /**
     * The presenter is created in onCreate instead, so the contract's setter ignores its argument.
     */
    @Override
    public void setPresenter(DataUsageContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Loading callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setupInitalState() {
        // Must be found here first, because both show callbacks pass stubData to inflateViewStub.
        stubData = findViewById(R.id.viewstub_data);
        setTitle();
        // Reports how the screen was opened, using the launching intent's extras.
        sendMixPanelEvent(getIntent().getExtras());
        setupRenovationCycle();
        setupSeeConsumptionButton();
        setupTextUpdatedWithDaysRemaining();
        setupSeeDataConsuption();
        setupTextDiscrepancyWarning();
    }

    private void setTitle() {
        Toolbar toolbar = findViewById(R.id.tool_bar_data_usage);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();

        // getSupportActionBar can return null, so the title and up button are only set when a bar
        // exists; the up button is handled in onOptionsItemSelected.
        if (supportActionBar != null) {
            supportActionBar.setTitle("Consumo de Dados");
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRenovationCycle() {
        TextView txtRenovation = findViewById(R.id.txt_renovacao_ciclo);
        // A missing key reads as 0, so the text then reads as renewal in 0 days.
        int daysRemaining = SharedPreferencesUtils.get(this).getInt(DAYS_REMAINING, 0);
        txtRenovation.setText(getString(R.string.renew_in_x_days, daysRemaining));
    }

    private void setupSeeConsumptionButton() {
        Button button = findViewById(R.id.see_consumption);
        button.setOnClickListener(view -> {
            try {
                // Null extras make the origin empty, so this always tags the default device-info
                // event, and does so before the settings screen is tried.
                sendMixPanelEvent(null);

                Intent intent = new Intent();
                // Explicit component for the system Settings data-usage screen; devices without
                // that activity throw ActivityNotFoundException, caught below to show a toast
                // instead.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Funcionalidade n\u00e3o suportada em seu telefone", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupTextUpdatedWithDaysRemaining() {
        // Subtracts the remaining-day count from today's day of month and clamps negatives to 0;
        // e.g. day 10 with 3 days remaining gives 7, while day 2 with 5 remaining gives -3, shown
        // as 0.
        int day = Calendar.getInstance().get(Calendar.DATE);
        int differenceDay = day - SharedPreferencesUtils.get(this).getInt(DAYS_REMAINING, 0);

        if (differenceDay < 0) {
            differenceDay = 0;
        }
        TextView txtUpdated = findViewById(R.id.txt_updated);
        txtUpdated.setText(getString(R.string.data_usage_updated_days, differenceDay));
    }

    private void setupSeeDataConsuption() {
        TextView textViewDataConsumption = findViewById(R.id.text_view_message_data_consumption);
        // Inserts the cycle end date, which is empty when the stored start date cannot be parsed.
        String seeConsumption = getString(R.string.data_consumption_text_see_data_consumption, getCycleEndDate());

        textViewDataConsumption.setText(seeConsumption);
    }

    private void setupTextDiscrepancyWarning() {
        TextView textViewDiscrepancyWarning = findViewById(R.id.text_view_discrepancy_warning);

        // Bolds a fragment inside the full warning; both strings come from resources, and the
        // fragment must occur in the warning text.
        setTextWithSpan(textViewDiscrepancyWarning,
                getString(R.string.data_consumption_text_discrepancy_warning),
                getString(R.string.data_consumption_text_discrepancy_warning_bold_span),
                new StyleSpan(Typeface.BOLD));
    }

    /**
     * Parses the stored "dd/MM" start, adds one month and formats the result as day and month;
     * e.g. a stored "15/03" yields the 15th of the following month. On a ParseException the
     * message is logged at debug level and an empty string is returned.
     */
    private String getCycleEndDate() {
        String cycleStart = SharedPreferencesUtils.get(this).getString(CYCLE_START, "");
        try {
            Date dateConverted = DateUtils.convertStringToDate(cycleStart, "dd/MM");
            Date plusMonth = DateUtils.addMonthsToDate(dateConverted, 1);
            return DateUtils.formatDayMonth(plusMonth.getTime());
        } catch (ParseException e) {
            Log.d(DataUsageActivityLegacy.class.getSimpleName(), e.getMessage());
            return "";
        }
    }

    private void setTextWithSpan(TextView textView, String text, String textToSetSpan, StyleSpan styleSpan) {
        SpannableStringBuilder str = new SpannableStringBuilder(text);

        // indexOf finds only the first occurrence and returns -1 when the fragment is absent,
        // which setSpan rejects with an exception, so callers must pass a fragment present in
        // text. SPAN_INCLUSIVE_INCLUSIVE also bolds text later inserted at either edge.
        int startIndex = text.indexOf(textToSetSpan);
        int endIndex = startIndex + textToSetSpan.length();
        str.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(str);
    }

    @Override
    public void showRegularDataConsumption(DataPlan dataPlan) {
        // Views are looked up inside the inflation callback because they only exist once the
        // chosen layout is in place.
        inflateViewStub(stubData, R.layout.cv_view_network_consumption_default_data, () -> {
            // The chart color is picked from the used percentage measured against a maximum of
            // 100.
            int valueColor = ProgressBarColorByValueFormatter.getColorByProgressValue(dataPlan.percent(), 100f);
            progressBar = findViewById(R.id.progress_bar);
            TextView usage = findViewById(R.id.text_usage_value);
            TextView usageMax = findViewById(R.id.text_usage_max);
            TextView seeCost = findViewById(R.id.text_see_details);
            progressBar.changeColor(valueColor);
            progressBar.setProgressWithAnimation(dataPlan.percent());
            progressBar.setTitle(dataPlan.remainingWithUnit());
            progressBar.setOnClickListener(getDataUsageClickListener());
            usage.setText(dataPlan.usedWithUnit());
            usageMax.setText(dataPlan.maxWithUnit());
            // The details link in the inflated layout is hidden on this screen.
            seeCost.setVisibility(View.GONE);
        });
    }

    @Override
    public void showUnlimitedPlanData() {
        // Unlimited plans show no percentage: the chart is drawn light gray with a center icon,
        // and a tap still opens the package purchase flow.
        inflateViewStub(stubData, R.layout.cv_view_network_consumption_unlimited_data, () -> {
            int colorGray = getResources().getColor(R.color.colorGrayLight);
            progressBar = findViewById(R.id.progress_bar);
            TextView seeCost = findViewById(R.id.text_see_details);
            progressBar.changeColor(colorGray);
            progressBar.hideInfoIcon();
            progressBar.setOnClickListener(getDataUsageClickListener());
            progressBar.showCenterIcon();
            seeCost.setVisibility(View.GONE);
        });
    }

    /**
     * Sets the layout and the inflate listener before inflating, so the callback fires for this
     * inflation. A ViewStub inflates only once; a second call, such as both show callbacks
     * running, throws IllegalStateException, which is logged and leaves the first layout on
     * screen.
     */
    private void inflateViewStub(ViewStubCompat stub, int layoutResourceId, OnViewStubInflatedListener onViewStubInflatedListener) {
        stub.setLayoutResource(layoutResourceId);
        stub.setOnInflateListener((inflatedStub, inflated) -> {
            if (onViewStubInflatedListener != null)
                onViewStubInflatedListener.onInflated();
        });

        try {
            stub.inflate();
        } catch (IllegalStateException e) {
            Log.getStackTraceString(e);
            Log.e(DataUsageActivityLegacy.class.getSimpleName(), e.getMessage(), e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in setTitle; it acts like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener getDataUsageClickListener() {
        // Opens the extra data package offer with the chart as origin, then has the presenter
        // track the tap.
        return view -> {
            ExtraPackagesInteractor.showBuyDataPackages(DataUsageActivityLegacy.this, Origin.GRAPH.getValue());
            presenter.trackDataCardTap();
        };
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Callback that inflateViewStub runs once the stub's layout has been inflated.
     */
    private interface OnViewStubInflatedListener {
        void onInflated();
    }

    private void sendMixPanelEvent(Bundle extras) {
        // The origin extra picks the event name; see analyticsEventByOrigin for the mapping.
        String eventName = analyticsEventByOrigin(getAnalyticsOrigin(extras));
        DataUsageAnalytics.getInstance(this).tagEvent(eventName);
    }

    /**
     * Always returns a non-null string: null extras or a missing "origin" key both give an empty
     * string. The switch in analyticsEventByOrigin needs this because switching on a null String
     * throws NullPointerException.
     */
    private String getAnalyticsOrigin(Bundle extras) {
        String origin = "";
        if (extras == null) {
            return origin;
        }
        origin = extras.getString("origin");

        if (origin == null) {
            origin = "";
        }

        return origin;
    }

    @NotNull
    private String analyticsEventByOrigin(String origin) {
        String eventName;
        // Only "Menu" and "see_details" have their own events; any other origin, including an
        // empty one, maps to the device-info tap event.
        switch (origin) {
            case "Menu":
                eventName = DataUsageAnalytics.EVENT_MENU_SUBMENU_OPTION_DATA_CONSUMPTION_TAP;
                break;
            case "see_details":
                eventName = DataUsageAnalytics.EVENT_HOME_PLAN_CONSUMPTION_CARD_MORE_INFO;
                break;
            default:
                eventName = DataUsageAnalytics.EVENT_CONSUMPTION_DATA_CONSUMPTION_DEVICE_INFO;
                break;
        }
        return eventName;
    }
}
