/*
 * Binds one row per app in a list of per-app internet use. It loads the app's icon with Glide, and
 * shows its name, formatted quantity, percentage text and a progress bar driven by the same
 * percentage.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.databinding.CvAppInternetConsumptionRowBinding;
import br.com.torlalin.cleanversion.util.ViewUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BillInternetByAppRowHolder extends BillHolder<CvAppInternetConsumptionRowBinding> {

    private final List<BillInternetConsumption.BillInternetApp> apps;

    public BillInternetByAppRowHolder(Context context, List<BillInternetConsumption.BillInternetApp> apps) {
        super(context);
        this.apps = apps;
    }

    @Override
    public int elementCount() {
        return apps.size();
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_app_internet_consumption_row;
    }

    @Override
    protected void bind(CvAppInternetConsumptionRowBinding holder, int pos) {
        BillInternetConsumption.BillInternetApp app = apps.get(pos);
        // The URL is the fixed prefix, then a density name for the screen's dpi, then the app's
        // image path appended with no separator, so the icon file is picked per screen density.
        String url = String.format("http://images.example/app/consumption/android/%s%s",
                ViewUtils.getDisplayDensityName(context.getResources().getDisplayMetrics().densityDpi), app.getImgUrl());
        // A failed load shows the broken-image placeholder.
        Glide.with(context)
                .load(url)
                .error(R.drawable.ic_broken_image_grey_24dp)
                .into(holder.consumptionAppIcon);
        holder.consumptionAppName.setText(app.getName());
        holder.consumptionAbsoluteValue.setText(app.getFormattedQuantity());
        // The double percent sign gives a literal "%": a percentage holding 12.5 shows "12.5%",
        // while the progress bar gets intValue, 12.
        holder.consumptionRelativeValue.setText(String.format("%s%%", app.getPercentage()));
        holder.appConsumptionProgress.setProgress(app.getPercentage().intValue());
    }
}
