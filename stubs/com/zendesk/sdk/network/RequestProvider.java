// Stand-in for the Zendesk Support SDK's request provider: keeps each ticket created in memory, in order, and answers with success; sends nothing over a network.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class RequestProvider {

    private final List<CreateRequest> createdRequests = new ArrayList<>();

    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        synchronized (createdRequests) {
            createdRequests.add(request);
        }
        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    public List<CreateRequest> getCreatedRequests() {
        synchronized (createdRequests) {
            return new ArrayList<>(createdRequests);
        }
    }
}
