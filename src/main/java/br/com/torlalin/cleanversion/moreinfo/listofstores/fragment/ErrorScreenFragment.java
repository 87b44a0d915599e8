/*
 * Error screen that, once its view exists, wires the back-home and try-again buttons through the
 * bindings inherited from ErrorFragment; newInstance takes no arguments.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.fragment.ErrorFragment;

public class ErrorScreenFragment extends ErrorFragment {


    public static ErrorScreenFragment newInstance() {
        return new ErrorScreenFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindBtnBackHome();
        bindBtnTryAgain();
    }
}
