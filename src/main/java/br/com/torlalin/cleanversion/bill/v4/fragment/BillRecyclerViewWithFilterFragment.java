/*
 * Shows bill consumption sections in a RecyclerView, with an optional slide-up filter panel.
 * Callers chain withBottomMargin, addSection and configureVoiceFilterKeys before the view is
 * created, because onCreateView reads the padding and hasFilters and wires in the adapter. Opening
 * the panel keeps the live filter in oldFilter and edits a clone. Applying hands the clone back
 * through oldFilter.cloneFilter and refreshes the adapter, while the toolbar back action restores
 * oldFilter unchanged. The floating filter button fades with the panel and slides away on scroll,
 * and two flags stop animations from overlapping.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.bill.filter.FilterButton;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionAdapter;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;
import br.com.torlalin.cleanversion.bill.v4.filter.FilterKey;
import br.com.torlalin.cleanversion.databinding.CvFragmentRecyclerWithFilterItemViewBinding;
import br.com.torlalin.cleanversion.databinding.CvFragmentRecyclerWithFilterViewV4Binding;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.ViewSingleClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillRecyclerViewWithFilterFragment extends BaseFragment<CvFragmentRecyclerWithFilterViewV4Binding> implements BillRecyclerViewFragment {

    /**
     * Milliseconds for the panel slide and for the scroll-driven slide of the filter button.
     */
    private static final int DURATION_SCREEN = 300;

    /**
     * Milliseconds for the filter button fade in closeScreen and on open.
     */
    private static final int DURATION_ALPHA = 100;

    private BillConsumptionAdapter billAdapter;

    /**
     * Maps each filter key string to its category checkbox, so closeScreen and disableAllButtons
     * can set the boxes from the filter. It exists only when hasFilters is true.
     */
    private Map<String, CheckBox> keysCheckbox;

    private List<FilterKey> keysCategories;

    private CharSequence tabTitle;

    private Integer recyclerViewPaddingBottom;

    public static final String RECYCLER_FRAGMENT_CREATED = "recycler_fragment_created";

    /**
     * filter is the one the widgets edit. oldFilter is non-null only while the panel is open,
     * holding the filter that was active before opening.
     */
    private ConsumptionVoiceDataFilter filter, oldFilter;

    /**
     * While true, these block a new panel open or close and a new scroll slide of the button; each
     * is reset in an onAnimationEnd listener.
     */
    private Boolean screenAnimating = false, scrollButtonAnimating = false;

    /**
     * Set only by configureVoiceFilterKeys with a non-null filter, and it gates all filter UI
     * setup.
     */
    private boolean hasFilters;

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_recycler_with_filter_view_v4;
    }

    public static BillRecyclerViewWithFilterFragment init() {
        return new BillRecyclerViewWithFilterFragment();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.fragmentRecyclerView.setAdapter(billAdapter);
        binding.fragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // recyclerViewPaddingBottom is unboxed here, so withBottomMargin must have been called
        // before the view is created.
        binding.fragmentRecyclerView.setPadding(0, 0, 0, recyclerViewPaddingBottom);
        binding.fragmentRecyclerView.setHasFixedSize(true);
        binding.fragmentRecyclerView.setItemAnimator(null);

        if (hasFilters) {
            binding.filterView.getRoot().setVisibility(View.VISIBLE);
            keysCheckbox = new HashMap<>();
            configureFilterToolbar();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasFilters) {
            configureSwitchPrice();
            configureCategoriesButtons();
            configureOpenButton();
            configureCloseButton();
            configureClearButton();
            configureRecyclerListener();
            configureRadioButton();
        }
        // Emitted on every view creation, with or without filters, after all listeners are wired.
        EventEmitter.getInstance().emit(RECYCLER_FRAGMENT_CREATED);
    }

    private void configureFilterToolbar() {
        binding.filterView.billConsumptionToolbar.setTitle(R.string.filters);
        binding.filterView.billConsumptionToolbar.setNavigationOnClickListener(view -> {
            // A null oldFilter means the panel was never opened, so there is nothing to revert.
            if (oldFilter == null) {
                return;
            }
            // Discards the edited clone by reinstating the pre-open filter; closeScreen then
            // resyncs the widgets to it without refreshing the adapter.
            filter = oldFilter;
            oldFilter = null;
            closeScreen();
        });
    }

    private void configureRadioButton() {
        RadioGroup cvBillRadioGroupOrderFilter = binding.filterView.cvBillRadioGroupOrderFilter;
        // Checked before the listener is attached, so this default does not write to the filter.
        binding.filterView.cvBillRadioButtonMostRecent.setChecked(true);
        cvBillRadioGroupOrderFilter.setOnCheckedChangeListener((group, checkedId) -> filter.setOrderBy((ConsumptionVoiceDataFilter.Order.valueOf(checkedId))));
    }

    private void configureRecyclerListener() {
        binding.fragmentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int minSensitivity = 5;
                // Small jitters are ignored: dy of 5 does nothing, while dy of -6 triggers the
                // show animation.
                if (Math.abs(dy) > minSensitivity) {
                    executeAnimation(dy, calculateHeightButton() * 3);
                }
            }
        });
    }

    private void executeAnimation(int dy, int buttonHeight) {
        if (scrollButtonAnimating) {
            return;
        }
        final FilterButton button = binding.filterView.cvFragmentRecyclerViewFilter;
        // Scrolling up (dy < 0) brings the button back to 0; scrolling down moves it down by
        // buttonHeight. With a computed height of 64, the caller passes 192.
        int targetValue = dy < 0 ? 0 : buttonHeight;
        float actualValue = button.getTranslationY();
        // Skips the animation when the button already rests at the target, such as translationY
        // 192 while still scrolling down.
        boolean animationBlocked = (Float.compare(actualValue, 0f) == 0 && targetValue == 0) ||
                (Float.compare(actualValue, buttonHeight) == 0 && targetValue == buttonHeight);
        if (animationBlocked) {
            return;
        }

        scrollButtonAnimating = true;
        button.animate().translationY(targetValue).setDuration(DURATION_SCREEN).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scrollButtonAnimating = false;
            }
        });
    }

    private int calculateHeightButton() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.filterView.cvFragmentRecyclerViewFilter.getLayoutParams();
        // Full vertical footprint of the button. Margins 8+8, padding 4+4 and height 40 give 64.
        return
                params.topMargin + params.bottomMargin + binding.filterView.cvFragmentRecyclerViewFilter.getPaddingTop()
                        + binding.filterView.cvFragmentRecyclerViewFilter.getPaddingBottom()
                        + binding.filterView.cvFragmentRecyclerViewFilter.getHeight();
    }

    private void configureClearButton() {
        binding.filterView.cvFragmentConsumptionClearFilters.setOnClickListener(new ViewSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unchecking the boxes fires their listeners, which remove the keys one by one;
                // clearAllFilter then resets whatever else the filter holds.
                disableAllButtons();
                binding.filterView.cvFragmentRecyclerViewFilter.setFiltersActive(0);
                getBillAdapter().updateValues();
                getBillAdapter().notifyDataSetChanged();
            }
        });
    }

    private void configureSwitchPrice() {
        binding.filterView.cvFragmentRecyclerFilterOverpricedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.filter.setOnlyPricedFilter(isChecked);
            checkFilter();
        });
    }

    private void configureCategoriesButtons() {
        // With zero or one category there is nothing to choose between, so the whole category
        // section is hidden.
        if (keysCategories.size() <= 1) {
            binding.filterView.cvFragmentSectionCategories.setVisibility(View.GONE);
            binding.filterView.cvFragmentRecyclerViewCategories.setVisibility(View.GONE);
        } else {
            for (FilterKey key : keysCategories) {
                binding.filterView.cvFragmentRecyclerViewCategories.addView(createCategoryLine(key));
            }
        }
    }

    private View createCategoryLine(FilterKey key) {
        CvFragmentRecyclerWithFilterItemViewBinding cvView =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cv_fragment_recycler_with_filter_item_view, binding.filterView.cvFragmentRecyclerViewCategories, false);
        cvView.cvFragmentRecyclerWithFilterItemDesc.setText(key.getDescriptor());
        CheckBox containerFilterCheckbox = cvView.cvFragmentRecyclerWithFilterItemCheckbox;
        // Registering the box lets closeScreen and disableAllButtons drive it from the filter
        // state.
        keysCheckbox.put(key.getKey(), containerFilterCheckbox);
        View containerFilter = cvView.cvFragmentRecyclerWithFilterItemContainer;

        // Tapping anywhere on the row toggles the box, which in turn runs the listener added
        // below.
        containerFilter.setOnClickListener(v -> containerFilterCheckbox.setChecked(!containerFilterCheckbox.isChecked()));
        addCheckListener(key, containerFilterCheckbox);
        return cvView.getRoot();
    }

    private void addCheckListener(@NonNull FilterKey key, @NonNull CheckBox containerFilterCheckbox) {
        containerFilterCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                filter.addKey(key.getKey());
            } else {
                filter.removeKey(key.getKey());
            }
            checkFilter();
        });
    }

    private void checkFilter() {
        // The clear button is shown only while the filter reports at least one active criterion.
        if (filter.actives() > 0) {
            binding.filterView.cvFragmentConsumptionClearFilters.setVisibility(View.VISIBLE);
        } else {
            binding.filterView.cvFragmentConsumptionClearFilters.setVisibility(View.GONE);
        }
    }

    @Override
    public BillRecyclerViewFragment withBottomMargin(int marginBottom) {
        this.recyclerViewPaddingBottom = marginBottom;
        return this;
    }

    @Override
    public BillRecyclerViewFragment addSection(BillConsumptionSection section) {
        getBillAdapter().addSection(section);
        return this;
    }

    @Override
    public BillRecyclerViewFragment configureVoiceFilterKeys(ConsumptionVoiceDataFilter filter) {
        if (filter == null) {
            return this;
        }

        keysCategories = filter.keyCategories();
        this.filter = filter;
        // hasFilters stays false when filter is null, so the fragment then shows a plain list.
        hasFilters = true;

        return this;
    }

    private void configureOpenButton() {
        // Parks the panel one screen height below its resting place until the first open.
        binding.filterView.cvFragmentRecyclerPopupPossibleView.setTranslationY(getHeightScreen());
        binding.filterView.cvFragmentRecyclerViewFilter.setOnClickListener(new ViewSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.filterView.cvFragmentRecyclerPopupPossibleView.setVisibility(View.VISIBLE);
                if (!screenAnimating) {
                    // The panel edits a clone, so closing through the toolbar can drop the
                    // changes.
                    oldFilter = filter;
                    filter = oldFilter.cloneFilter();
                    // 0 serves both as the button's fade-out alpha and as the panel's resting
                    // translationY.
                    int targetAlpha = 0;
                    animationFilterButton(targetAlpha);
                    animationScreen(targetAlpha);
                }
            }
        });
    }

    private int getHeightScreen() {
        DisplayMetrics screenDimensions = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screenDimensions);
        return screenDimensions.heightPixels;
    }

    /**
     * 0 opens the panel and emits open_filter when the slide ends. Any other value emits
     * close_filter at once and sets the panel to GONE when the slide ends.
     */
    private void animationScreen(int targetTranslationY) {
        if (targetTranslationY == 0) {
            binding.filterView.cvFragmentRecyclerPopupPossibleView.setVisibility(View.VISIBLE);
        } else {
            EventEmitter.getInstance().emit("close_filter", null);
        }

        screenAnimating = true;
        binding.filterView.cvFragmentRecyclerPopupPossibleView.animate().setDuration(DURATION_SCREEN).translationY(targetTranslationY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                screenAnimating = false;

                if (targetTranslationY != 0) {
                    binding.filterView.cvFragmentRecyclerPopupPossibleView.setVisibility(View.GONE);
                } else {
                    EventEmitter.getInstance().emit("open_filter", null);
                }
            }
        });
    }

    private void configureCloseButton() {
        binding.filterView.cvFragmentRecyclerViewClose.setOnClickListener(new ViewSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!screenAnimating) {
                    // Hides the panel at once, and the slide started by closeButton later sets it
                    // GONE again.
                    binding.filterView.cvFragmentRecyclerPopupPossibleView.setVisibility(View.GONE);
                    // Passes the edited clone to the pre-open filter, which becomes the active
                    // filter again, and oldFilter is cleared.
                    oldFilter.cloneFilter(filter);
                    filter = oldFilter;
                    oldFilter = null;
                    closeButton();
                }
            }
        });
    }

    /**
     * Unlike the toolbar back path, applying also recomputes the adapter values and redraws the
     * list.
     */
    private void closeButton() {
        closeScreen();
        getBillAdapter().updateValues();
        getBillAdapter().notifyDataSetChanged();
    }

    private void closeScreen() {
        if (keysCheckbox != null) {
            Set<String> keys = filter.getKeysCategories();
            for (Map.Entry<String, CheckBox> entry : keysCheckbox.entrySet()) {
                // Only boxes whose state changes fire their listener, which adds or removes that
                // key on the now-active filter.
                entry.getValue().setChecked(keys.contains(entry.getKey()));
            }
        }
        binding.filterView.cvFragmentRecyclerFilterOverpricedSwitch.setChecked(filter.getOnlyPricedFilter());
        setOrderBy();

        // The button badge shows the count of active criteria in the filter being kept.
        binding.filterView.cvFragmentRecyclerViewFilter.setFiltersActive(filter.actives());


        int visibleAlpha = 1;
        animationFilterButton(visibleAlpha);

        // Slides the panel down by its own height, which animationScreen treats as a close.
        int targetSpread = binding.filterView.cvFragmentRecyclerPopupPossibleView.getHeight();
        animationScreen(targetSpread);
    }

    private void setOrderBy() {
        ConsumptionVoiceDataFilter.Order orderBy = filter.getOrderBy();
        // A null order leaves the radio group as it is.
        if (orderBy == null) {
            return;
        }

        int childCount = binding.filterView.cvBillRadioGroupOrderFilter.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child of the group must be an AppCompatRadioButton, or this cast fails.
            AppCompatRadioButton radioButton = (AppCompatRadioButton) binding.filterView.cvBillRadioGroupOrderFilter.getChildAt(i);
            // Exactly the button whose id matches the order is checked; all others are unchecked.
            boolean isCurrent = radioButton.getId() == orderBy.getButtonId();
            radioButton.setChecked(isCurrent);
        }
    }

    private void animationFilterButton(int alpha) {
        if (alpha != 0) {
            // The button is made visible before fading in, because a fade to 0 ends with it GONE.
            binding.filterView.cvFragmentRecyclerViewFilter.setVisibility(View.VISIBLE);
        }
        binding.filterView.cvFragmentRecyclerViewFilter.animate().setDuration(DURATION_ALPHA).alpha(alpha).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The button's animator keeps one listener, which may have replaced the slide's.
                scrollButtonAnimating = false;

                if (alpha == 0) {
                    binding.filterView.cvFragmentRecyclerViewFilter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void disableAllButtons() {
        if (keysCheckbox != null) {
            for (CheckBox box : keysCheckbox.values()) {
                box.setChecked(false);
            }
        }
        binding.filterView.cvFragmentRecyclerFilterOverpricedSwitch.setChecked(false);
        filter.clearAllFilter();
    }

    private BillConsumptionAdapter getBillAdapter() {
        // Lazy creation lets addSection run before the view exists, and later calls get the same
        // adapter.
        if (billAdapter == null) {
            this.billAdapter = new BillConsumptionAdapter();
        }

        return this.billAdapter;
    }

    public void notifyAdapter(int position) {
        int totalItems = getBillAdapter().getItemCount();
        // The range length is one less than the adapter's item count. With 10 items and position
        // 2, it notifies 9 items from 2.
        int itemCount = totalItems - 1;
        getBillAdapter().notifyItemRangeChanged(position, itemCount);
    }
}
