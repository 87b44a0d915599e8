/*
 * Declares the Retrofit HTTP calls for extra-package services. They list applicable one-shot and
 * recurring packages, buy and cancel a package, and fetch contracted packages, offers, balance and
 * eligibility. Each method returns an unexecuted Call that the caller must run.
 */
package br.com.torlalin.cleanversion.combooffers.repositories;

import br.com.torlalin.cleanversion.combooffers.models.EligibleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesActiveResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ServicesEndpoint {
    /**
     * Most paths use this prefix, but buyPackage and requestBundles hard-code v.1.5 in their
     * paths.
     */
    String VERSION = "v.1.4";

    @GET("/services/" + VERSION + "/{type}/oneshot/applicable")
    Call<PickExtraResponse> oneshotApplicable(@Path("type") String type);

    /**
     * The overloads without a type parameter are fixed to the "data" segment, so calling them is
     * the same as passing "data" to the typed variant.
     */
    @GET("/services/" + VERSION + "/data/oneshot/applicable")
    Call<PickExtraResponse> oneshotApplicable();

    @GET("/services/" + VERSION + "/data/recurring/applicable")
    Call<PickExtraResponse> recurringApplicable();

    @GET("/services/" + VERSION + "/{type}/recurring/applicable")
    Call<PickExtraResponse> recurringApplicable(@Path("type") String type);

    @PUT("/services/v.1.5/data/apply/{spcode}/{sncode}")
    Call<PackageOperationResponse> buyPackage(@Path("spcode") String spcode, @Path("sncode") String sncode);

    @PUT("/services/v.1.5/{type}/apply/{spcode}/{sncode}")
    Call<PackageOperationResponse> buyPackage(@Path("type") String type, @Path("spcode") String spcode, @Path("sncode") String sncode);

    @PUT("/services/" + VERSION + "/{type}/cancel/{spcode}/{sncode}")
    Call<PackageOperationResponse> cancelPackage(@Path("type") String type, @Path("spcode") String spcode, @Path("sncode") String sncode);

    @GET("/services/" + VERSION + "/contracted")
    Call<ExtraPackagesActiveResponse> requestExtraPackagesActive();

    @GET("/services/v.1.5/{type}/offers")
    Call<ExtraPackagesBundleResponse> requestBundles(@Path("type") String type);

    /**
     * These two paths lack a leading slash, so Retrofit resolves them relative to the base URL's
     * path, while the slash-prefixed paths replace that path.
     */
    @GET("services/" + VERSION + "/balance")
    Call<List<ExtraPackage>> extraPackages();

    @GET("services/" + VERSION + "/eligible")
    Call<EligibleResponse> requestEligible();
}
