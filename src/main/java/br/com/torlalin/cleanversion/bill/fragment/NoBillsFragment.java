/*
 * Shows the empty state when there are no bills. It inflates the no-bills layout, makes its home
 * button finish the hosting activity, and records an analytics event once the view has been
 * created.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;

public class NoBillsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View noBillsView = inflater.inflate(R.layout.no_bills_fragment, container, false);

        Button closeFragment = noBillsView.findViewById(R.id.home_button);
        closeFragment.setOnClickListener(v -> getActivity().finish());

        return noBillsView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracked in onViewCreated, so every new view, including one created after recreation,
        // records the event again.
        BillGATrack.track("fatura_digital", "sem_faturas");
    }
}
