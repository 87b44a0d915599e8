/*
 * Compound view that inflates a title-and-description layout and pushes both texts into its data
 * binding. Texts come from the tdc_title and tdc_description XML attributes at construction, from
 * data-binding expressions through the static adapters, or from the public setters. The
 * description is parsed as HTML before it reaches the binding.
 */
package br.com.torlalin.cleanversion.combooffers.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ViewTitleDescriptionBinding;
import br.com.torlalin.cleanversion.util.StringUtils;

public class TitleDescriptionContainer extends LinearLayout {

    /**
     * Created in setup; every setter goes through it, so setup must run before any attribute is
     * applied.
     */
    private ViewTitleDescriptionBinding binding;

    public TitleDescriptionContainer(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Attaches the inflated layout straight to this container, so no extra addView is needed.
        binding = ViewTitleDescriptionBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public TitleDescriptionContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
        // Order matters: applying attributes before setup would call the setters on a null
        // binding.
        applyAttrsIfAvailable(context, attrs);
    }

    private void applyAttrsIfAvailable(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // A missing attribute yields null: the title is set to null, while the description setter
        // ignores it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleDescriptionContainer, 0, 0);
        String title = attributes.getString(R.styleable.TitleDescriptionContainer_tdc_title);
        String description = attributes.getString(R.styleable.TitleDescriptionContainer_tdc_description);
        setTitle(title);
        setDescription(description);
        // Recycled only after both values are read; the TypedArray must not be used after this.
        attributes.recycle();
    }

    /**
     * Lets layouts bind tdc_title in data-binding expressions; the call goes to the same setter as
     * XML and code.
     */
    @BindingAdapter("tdc_title")
    public static void adaptTitle(TitleDescriptionContainer titleDescriptionContainer, String title) {
        titleDescriptionContainer.setTitle(title);
    }

    @BindingAdapter("tdc_description")
    public static void adaptDescription(TitleDescriptionContainer titleDescriptionContainer, String description) {
        titleDescriptionContainer.setDescription(description);
    }

    public void setTitle(String title) {
        binding.setTitle(title);
    }

    /**
     * Private overload that receives already-parsed HTML; the public String version is the only
     * caller.
     */
    private void setDescription(Spanned description) {
        binding.setDescription(description);
    }

    /**
     * Sets the description from HTML text; null or empty text is ignored.
     *
     * @param description HTML text
     */
    public void setDescription(String description) {
        if (StringUtils.isNullOrEmpty(description)) {
            // Ignoring empty text leaves any earlier description on screen rather than clearing
            // it.
            return;
        }
        setDescription(Html.fromHtml(description));
    }

    /**
     * Same setup-then-attributes order as the two-argument constructor, with a default style
     * attribute passed to the parent.
     */
    public TitleDescriptionContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
        applyAttrsIfAvailable(context, attrs);
    }
}
