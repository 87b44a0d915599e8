/*
 * Presents a voice extra package with a fixed title and the consumption strings passed through
 * unchanged. The recurrence label, date line and progress color follow the same rules as the other
 * variants. It returns no unit text and is never unlimited.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;

class ExtraPackageViewModelVoice implements ExtraPackageViewModel {

    private Context context;
    private ExtraPackage extraPackage;

    ExtraPackageViewModelVoice(Context context,
                               ExtraPackage extraPackage) {
        this.context = context;
        this.extraPackage = extraPackage;
    }

    @Override
    public String title() {
        return context.getString(R.string.extra_packages_voice);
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
        // The end date fills the recurrent_new template when the package recurs, and the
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
    public int progressColor() {
        return ProgressBarColorByValueFormatter.getColorByProgressValue(extraPackage.getPercentage(), 100F);
    }

    @Override
    public boolean isUnlimitedPlan() {
        return false;
    }

    @Override
    public String type() {
        // Returns an empty unit, like the DDD variant, unlike the data and SMS variants.
        return "";
    }

}
