/*
 * Loads pages of protocols through the repository's endpoint, turns each page into a flat list of
 * day headers and protocol rows, and hands that list to the view. The cursor and the hasMorePages
 * flag persist between calls, and each delivered page replaces them. Once the cursor comes back
 * null or empty, later fetches skip the network and post an empty list instead. Server errors and
 * transport failures both go to loadProtocolsError.
 */
package br.com.torlalin.cleanversion.protocols.presenter;

import android.os.Handler;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.customer.source.CustomerEndpoint;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.protocols.contract.MyProtocolsContract;
import br.com.torlalin.cleanversion.protocols.model.ProtocolsResult;
import br.com.torlalin.cleanversion.protocols.model.UserProtocol;
import br.com.torlalin.cleanversion.protocols.view.DateProtocolItem;
import br.com.torlalin.cleanversion.protocols.view.ProtocolAdapterItem;
import br.com.torlalin.cleanversion.protocols.view.ProtocolItem;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProtocolsPresenter implements MyProtocolsContract.Presenter {
    private final MyProtocolsContract.View mView;
    private final CustomerRepository repository;
    private String cursor;
    private boolean hasMorePages = true;

    public MyProtocolsPresenter(@NonNull MyProtocolsContract.View mView, CustomerRepository repository) {
        this.mView = mView;
        // The presenter registers itself in the constructor, so the view already holds it before
        // start is called.
        this.mView.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
        fetchProtocols(null);
    }

    @Override
    public void fetchProtocols(String cursor) {
        if (!hasMorePages) {
            // Past the last page nothing is asked for; an empty page still ends the view's loading.
            new Handler().post(() -> mView.loadProtocols(new ArrayList<>()));
            return;
        }
        CustomerEndpoint endpoint = repository.get();
        // The request uses the cursor kept from the last converted page, which is null before any
        // page arrives.
        Call<ProtocolsResult> prot = endpoint.protocols(this.cursor);
        prot.enqueue(new Callback<ProtocolsResult>() {
            @Override
            public void onResponse(Call<ProtocolsResult> call, Response<ProtocolsResult> response) {
                if (response.isSuccessful()) {
                    // Conversion runs inside the delayed runnable, so cursor and hasMorePages
                    // change only when the page is delivered, five seconds after the response.
                    Runnable runnable = () -> mView.loadProtocols(convertItems(response.body()));
                    new Handler().postDelayed(runnable, 5000);
                } else {
                    mView.loadProtocolsError();
                }
            }

            @Override
            public void onFailure(Call<ProtocolsResult> call, Throwable t) {
                mView.loadProtocolsError();
            }
        });
    }

    private List<ProtocolAdapterItem> convertItems(ProtocolsResult protocolsResult) {
        cursor = protocolsResult.getCursor();
        // A null or empty cursor marks the last page.
        hasMorePages = cursor != null && !cursor.isEmpty();
        List<ProtocolAdapterItem> protocols = new ArrayList<>();
        Long lastDate = null;
        for (UserProtocol userProt : protocolsResult.getResult()) {
            Long date = DateUtils.startOfDay(userProt.getDate());
            // A header is added whenever an entry's day differs from the previous entry's day.
            // Entries dated A, A, B give header A, row, row, header B, row, so only adjacent
            // same-day entries share a header.
            if (lastDate == null || !lastDate.equals(date)) {
                protocols.add(new DateProtocolItem().setDate(date));
            }
            protocols.add(new ProtocolItem().setProtocol(userProt));
            lastDate = date;
        }
        return protocols;
    }
}
