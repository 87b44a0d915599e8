/*
 * Chainable settings read by CustomPopupFragmentDialog. Each setter returns this, so calls such as
 * new PopupConfig().setTitle(t).setContent(holder) chain. Resource and color fields are boxed
 * Integers so that null means unset. The dialog applies icon, header drawable and header color
 * only when non-null, with the drawable winning over the color.
 */
package br.com.torlalin.cleanversion.base.popup;

import br.com.torlalin.cleanversion.base.PopupButton;

import java.util.ArrayList;
import java.util.List;

public class PopupConfig {

    private String title;
    private String subTitle;
    /**
     * icon and headerDrawable hold drawable resource ids; headerColor holds a color value passed
     * to setBackgroundColor.
     */
    private Integer icon;
    private Integer headerDrawable;
    private Integer headerColor;
    private ContentHolder content;
    private String message;
    private List<PopupButton> buttons = new ArrayList<>();
    private Integer statusBarColor;

    public String getTitle() {
        return title;
    }

    public PopupConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public PopupConfig setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public Integer getIcon() {
        return icon;
    }

    /**
     * The int setters box their argument, so once set, these fields cannot be reset to null
     * through them.
     */
    public PopupConfig setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public Integer getHeaderColor() {
        return headerColor;
    }

    public PopupConfig setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
        return this;
    }

    public Integer getHeaderDrawable() {
        return headerDrawable;
    }

    public PopupConfig setHeaderDrawable(int headerDrawable) {
        this.headerDrawable = headerDrawable;
        return this;
    }

    public ContentHolder getContent() {
        return content;
    }

    /**
     * The holder attaches the body views and receives cancel; the dialog skips the body when this
     * is null.
     */
    public PopupConfig setContent(ContentHolder content) {
        this.content = content;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PopupConfig setMessage(String message) {
        this.message = message;
        return this;
    }

    public Integer getStatusBarColor() {
        return statusBarColor;
    }

    public PopupConfig setStatusBarColor(Integer statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }
}
