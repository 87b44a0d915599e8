package br.com.torlalin.cleanversion.bill.view;

import android.view.View;

/**
 * Contract for popups split into a content view, a footer view and a typed view holder.
 */
public interface BasePopupView<T extends BasePopupView.ViewHolder> {

    View contentView();

    View footerView();

    T getViewHolder();

    class ViewHolder{
        ViewHolder() {}
    }
}
