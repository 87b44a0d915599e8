/*
 * Supplies change-plan fragments with a lazily injected ChangePlanAnalytics and an origin string
 * taken from the host context, which must implement OriginProvider; onAttach captures that
 * provider, so getOrigin works only after attachment.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.analytics.OriginProvider;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanAnalytics;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class BaseChangePlanOriginFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    protected Lazy<ChangePlanAnalytics> mixPanelAnalytics = KoinJavaComponent.inject(ChangePlanAnalytics.class);

    private OriginProvider originProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOriginProvider(context);
    }

    /**
     * The cast failure is rethrown with the concrete fragment class named, so a host lacking
     * OriginProvider fails as soon as the fragment attaches.
     */
    private void initOriginProvider(Context context) {
        try {
            originProvider = (OriginProvider) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getClass().toString() + " must implement OriginProvider");
        }
    }

    protected String getOrigin() {
        return originProvider.getOrigin();
    }
}
