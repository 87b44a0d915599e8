/*
 * Pairs a view that shows a toolbar, loading state, an error or a web page loaded with extra
 * request headers with a presenter that starts that load and can cancel pending requests.
 */
package br.com.torlalin.cleanversion.pointsservice.contract;

import java.util.Map;

public interface PointServiceContract {

    interface View {
        void onLoadToolbar();

        void onShowLoading();

        void onLoadWebView(String url, Map<String, String> header);

        void onHideLoading();

        void displayError();

        PointServiceContract.Presenter createPresenter();
    }

    interface Presenter {

        void start();

        View getView();

        void cancelAllRequests();
    }
}
