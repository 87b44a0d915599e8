/*
 * Presents a data extra package, with one package code treated as unlimited. That code swaps the
 * default title for the late-night string and replaces the consumption text with a capitalized
 * unlimited label. A non-empty title carried by the package overrides both default titles. The
 * unit suffix comes from the remaining amount, not the total.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.DataUsageUtils;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;
import br.com.torlalin.cleanversion.util.StringUtils;

class ExtraPackageViewModelData implements ExtraPackageViewModel {

    /**
     * Compared exactly in isUnlimitedPlan. ExtraPackage.isLateNight uses a substring test instead,
     * so only this full code counts as unlimited.
     */
    private static final String PACKAGE_LATE_NIGHT_UNLIMITED = "Recorrente_Corujao_GG";

    private Context context;
    private ExtraPackage extraPackage;

    ExtraPackageViewModelData(Context context,
                              ExtraPackage extraPackage) {
        this.context = context;
        this.extraPackage = extraPackage;
    }

    @Override
    public String title() {
        // The package title is checked first, so even an unlimited package shows its own title
        // when it has one.
        if(extraPackage.containsTitle()) {
            return extraPackage.getTitle();
        }
        return isUnlimitedPlan() ? context.getString(R.string.extra_packages_late_nigth) : context.getString(R.string.extra_packages_data);
    }

    @Override
    public String usageData() {
        return isUnlimitedPlan() ? StringUtils.capitalize(context.getString(R.string.unlimited)) : extraPackage.getConsumptionDetails();
    }

    @Override
    public String recurrentOrSingle() {
        return extraPackage.isRecurring() ?
                context.getString(R.string.extra_packages_data_recurrent) : context.getString(R.string.extra_packages_data_single);
    }

    @Override
    public String updateDate() {
        String date = extraPackage.getEnd();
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
        // The remaining amount is total minus current. For example, a total of 5 and a current of
        // 2 give 3, and the size indicator for 3 is returned. The difference is negative when
        // current exceeds total.
        return DataUsageUtils.getDataSizeIndicator(extraPackage.getTotal() - extraPackage.getCurrent());
    }

    @Override
    public int progressColor() {
        return ProgressBarColorByValueFormatter.getColorByProgressValue(extraPackage.getPercentage(), 100F);
    }

    @Override
    public boolean isUnlimitedPlan() {
        // Calls equals on getCode, so a null code throws here and in title and usageData, which
        // call this method.
        return extraPackage.getCode().equals(PACKAGE_LATE_NIGHT_UNLIMITED);
    }
}
