/*
 * Builds the plan comparison screen from a current and a suggested plan, with no network work.
 * loadUI fills in the suggested plan and picks the voice and internet blocks depending on whether
 * the suggested plan has unlimited voice. It then adds one or two plan details and sets the
 * advantages button by plan id. The diff methods compute minute and byte differences and format
 * them as signed strings. Byte sizes are scaled by dividing by 1024 while the value is above 900,
 * and getSuffix picks the unit with the same thresholds.
 */
package br.com.torlalin.cleanversion.changeplan.presenter;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlanInfoContract;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils;

import java.util.List;

public class EligiblePlanInfoPresenter implements EligiblePlanInfoContract.Presenter {
    private EligiblePlanInfoContract.View view;
    private double result;

    public EligiblePlanInfoPresenter(EligiblePlanInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void loadUI(Plan planCurrent, Plan planSuggested) {
        view.fillPlanSuggested(planSuggested);
        verifyVoiceSuggestedPlan(planCurrent, planSuggested);
        verifyInternetSuggestedPlan(planCurrent, planSuggested);
        loadPlanDetails(planSuggested);
        view.setAdvantagesButton(planSuggested.getId());
    }

    @Override
    public void loadPlanDetails(Plan planSuggested) {
        final List<PlanDetail> details = planSuggested.getPlanDetails();

        if (details != null && !details.isEmpty()) {
            // Two details fit when voice is unlimited and the internet has no bonus, otherwise
            // one. With one detail and max 2, the next line caps the loop to 1.
            int max = planSuggested.hasUnlimitedVoice() && !planSuggested.getInternet().hasBonus() ? 2 : 1;
            max = max > details.size() ? details.size() : max;
            for (int i = 0; i < max; i++) {
                view.addPlanDetail(details.get(i));
            }
        }
    }

    @Override
    public void verifyVoiceSuggestedPlan(Plan planCurrent, Plan planSuggested) {
        if (planSuggested.hasUnlimitedVoice()) {
            view.showUnlimitedVoicePlanValue(planSuggested);
            view.showUnlimitedVoiceDetails(planSuggested);
        } else {
            view.showVoicePlanValue(planSuggested);
            view.showVoiceDifference(planCurrent, planSuggested);
        }
    }

    @Override
    public void verifyInternetSuggestedPlan(Plan planCurrent, Plan planSuggested) {
        // With unlimited voice, internet details show only when there is a bonus. Otherwise the
        // difference from the current plan is shown.
        if (planSuggested.hasUnlimitedVoice()) {
            if (planSuggested.getInternet().hasBonus()) {
                view.showInternetDetails(planSuggested);
            }
        } else {
            view.showInternetDifference(planCurrent, planSuggested);
        }
    }

    @Override
    public int calcMinutesDiff(Plan planCurrent, Plan planSuggested) {
        // Unlimited voice counts as 0 minutes. A voice value that is not an integer makes parseInt
        // throw NumberFormatException. For example, 300 suggested and 100 current gives 200.
        final int planSuggestedMinutes = planSuggested.hasUnlimitedVoice() ? 0 : Integer.parseInt(planSuggested.getVoiceValue());
        final int planCurrentMinutes = planCurrent.hasUnlimitedVoice() ? 0 : Integer.parseInt(planCurrent.getVoiceValue());
        return planSuggestedMinutes - planCurrentMinutes;
    }

    @Override
    public long calcInternetDiff(Plan planCurrent, Plan planSuggested) {
        // Each total is converted to bytes with its own unit, so the subtraction below is done in
        // one unit.
        final Long planSuggestedInternet = PlanUtils.getValueInBytes(
                planSuggested.getInternet().getTotal(), planSuggested.getInternet().getUnitInternetTotal());
        final Long planCurrentInternet = PlanUtils.getValueInBytes(
                planCurrent.getInternet().getTotal(), planCurrent.getInternet().getUnitInternetTotal());

        return planSuggestedInternet - planCurrentInternet;
    }

    @Override
    public String getInternetDiffTextFormatted(Plan planCurrent, Plan planSuggested) {
        final long diff = calcInternetDiff(planCurrent, planSuggested);
        // The magnitude is formatted and spaces are removed; the sign is added separately on the
        // next line.
        final String s = formatFileSize(Math.abs(diff)).replace(" ", "");

        // A zero difference gives "0MB". A difference of -1,500,000 bytes gives "-" followed by
        // 1.4 and the megabyte suffix, laid out by the fileSizeSuffix resource.
        return (diff > 0) ? "+" + s : (diff < 0) ? "-" + s : diff + "MB";
    }

    @Override
    public String getMinutesDiffTextFormatted(Plan planCurrent, Plan planSuggested) {
        final int minuteDiff = calcMinutesDiff(planCurrent, planSuggested);
        // Negative values already carry their minus sign from String.valueOf. For example, 200
        // gives "+200" and 0 gives "0".
        return minuteDiff > 0 ? "+" + minuteDiff : String.valueOf(minuteDiff);
    }

    @Override
    public void start() {
    }

    private String formatFileSize(Long bytes) {
        final Context context = view.getContext();
        // Without a context the resource strings cannot be read, so an empty string is returned.
        // The caller then yields just the sign.
        if (context == null || bytes == null)
            return "";

        final double result = getResult(bytes);
        final int suffix = getSuffix(bytes);
        // Rounds down to one decimal: 1.43 becomes 1.4 and 2.99 becomes 2.9.
        double resultRounded = Math.floor(result * 10) / 10;
        String resultFormatted;
        if ((resultRounded - (long) resultRounded != 0)) { // Shows one decimal digit only when the value has a fractional part
            resultFormatted = String.format("%.1f", resultRounded);
        } else {
            resultFormatted = String.format("%.0f", resultRounded);
        }
        final String suffixText = context.getString(suffix);
        return context.getResources().getString(R.string.fileSizeSuffix, resultFormatted, suffixText);
    }

    public double getResult(Long bytes) {
        double result = bytes;
        // Divides by 1024 only above 900, at most three times. For example, 1,500,000 becomes
        // 1464.8, then 1.43, and stops there.
        if (result > 900) {
            result /= 1024;
        }
        if (result > 900) {
            result /= 1024;
        }
        if (result > 900) {
            result /= 1024;
        }
        return result;
    }

    public int getSuffix(double result) {
        int suffix = R.string.byteShort;
        // Uses the same thresholds as getResult so the unit matches the scaled number. 1,500,000
        // passes two checks and ends as megabyteShort.
        if (result > 900) {
            suffix = R.string.kilobyteShort;
            result /= 1024;
        }
        if (result > 900) {
            suffix = R.string.megabyteShort;
            result /= 1024;
        }
        if (result > 900)
            suffix = R.string.gigabyteShort;
        return suffix;
    }
}
