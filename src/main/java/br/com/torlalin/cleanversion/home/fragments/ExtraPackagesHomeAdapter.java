/*
 * A ViewPager adapter that turns each ExtraPackage into one card page. bindView converts the
 * package into a view model through ExtraPackageFactory, then fills the title, update date, usage,
 * type text and progress ring from that model. The info image and the info click handler depend on
 * the raw package's recurring and late-night flags. Pages are not recycled: instantiateItem
 * inflates a fresh layout every time and returns the view itself as the page key, which is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View. Info clicks
 * go to the InfoClickListener given through attachListener.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackageFactory;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackageViewModel;
import br.com.torlalin.cleanversion.views.progress.ExtraPackageCircularProgress;

import java.util.List;

public class ExtraPackagesHomeAdapter extends PagerAdapter {

    /**
     * Null until the first setList call; getCount reports zero in that state, so the pager never
     * asks for a page from a null list.
     */
    private List<ExtraPackage> list;
    /**
     * May be null; each click handler checks it only when the click happens, so a listener
     * attached after binding still receives clicks.
     */
    private InfoClickListener listener;

    ExtraPackagesHomeAdapter() {
    }

    public void setList(List<ExtraPackage> list) {
        this.list = list;
        // Makes the pager rebuild its pages and also notifies observers registered on this
        // adapter, such as the page indicator.
        notifyDataSetChanged();
    }

    void attachListener(InfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added by hand, because the pager expects
        // instantiateItem itself to add the page to the container.
        View view = inflater.inflate(R.layout.extra_packages_home_item, container, false);
        this.bindView(context, view, list.get(position));
        container.addView(view);
        return view;
    }

    private void bindView(Context context, View view, ExtraPackage extraPackage) {
        // All text and progress values come from the view model. The info image and click handling
        // read the raw package instead.
        ExtraPackageViewModel extraPackageModel = ExtraPackageFactory.getExtraPackage(context, extraPackage);
        setCardTitle(view, extraPackageModel);
        setUpdateDate(view, extraPackageModel);
        setPackageUsage(view, extraPackageModel);
        setExtraPackageTypeText(view, extraPackageModel);
        setInfoImage(view, extraPackage);
        setExtraPackageCircularProgress(view, extraPackageModel);
        setupInfoClickListener(view, extraPackage, context);
    }

    private void setExtraPackageCircularProgress(View view, ExtraPackageViewModel extraPackageModel) {
        ExtraPackageCircularProgress circularProgress = view.findViewById(R.id.extra_package_consumption_progressbar);
        // An unlimited plan shows only the infinity icon. The remaining amount and the colour are
        // set only for limited plans.
        if (extraPackageModel.isUnlimitedPlan()) {
            circularProgress.setIcon(R.drawable.ic_infinito);
        } else {
            circularProgress.setExtraPackageAmount(extraPackageModel.remainingSize());
            circularProgress.changeColor(extraPackageModel.progressColor());
        }
    }

    private void setInfoImage(View view, ExtraPackage extraPackage) {
        ImageView infoImage = view.findViewById(R.id.recurrent_info_image);
        // The info image is visible only for recurring packages.
        int visibility = extraPackage.isRecurring() ? View.VISIBLE : View.GONE;
        infoImage.setVisibility(visibility);
    }

    private void setExtraPackageTypeText(View view, ExtraPackageViewModel extraPackageModel) {
        TextView tvRecurrentSingle = view.findViewById(R.id.extra_package_recurrent_single);
        String text = extraPackageModel.recurrentOrSingle();
        tvRecurrentSingle.setText(text);
    }

    private void setPackageUsage(View view, ExtraPackageViewModel extraPackageModel) {
        TextView tvMessageUsed = view.findViewById(R.id.extra_package_usage);
        tvMessageUsed.setText(extraPackageModel.usageData());
    }

    private void setUpdateDate(View view, ExtraPackageViewModel extraPackageModel) {
        TextView tvUpdateDate = view.findViewById(R.id.extra_package_update_date);
        String text = extraPackageModel.updateDate();
        tvUpdateDate.setText(text);
    }

    private void setCardTitle(View view, ExtraPackageViewModel extraPackageModel) {
        TextView tvCardTitle = view.findViewById(R.id.extra_package_card_title);
        String text = extraPackageModel.title();
        tvCardTitle.setText(text);
    }

    private void setupInfoClickListener(View view, ExtraPackage extraPackage, Context context) {
        // A package that is not recurring gets no handler on package_info. For recurring ones the
        // late-night check comes first: a recurring late-night package opens the details screen,
        // and any other recurring package shows the dialog.
        if (!extraPackage.isRecurring()) {
            return;
        }

        if (extraPackage.isLateNight()) {
            setClickListenerForInfoLateNight(view);
            return;
        }

        setClickListenerForInfo(view);
    }

    private void setClickListenerForInfoLateNight(View view) {
        view.findViewById(R.id.package_info).setOnClickListener(clickedView -> {
            if (listener != null) {
                listener.onClickInfoLateNight();
            }
        });
    }

    private void setClickListenerForInfo(View view) {
        view.findViewById(R.id.package_info).setOnClickListener(clickedView -> {
            if (listener != null) {
                listener.onClickInfo();
            }
        });
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * ExtraPackagesFragment implements this to react to the two kinds of info taps.
     */
    interface InfoClickListener {
        void onClickInfo();

        void onClickInfoLateNight();
    }
}
