/*
 * Presents an SMS extra package with a fixed title and a fixed SMS unit string. Consumption
 * strings pass through unchanged. The recurrence label, date line and progress color follow the
 * same rules as the other variants.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;

class ExtraPackageViewModelSMS implements ExtraPackageViewModel {

    private Context context;
    private ExtraPackage extraPackage;

    ExtraPackageViewModelSMS(Context context,
                             ExtraPackage extraPackage) {
        this.context = context;
        this.extraPackage = extraPackage;
    }

    @Override
    public String title() {
        return context.getString(R.string.extra_packages_sms);
    }

    @Override
    public String usageData() {
        return extraPackage.getConsumptionDetails();
    }

    @Override
    public String recurrentOrSingle() {
        return extraPackage.isRecurring() ?
                context.getString(R.string.extra_packages_data_recurrent) : context.getString(R.string.extra_packages_data_single);
    }

    @Override
    public String updateDate() {
        String date = extraPackage.getEnd();
        // The end date fills the recurrent_new template for recurring packages and the
        // recurrent_expire template otherwise.
        return String.format(extraPackage.isRecurring() ?
                context.getString(R.string.extra_packages_recurrent_new) :
                context.getString(R.string.extra_packages_recurrent_expire), date);
    }

    @Override
    public String remainingSize() {
        return extraPackage.getConsumptionRemainingDetails();
    }

    @Override
    public String type() {
        // Unlike the data variant, the unit is a fixed string resource and does not depend on the
        // amount.
        return context.getString(R.string.extra_packages_data_sms);
    }

    @Override
    public int progressColor() {
        return ProgressBarColorByValueFormatter.getColorByProgressValue(extraPackage.getPercentage(), 100F);
    }

    private String removeDecimalIfInteger(Float value) {
        // Zero decimals are used when the value equals its rounded form, one decimal otherwise.
        // For example, 4.0 gives "4" and 2.5 gives "2.5". The default locale applies, so the
        // separator may be a comma, and a null argument throws on unboxing.
        return value == Math.round(value) ? String.format("%.0f", value) : String.format("%.1f", value);
    }

    @Override
    public boolean isUnlimitedPlan() {
        return false;
    }
}
