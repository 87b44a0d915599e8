/*
 * Abstracts fetching the summarized bill list, handing a list to the success callback or running
 * the error callback.
 */
package br.com.torlalin.cleanversion.bill.v4.repository;

import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.util.SimpleCallback;

import java.util.List;

/**
 * Retrieves user bills.
 */
public interface UserBillsDataSource {

    void summarized(SimpleCallback<List<DetailedBill>> successCallback, Runnable errorCallback);

}
