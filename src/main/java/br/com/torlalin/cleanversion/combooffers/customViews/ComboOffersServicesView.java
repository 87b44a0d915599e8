/*
 * Draws a horizontal row of service icons, each wrapped in its own container with 8dp side
 * margins. Names given as text are matched against the ComboOffersService enum and then passed to
 * addServices, which shows at most four entries. Each call appends to what is already shown;
 * nothing is removed.
 */
package br.com.torlalin.cleanversion.combooffers.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.combooffers.models.ComboOffersService;
import br.com.torlalin.cleanversion.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ComboOffersServicesView extends LinearLayout {

    public ComboOffersServicesView(Context context) {
        super(context);
        init();
    }

    public ComboOffersServicesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Result follows the enum's declaration order, not the input order; unknown names are dropped
     * and repeated names yield one icon. With no match, no view is added.
     */
    public void addServicesByString(List<String> services) {
        List<ComboOffersService> comboOffersServices = new ArrayList<>();
        for (ComboOffersService comboOffersService : ComboOffersService.values()) {
            if (services.contains(comboOffersService.getName())) {
                comboOffersServices.add(comboOffersService);
            }
        }
        if (!comboOffersServices.isEmpty()) {
            addServices(comboOffersServices);
        }
    }

    //Shows up to three icons; a fourth one if there are exactly four, otherwise a "+N" label.
    public void addServices(List<ComboOffersService> services) {
        // Counts icons already added in this call; it reaches at most 3 before the cap logic runs.
        int currentSize = 0;
        int fullSize = services.size();
        for (ComboOffersService service : services) {
            if (currentSize < 3) {
                addService(service);
                currentSize++;
                continue;
            }
            if (fullSize == 4) {
                //exactly four services: show the 4th icon instead of a label
                addService(service);
            } else {
                // Here currentSize is 3, so the label counts every service after the third: with 6
                // services, three icons and then "+3"; with 5, three icons and "+2".
                int remainingIconsSize = fullSize - currentSize;
                if (remainingIconsSize > 0) {
                    addMoreItemsLabel(remainingIconsSize);
                }
            }
            // Stops after the fourth element in either branch, so later services are never
            // visited; lists of three or fewer end the loop normally.
            break;
        }
    }

    /**
     * Public and uncapped: calling it directly bypasses the four-entry limit in addServices.
     */
    public void addService(ComboOffersService service) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(service.getIconId());
        addView(addViewContainer(imageView));
    }

    private void addMoreItemsLabel(int remainingIconsSize) {
        TextView textView = new TextView(getContext());
        // Formats the count after a plus sign, for example 2 as "+2"; %S only upper-cases, which
        // does not change digits.
        textView.setText(String.format("+%S", remainingIconsSize));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        addView(addViewContainer(textView));
    }

    /**
     * Only builds the wrapper; the caller adds it to this row. Margins are converted from 8dp to
     * pixels for the current density.
     */
    private LinearLayout addViewContainer(View view) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int horizontalMarginInPixels = ViewUtils.dpToPx(getContext(), 8);
        params.setMargins(horizontalMarginInPixels, 0, horizontalMarginInPixels, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.addView(view);
        return linearLayout;
    }

    private void init() {

    }

}
