/*
 * Serializable detail record for one extra service: icon and logo resource ids, name, summary,
 * icon URL and text sections. It is built only through the nested Builder, which starts every
 * string at "" and both ids at 0. A static data-binding adapter loads the icon URL into an
 * ImageView with Picasso.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class ExtraPackageService implements Serializable {

    private int iconId;
    private int logoId;
    private String name;
    private String summary;
    private String iconUrl;
    private String whatIs;
    private String howToContract;
    private String howToUse;
    private String howToCancel;
    private String notes;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWhatIs() {
        return whatIs;
    }

    public String getHowToContract() {
        return howToContract;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getHowToUse() {
        return howToUse;
    }

    public String getHowToCancel() {
        return howToCancel;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Uses the Builder defaults unchanged, so every string is "" and both ids are 0.
     */
    public static ExtraPackageService makeEmpty() {
        return Builder.newInstance().build();
    }

    /**
     * Data binding calls this for any view attribute named iconUrl, passing the bound string.
     */
    @BindingAdapter("iconUrl")
    public static void loadImage(ImageView view, String imageUrl) {
        // Null or whitespace-only URLs are turned into null before being handed to Picasso, so "
        // " and "" are treated the same as a missing URL.
        Picasso.with(view.getContext())
                .load(imageUrl == null || imageUrl.trim().isEmpty() ? null : imageUrl)
                .into(view);
    }

    /**
     * Collects values through chained setters and copies them into a fresh instance on build();
     * fields left unset keep the defaults below.
     */
    public final static class Builder {
        private int iconId;
        private int logoId;
        /**
         * Copied into the built object's iconUrl field; the builder names it imageUrl.
         */
        private String imageUrl = "";
        private String name = "";
        private String summary = "";
        private String whatIs = "";
        private String howToContract = "";
        private String howToUse = "";
        private String howToCancel = "";
        private String notes = "";

        /**
         * Private, so newInstance is the only way to obtain a builder.
         */
        private Builder() {
        }

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder logoId(int logoId) {
            this.logoId = logoId;
            return this;
        }

        /**
         * Passing null here replaces the "" default, so the built object can still hold null.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder whatIs(String whatIs) {
            this.whatIs = whatIs;
            return this;
        }

        public Builder howToContract(String howToContract) {
            this.howToContract = howToContract;
            return this;
        }

        public Builder howToUse(String howToUse) {
            this.howToUse = howToUse;
            return this;
        }

        public Builder howToCancel(String howToCancel) {
            this.howToCancel = howToCancel;
            return this;
        }

        public Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        public ExtraPackageService build() {
            ExtraPackageService extraPackageService = new ExtraPackageService();
            extraPackageService.iconUrl = imageUrl;
            extraPackageService.name = name;
            extraPackageService.iconId = iconId;
            extraPackageService.logoId = logoId;
            extraPackageService.summary = summary;
            extraPackageService.whatIs = whatIs;
            extraPackageService.howToUse = howToUse;
            extraPackageService.howToContract = howToContract;
            extraPackageService.howToCancel = howToCancel;
            extraPackageService.notes = notes;
            return extraPackageService;
        }
    }

}
