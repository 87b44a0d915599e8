/*
 * Shows how far the user's minutes have come toward the bonus goal for the current cycle and how
 * much MB that earns. Each onResume binds the controller to this view and asks it for bonus info;
 * the controller answers through onRequestInfoSuccessBonusInfo, which hides the progress bar and
 * fills two pie charts and their texts, or through onRequestError, which offers a retry. Every
 * branch of the success callback turns on one test, actualMin below goalMin, so a user exactly at
 * the goal is treated as having reached it. The binding is released in onDestroy.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.controller.BaseController;
import br.com.torlalin.ecommerce.concrete.controller.BonusItxController;
import br.com.torlalin.ecommerce.concrete.model.response.BonusEarnedResponse;
import br.com.torlalin.ecommerce.concrete.model.response.BonusInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.CampaignInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.base.BaseActivity;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.BonusItxView;
import br.com.torlalin.ecommerce.concrete.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BonusOtherOperatorsDescriptionActivity extends BaseActivity implements BonusItxView {

    @BindView(R.id.achieved_mb_value)
    TextView achievedMBValue;

    @BindView(R.id.actual_mb_value)
    TextView actualMBValue;

    @BindView(R.id.actual_min)
    TextView actualMinValue;

    @BindView(R.id.chart_bonus)
    PieChart bonusChart;

    @BindView(R.id.bonus_goal_description)
    TextView bonusGoalDescription;

    @BindView(R.id.bonus_goal_for_minute)
    TextView bonusDescription;

    @BindView(R.id.bonus_goal_value)
    TextView bonusGoalValue;

    @BindView(R.id.bonus_mb_value)
    TextView bonusMBValue;

    @BindView(R.id.chart_bonus_min)
    PieChart bonusMinChart;

    @BindView(R.id.earned_bonus)
    TextView earnedBonus;

    @BindView(R.id.information)
    TextView information;

    @BindView(R.id.min)
    TextView min;

    @BindView(R.id.plus)
    TextView plus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created once in onCreate and bound to this activity on every onResume, so it must exist
     * before the first resume.
     */
    BonusItxController controller;

    @Override
    public int contentView() {
        return R.layout.activity_bonus_other_operators_description;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be the action bar before getSupportActionBar is read below, or the
        // title and up arrow would have no bar to go on.
        setSupportActionBar(toolbar);
        controller = new BonusItxController();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Recebeu, Ganhou!");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.show_more_details)
    public void showMoreDetails() {
        // WebViewActivity receives a relative uri and a title as extras rather than a full link.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri", "v2/terms/bonusItx");
        intent.putExtra("title", "Regulamento");

        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Requesting here instead of in onCreate reloads the figures each time the screen comes
        // back to the front.
        super.onResume();
        controller.bind(this);
        controller.getBonusInfo();
    }

    @Override
    public void onRequestInfoSuccessBonusInfo(final BonusInfoResponse response) {
        // The chart block is shown and the spinner hidden only once data arrives.
        View include = findViewById(br.com.torlalin.ecommerce.concrete.R.id.chart_include_layout);
        include.setVisibility(View.VISIBLE);

        View progress = findViewById(br.com.torlalin.ecommerce.concrete.R.id.progressBar);
        progress.setVisibility(View.GONE);

        configureChart(bonusChart, 90f, 85f);

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Minutes above the goal, zero while the goal is not reached
        float exceededMinutes;
        // With 130 actual and a 100 goal this gives 30; with 80 or 100 actual it gives 0.
        if (response.getActualMin() > response.getGoalMin()) {
            exceededMinutes = response.getActualMin() - response.getGoalMin();
        } else {
            exceededMinutes = 0f;
        }

        if (response.getActualMin() < response.getGoalMin()) {
            // Below the goal, the first slice holds the actual minutes in orange and the earned
            // bonus reads + 0 in grey.
            entries.add(new PieEntry(response.getActualMin(), getString(R.string.min_ddd), R.color.blaze_orange));

            actualMinValue.setText(StringUtils.removeDecimal(response.getActualMin()) + " min");
            earnedBonus.setText("+ 0");
            earnedBonus.setTextColor(getResources().getColor(R.color.grey_E4E4E4));
            min.setTextColor(getResources().getColor(R.color.grey_E4E4E4));
            colors.add(getResources().getColor(R.color.blaze_orange));
        } else {
            information.setText(getResources().getString(R.string.information_itx_bonus));
            actualMinValue.setText(StringUtils.removeDecimal(response.getGoalMin()) + " min");
            actualMinValue.setTextColor(getResources().getColor(R.color.blaze_orange));
            entries.add(new PieEntry(response.getActualMin(), getString(R.string.min_ddd), R.color.blaze_orange));
            colors.add(getResources().getColor(R.color.blaze_orange));
            earnedBonus.setText("+ " + StringUtils.removeDecimal(exceededMinutes));
            earnedBonus.setTextColor(getResources().getColor(R.color.davy_gray));
            min.setTextColor(getResources().getColor(R.color.davy_gray));
        }

        //Disposição dos valores Meta dependendo do cumprir da meta do usuario
        if (!(response.getActualMin() < response.getGoalMin())) {
            bonusGoalValue.setText(Html.fromHtml(getString(R.string.label_bonus_achieved)));
            // The closing date is formatted as day and short month name in Brazilian Portuguese,
            // upper-cased, and put into the string resource's placeholder.
            bonusGoalDescription.setText(String.format(getResources().getText(R.string.bonus_goal_achieved_description).toString(),
                    new SimpleDateFormat("dd MMM", new Locale("pt", "BR")).format(new Date(response.getCycleClosure())).toUpperCase()));
        } else {
            bonusGoalValue.setText(Html.fromHtml(getString(R.string.label_bonus, StringUtils.removeDecimal(response.getGoalMin()))));
            bonusGoalDescription.setText(String.format(getResources().getText(R.string.bonus_goal_description).toString(),
                    new SimpleDateFormat("dd MMM", new Locale("pt", "BR")).format(new Date(response.getCycleClosure())).toUpperCase()));
        }

        //Condição de de esconder valores de mb e criar os mesmos de acordo com o atingir a meta ou não
        if (response.getActualMin() < response.getGoalMin()) {
            achievedMBValue.setVisibility(View.GONE);
            // The grey slice fills the rest of the ring: 60 actual of a 100 goal gives slices 60
            // and 40, so 60 percent is orange.
            entries.add(new PieEntry(response.getGoalMin() - response.getActualMin(), getString(R.string.min_ddd), R.color.grey_E4E4E4));
            colors.add(getResources().getColor(R.color.grey_E4E4E4));
        } else {
            actualMBValue.setVisibility(View.GONE);
            bonusMBValue.setVisibility(View.GONE);
            bonusDescription.setVisibility(View.GONE);
            plus.setVisibility(View.GONE);
            // Earned MB is initialBonus plus exceeded minutes times the rate: with 500, 30 and 2
            // the value 560 goes into the mb_value format.
            achievedMBValue.setText(String.format(getResources().getString(R.string.mb_value),
                    StringUtils.removeDecimal(response.getInitialBonus() + exceededMinutes * response.getConvertionRate())));
        }

        if (response.getActualMin() < response.getGoalMin()) {
            // Below the goal the starting bonus and the per-minute rate are shown instead; the
            // rate goes through a separate formatter from the other numbers.
            actualMBValue.setText(String.format(getResources().getString(R.string.mb_value), StringUtils.removeDecimal(response.getInitialBonus())));
            bonusMBValue.setText(String.format(getResources().getString(R.string.mb_value), StringUtils.removeDecimalIfInt(response.getConvertionRate())));
        }

        // colors must be in the same order as entries; the third PieEntry argument is only data
        // attached to the slice, so the colour drawn comes from this list.
        PieDataSet dataSet = new PieDataSet(entries, "Meta atual");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        bonusChart.setData(data);
        bonusChart.invalidate();
        // A duration of 0 ms makes the chart appear without a visible animation.
        bonusChart.animateY(0, Easing.EasingOption.EaseInOutQuad);

        // The second, smaller-holed chart is one slice of value 1, so always a full ring; only its
        // colour, grey before the goal and dark grey after, carries meaning.
        configureChart(bonusMinChart, 90f, 82f);

        List<PieEntry> entriesMinutes = new ArrayList<>();
        List<Integer> colorsMinutes = new ArrayList<>();

        if (response.getActualMin() < response.getGoalMin()) {
            entriesMinutes.add(new PieEntry(1f, "bonus", R.color.grey_E4E4E4));
            colorsMinutes.add(getResources().getColor(R.color.grey_E4E4E4));
        } else {
            entriesMinutes.add(new PieEntry(1f, "bonus", R.color.davy_gray));
            colorsMinutes.add(getResources().getColor(R.color.davy_gray));
        }

        PieDataSet dataSetMinutes = new PieDataSet(entriesMinutes, "min");
        dataSetMinutes.setColors(colorsMinutes);
        dataSetMinutes.setSliceSpace(1f);
        dataSetMinutes.setDrawValues(false);

        PieData dataMinutes = new PieData(dataSetMinutes);
        bonusMinChart.setData(dataMinutes);
        bonusMinChart.invalidate();
        bonusMinChart.animateY(0, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * The three empty callbacks below are part of BonusItxView; this screen requests only bonus
     * info, so it does nothing with them.
     */
    @Override
    public void onRequestInfoCampaingInfoFinish() {

    }

    @Override
    public void onRequestInfoSuccessVerifyBonus(final BonusEarnedResponse response) {

    }

    @Override
    public void onRequestInfoSuccessCampaingInfo(final CampaignInfoResponse response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onResume as the activity is torn down.
        controller.unbind();
    }

    /**
     * Applies the look both charts share and returns the same chart; rotation is in degrees and
     * the hole radius is a percent of the chart radius, so 85 and 82 leave thin rings. Tapping
     * cannot highlight a slice, and any current highlight is cleared.
     */
    public PieChart configureChart(PieChart bonusChart, float rotation, float holeRaio){
        bonusChart.setNoDataText("");
        bonusChart.setNoDataText("");
        bonusChart.getDescription().setText("");
        bonusChart.setRotationEnabled(false);
        Legend l = bonusChart.getLegend();
        l.setEnabled(false);
        bonusChart.setDrawEntryLabels(false);
        bonusChart.setRotationAngle(rotation);
        bonusChart.setHoleRadius(holeRaio);
        bonusChart.setTransparentCircleColor(Color.TRANSPARENT);
        bonusChart.setTransparentCircleRadius(10f);
        bonusChart.setDrawHoleEnabled(true);
        bonusChart.setMaxHighlightDistance(0f);
        bonusChart.setHighlightPerTapEnabled(false);
        bonusChart.highlightValues(null);

        return bonusChart;
    }

    @Override
    public void onRequestError(String message, BaseController.Action redoAction) {
        // The server message is not shown; the dialog uses fixed strings, and the positive button
        // runs redoAction to repeat the failed request.
        errorDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int i) {
                redoAction.execute();
            }
        });
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside touch, so the user must retry
     * or cancel, and cancelling finishes the given activity.
     */
    public void errorDialog(final BonusOtherOperatorsDescriptionActivity activity, DialogInterface.OnClickListener clickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.change_due_date_something_went_wrong).setCancelable(false)
                .setMessage(R.string.change_due_date_something_went_wrong_text).setNegativeButton(R.string.change_due_date_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        }).setPositiveButton(R.string.change_due_date_try_again, clickListener);

        final AlertDialog alertError = builder.create();

        // Button colours are set on show because getButton returns null until the dialog has been
        // shown.
        alertError.setOnShowListener(new DialogInterface.OnShowListener() {

                                         @Override
                                         public void onShow(DialogInterface arg0) {
                                             alertError.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blaze_orange));
                                             alertError.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blaze_orange));
                                         }
                                     }
        );

        alertError.show();
    }
}
