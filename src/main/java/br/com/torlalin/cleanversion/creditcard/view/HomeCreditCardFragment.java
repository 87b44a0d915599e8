/*
 * Shows the user's saved credit cards in a two-column grid and sends a tap either to a new-card
 * form or, for a saved card, to a payment summary. The bill payment and the card list arrive as
 * fragment arguments built by newInstance. They are read back in onCreate and passed to the
 * adapter when the view is created. The fragment registers itself as the adapter's listener. Both
 * follow-up screens are launched with request code CLOSE_ACTIVITY, so an OK result coming back
 * makes this fragment finish its host activity with OK as well.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.adapter.HomeCreditCardAdapter;
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.databinding.FragmentHomeCreditCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCreditCardFragment extends BaseFragment<FragmentHomeCreditCardBinding> implements HomeCreditCardAdapter.CreditCardListener {

    private static final String EXTRA_SUMMARY_BILL = "EXTRA_SUMMARY_BILL";
    private static final String CREDIT_CARD_LIST = "CREDIT_CARD_LIST";
    private static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    private static final int GRID_LAYOUT_COLUMNS = 2;
    private CreditCardPayment creditCardPayment;
    private List<CreditCardViewItem> creditCardViewItemList;
    private static final int CLOSE_ACTIVITY = 35;


    /**
     * The card list is copied into an ArrayList because Bundle.putParcelableArrayList only accepts
     * that type, which also means each CreditCardViewItem must be Parcelable.
     */
    public static HomeCreditCardFragment newInstance(CreditCardPayment creditCardPayment, List<CreditCardViewItem> creditCardViewItemList, String origin) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SUMMARY_BILL, creditCardPayment);
        bundle.putParcelableArrayList(CREDIT_CARD_LIST, new ArrayList<>(creditCardViewItemList));
        bundle.putString(EXTRA_ORIGIN, origin);

        HomeCreditCardFragment fragment = new HomeCreditCardFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments must have been set through newInstance. The payment is read before
        // trackEventScreen because that method reads the payment's origin.
        creditCardPayment = (CreditCardPayment) bundle.get(EXTRA_SUMMARY_BILL);
        creditCardViewItemList = bundle.getParcelableArrayList(CREDIT_CARD_LIST);
        trackEventScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CLOSE_ACTIVITY result with RESULT_OK closes the host and passes OK on to whatever
        // started it. A cancel or any other request code leaves the card list on screen.
        if (requestCode == CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            FragmentActivity host = getActivity();
            if (host != null) {
                host.setResult(Activity.RESULT_OK);
                host.finish();
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The grid is built here, after the base class has produced the view, rather than in
        // onViewCreated, which adds nothing beyond its parent.
        setupView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupView() {
        showListOfCreditCards(creditCardViewItemList);
    }

    private void showListOfCreditCards(List<CreditCardViewItem> creditCardViewItemList) {
        // Fixed size is declared because items changing does not resize the list itself, letting
        // the RecyclerView skip full re-layouts.
        binding.crediCardRecyclerview.setHasFixedSize(true);
        FragmentActivity context = getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, GRID_LAYOUT_COLUMNS);
        binding.crediCardRecyclerview.setLayoutManager(gridLayoutManager);
        HomeCreditCardAdapter adapter = new HomeCreditCardAdapter(creditCardViewItemList);
        adapter.setCreditCardListener(this);
        binding.crediCardRecyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_credit_card;
    }

    @Override
    public void onClickAddCreditCard() {
        CreditCardFormActivity.start(getActivity(), creditCardPayment, CLOSE_ACTIVITY);
    }

    @Override
    public void onClickCreditCard(CreditCardViewItem creditCard) {
        // The chosen card is written into this fragment's own payment object before it is passed
        // on. It therefore stays set if the user comes back and then adds a new card instead.
        creditCardPayment.setCreditCard(creditCard.getCreditCard());
        PaymentResumeSavedCreditCardActivity.start(getActivity(), creditCardPayment, CLOSE_ACTIVITY);
    }

    private void trackEventScreen(){
        // Skipped when the fragment has no Context, because the analytics instance is obtained
        // from one.
        if (getContext() != null) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("billing", creditCardPayment.getOrigin());
            OneShotAnalytics.getInstance(getContext()).tagEvent("OneShot: CreditCardSelectionScreen View", eventData);
        }
    }
}
