/*
 * Builds an authenticated web page request for the view. On start it reads the stored access token
 * and the session phone number, and if both are present it hands the view a URL carrying the phone
 * number plus a header map holding the token. If either one is null or empty, the view is told to
 * show an error instead. The two repositories are used only to cancel their requests, and nothing
 * here issues requests through them.
 */
package br.com.torlalin.cleanversion.pointsservice.presenter;

import android.content.Context;
import android.util.Log;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.pointsservice.contract.PointServiceContract;
import br.com.torlalin.cleanversion.pointsservice.repository.PointsServiceRepository;
import br.com.torlalin.cleanversion.shared.repositories.userinfo.UserInfoRepository;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PointsServicePresenter implements PointServiceContract.Presenter {

    private PointServiceContract.View view;
    private PointsServiceRepository pointsServiceRepository;
    private UserInfoRepository userInfoRepository;

    /**
     * This constructor builds default repositories, and the three-argument one lets callers supply
     * their own.
     */
    public PointsServicePresenter(PointServiceContract.View view) {
        this(view, new PointsServiceRepository(), new UserInfoRepository());
    }

    public PointsServicePresenter(PointServiceContract.View view, PointsServiceRepository pointsServiceRepository,
                                  UserInfoRepository userInfoRepository) {
        this.view = view;
        this.pointsServiceRepository = pointsServiceRepository;
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    public void start() {
        loadVASIntoWebview();
    }

    private void loadVASIntoWebview() {
        // With no view attached, the load is skipped and nothing is reported.
        if (getView() == null) {
            return;
        }
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        String accessToken = AccessTokenConfig.getAccessToken();
        String phoneNumber = SessionUtils.getPhoneNumber(context);
        if(StringUtils.isNullOrEmpty(accessToken) || StringUtils.isNullOrEmpty(phoneNumber)) {
            getView().displayError();
        } else {
            Map<String, String> authHeaders = createAuthHeader(accessToken);
            String vasURLWithParams = createVasUrlWithParams(phoneNumber);
            Log.d("URL_VAS", vasURLWithParams);
            getView().onLoadWebView(vasURLWithParams, authHeaders);
        }
    }

    private Map<String, String> createAuthHeader(String accessToken) {
        Map<String, String> header = new HashMap<>();
        // The token is used as the whole Authorization value, with no scheme prefix added.
        header.put("Authorization", accessToken);
        return header;
    }

    private String createVasUrlWithParams(String phoneNumber) {
        // Fills a fixed base address with msisdn set to 55 followed by the phone number, plus a
        // fixed atendente value. For example, phone 11987654321 gives msisdn=5511987654321.
        return String.format("%s?msisdn=55%s&atendente=%s",
                                "https://mobileapp.example/sva/servicesPortal",
                                phoneNumber,
                                "MEUNEXTELAPP");
    }

    @Override
    public PointServiceContract.View getView() {
        return view;
    }

    @Override
    public void cancelAllRequests() {
        // Cancels on both repositories, the points one first.
        pointsServiceRepository.cancelAllRequests();
        userInfoRepository.cancelAllRequests();
    }
}
