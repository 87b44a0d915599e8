/*
 * Drives the form where the user enters bank details for automatic debit. The presenter registers
 * itself with the view on construction, and start lists the main banks from the AutoDebitInfo it
 * was given. requestAutomaticDebit builds a SetAutoDebitRequest and sends it asynchronously
 * through the repository's service. The reply is sorted into success, a server-side refusal or a
 * transport failure, each sent to its own view method.
 */
package br.com.torlalin.cleanversion.automaticdebit.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitFormContract;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitResult;
import br.com.torlalin.cleanversion.automaticdebit.model.SetAutoDebitRequest;
import br.com.torlalin.cleanversion.payment.PaymentRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutomaticDebitFormPresenter implements AutomaticDebitFormContract.Presenter {

	private final AutomaticDebitFormContract.View mView;
	private final AutoDebitInfo debitInfo;
	private PaymentRepository repository;

	public AutomaticDebitFormPresenter(@NonNull AutomaticDebitFormContract.View view, AutoDebitInfo info) {
		// Falls back to a new PaymentRepository; the three-argument form lets another repository
		// be supplied.
		this(view, info, new PaymentRepository());
	}

	public AutomaticDebitFormPresenter(AutomaticDebitFormContract.View view, AutoDebitInfo info, PaymentRepository repository) {
		mView = view;
		// Called before debitInfo and repository are assigned, so a view that calls back into the
		// presenter inside setPresenter sees them unset.
		mView.setPresenter(this);
		debitInfo = info;
		this.repository = repository;
	}

	@Override
	public void start() {
		mView.showMainBanksList(debitInfo.getMainBanks());
	}

	@Override
	public void requestAutomaticDebit(String bankId, String agencyId, String accountNumber, String accountDigit) {

		SetAutoDebitRequest setAutoDebitRequest = getSetAutoDebitRequest(bankId, agencyId, accountNumber, accountDigit);

		repository.get().requestAutomaticDebit(setAutoDebitRequest)
				.enqueue(new Callback<AutoDebitResult>() {

					@Override
					public void onResponse(Call<AutoDebitResult> call, Response<AutoDebitResult> response) {

						// A null response ends handling without notifying the view.
						if (response == null) {
							return;
						}

						// Success needs an HTTP success code, a body and a "set" value of exactly
						// TRUE. For example, a 200 reply whose "set" is null goes to
						// onAutomaticDebitError.
						if (response.isSuccessful() && response.body() != null
								&& Boolean.TRUE.equals(response.body().getSuccess())) {
							mView.onAutomaticDebitSet(response.body());
						} else {
							// The body passed here is null when the server sent none, such as on
							// an HTTP error code.
							mView.onAutomaticDebitError(response.body());
						}
					}

					@Override
					public void onFailure(Call<AutoDebitResult> call, Throwable t) {
						mView.failure();
					}
				});
	}

	private SetAutoDebitRequest getSetAutoDebitRequest(String bankId, String agencyId, String accountNumber, String accountDigit) {

		// When the repository reports a test run, the request is sent with a null body object.
		if (repository.isRunningTest()) {
			return null;
		}
		return new SetAutoDebitRequest()
				.setBankId(bankId)
				.setAgencyId(agencyId)
				.setAccountNumber(accountNumber)
				.setAccountDigit(accountDigit);
	}


	@Override
	public void showBanksList() {
		mView.openBankList();
	}

}
