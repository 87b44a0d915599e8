/*
 * Retrofit interface for the extra-packages services, all built on the shared VERSION segment. It
 * covers balance, eligibility, offers, one-shot and recurring applicability, contracted packages,
 * and buying or cancelling a package. The data-specific methods use a fixed "data" path segment
 * and return their own response types. The general methods take the package type as a {type} path
 * segment.
 */
package br.com.torlalin.cleanversion.extrapackages.source;

import br.com.torlalin.cleanversion.extrapackages.source.model.DataPackagesBundleResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.EligibleResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesActiveResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraInternetResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraPackagesResponse;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ServicesEndpoint {

    /**
     * Changing this constant moves every path in the interface to the new version at once.
     */
    String VERSION = "v.1.3";

    /**
     * Unlike the other paths, these two have no leading slash, so Retrofit resolves them relative
     * to the base URL's path rather than from the host root.
     */
    @GET("services/" + VERSION + "/balance")
    Call<List<ExtraPackage>> extraPackages();

    @GET("services/" + VERSION + "/eligible")
    Call<EligibleResponse> requestEligible();

    @GET("/services/" + VERSION + "/data/offers")
    Call<DataPackagesBundleResponse> requestBundles();

    /**
     * Overloads the fixed data variant above; a type value of "data" would request the same path,
     * but its body would be read as ExtraPackagesBundleResponse.
     */
    @GET("/services/" + VERSION + "/{type}/offers")
    Call<ExtraPackagesBundleResponse> requestBundles(@Path("type") String type);

    /**
     * The Path value is substituted into {type}; for example "sms" would give
     * /services/v.1.3/sms/oneshot/applicable.
     */
    @GET("/services/" + VERSION + "/{type}/oneshot/applicable")
    Call<PickExtraPackagesResponse> oneshotApplicable(@Path("type") String packageType);

    @GET("/services/" + VERSION + "/data/oneshot/applicable")
    Call<PickExtraInternetResponse> oneshotApplicable();

    @GET("/services/" + VERSION + "/{type}/recurring/applicable")
    Call<PickExtraPackagesResponse> recurringApplicable(@Path("type") String packageType);

    @GET("/services/" + VERSION + "/data/recurring/applicable")
    Call<PickExtraInternetResponse> recurringApplicable();

    @GET("/services/" + VERSION + "/contracted")
    Call<ExtraPackagesActiveResponse> requestExtraPackagesActive();

    /**
     * Data-only purchase: "data" is fixed in the path, so only the two codes are supplied.
     */
    @PUT("/services/" + VERSION + "/data/apply/{spcode}/{sncode}")
    Call<PackageOperationResponse> buyPackage(
            @Path("spcode") String spcode,
            @Path("sncode") String sncode);

    @PUT("/services/" + VERSION + "/{type}/apply/{spcode}/{sncode}")
    Call<PackageOperationResponse> buyPackage(
            @Path("type") String packageType,
            @Path("spcode") String spcode,
            @Path("sncode") String sncode);

    /**
     * Uses the same path shape as buyPackage, with "cancel" in place of "apply".
     */
    @PUT("/services/" + VERSION + "/{type}/cancel/{spcode}/{sncode}")
    Call<PackageOperationResponse> cancelPackage(
            @Path("type") String packageType,
            @Path("spcode") String spcode,
            @Path("sncode") String sncode);

}
