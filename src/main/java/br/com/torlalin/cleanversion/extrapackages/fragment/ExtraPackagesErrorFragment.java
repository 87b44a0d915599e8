/*
 * Reuses the shared error fragment and, once its view exists, binds only the back-home and
 * try-again buttons that the base class provides.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.fragment.ErrorFragment;

public class ExtraPackagesErrorFragment extends ErrorFragment {

    public static ExtraPackagesErrorFragment newInstance() {

        return new ExtraPackagesErrorFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindBtnBackHome();
        bindBtnTryAgain();
    }
}
