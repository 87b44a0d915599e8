/*
 * Presents an extra package whose type is none of data, sms or voice. It uses a fixed DDD title
 * and passes the package's consumption strings through unchanged. The recurrence label, date line
 * and progress color follow the same rules as the other variants. It reports no unit and is never
 * unlimited.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;

class ExtraPackageViewModelDDD implements ExtraPackageViewModel {

    private Context context;
    private ExtraPackage extraPackage;

    ExtraPackageViewModelDDD(Context context, ExtraPackage extraPackage) {
        this.context = context;
        this.extraPackage = extraPackage;
    }

    @Override
    public String title() {
        return context.getString(R.string.extra_packages_ddd);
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
        // The end date fills the placeholder of the recurrent_new template when the package
        // recurs, and the recurrent_expire template otherwise.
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
        // The percentage is measured against a maximum of 100, so it is expected on a 0 to 100
        // scale.
        return ProgressBarColorByValueFormatter.getColorByProgressValue(extraPackage.getPercentage(), 100F);
    }

    @Override
    public boolean isUnlimitedPlan() {
        return false;
    }

    @Override
    public String type() {
        return "";
    }
}
