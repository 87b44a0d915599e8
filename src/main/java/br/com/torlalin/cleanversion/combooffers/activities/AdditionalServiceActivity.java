/*
 * Shows the detail screen for one extra package service passed in the intent as a serializable
 * extra under the fragment's argument key. It sets the title from the service name, hosts an
 * AdditionalServiceFragment built from the same object in the frame container, and tags an
 * analytics view event with the name. Without that extra it shows a toast and closes at once.
 */
package br.com.torlalin.cleanversion.combooffers.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.combooffers.analytics.ComboOffersAnalytics;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.combooffers.repositories.ExtraPackageServiceRepository;
import br.com.torlalin.cleanversion.databinding.ActivityAdditionalServiceBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AdditionalServiceActivity extends BaseActivity<ActivityAdditionalServiceBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_additional_service);

        final Toolbar toolbar = findViewById(R.id.toolbar);

        setupToolbar(toolbar);

        // The service extra is required to build the fragment, so its absence ends the screen
        // right after the toast instead of showing an empty page.
        if (getIntent().hasExtra(AdditionalServiceFragment.ARG_DESCRIPTION_BUNDLE)) {
            // The cast assumes the extra holds an ExtraPackageService; the title, the fragment and
            // the analytics event all read this one object.
            ExtraPackageService serviceDescription = (ExtraPackageService) getIntent().getSerializableExtra(AdditionalServiceFragment.ARG_DESCRIPTION_BUNDLE);

            adjustTitle(serviceDescription.getName());
            addFragment(serviceDescription);
            sendEvent(serviceDescription.getName());
        } else {
            Toast.makeText(this, "Serviço não informado!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * Falls back to the generic description title when the name is null or empty, so a service
     * named "" still gets a readable title.
     */
    private void adjustTitle(String serviceName) {
        if (StringUtils.isNullOrEmpty(serviceName)) {
            setTitle(R.string.additional_service_description);
        } else {
            setTitle(serviceName);
        }
    }

    private void addFragment(ExtraPackageService description) {
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), AdditionalServiceFragment.makeForService(description), R.id.frame);
    }

    private ExtraPackageService mockServiceDescription() {
        ExtraPackageServiceRepository repository = new ExtraPackageServiceRepository(this);

        return repository.findAllServices().get(5);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_additional_service;
    }


    /**
     * Tags "Packages: DisclaimerService View" with the service name under the "Service" key; a
     * null name is still put into the map.
     */
    private void sendEvent(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("Service", name);
        ComboOffersAnalytics.getInstance(getApplicationContext()).tagEvent("Packages: DisclaimerService View"
                , params);
    }
}
