/*
 * Fragment that renders one ExtraPackageService. makeForService stores the service in the
 * arguments bundle, and onViewCreated reads it back and passes it, with this fragment as the view,
 * to a new AdditionalServicePresenter. The presenter then calls the display methods, which write
 * the image, four description containers and the notes text through the view binding. Missing or
 * wrongly typed arguments are replaced by an empty service object, so the presenter is always
 * given a service.
 */
package br.com.torlalin.cleanversion.combooffers.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.combooffers.contracts.AdditionalServiceContract;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.combooffers.presenters.AdditionalServicePresenter;
import br.com.torlalin.cleanversion.databinding.FragmentAdditionalServiceBinding;

import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class AdditionalServiceFragment extends BaseFragment<FragmentAdditionalServiceBinding> implements AdditionalServiceContract.View {
    /**
     * The same key is read by AdditionalServiceActivity from its intent, so the activity and the
     * fragment share one name for the service payload.
     */
    public static final String ARG_DESCRIPTION_BUNDLE = "arg.description.bundle";
    private AdditionalServiceContract.Presenter presenter;

    /**
     * Use this factory rather than the constructor, because getDescription only finds the service
     * in the arguments bundle set here.
     */
    public static AdditionalServiceFragment makeForService(ExtraPackageService description) {
        final AdditionalServiceFragment fragment = new AdditionalServiceFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(AdditionalServiceFragment.ARG_DESCRIPTION_BUNDLE, description);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created here rather than in onCreate because its display callbacks
        // write to the binding, which needs the created view.
        presenter = createPresenter();
        presenter.viewStarted(this, getDescription());
    }

    private AdditionalServiceContract.Presenter createPresenter() {
        return new AdditionalServicePresenter();
    }

    /**
     * Both a missing arguments bundle and a value that is not an ExtraPackageService give an empty
     * service, so the presenter never receives null from this method.
     */
    private ExtraPackageService getDescription() {
        if (getArguments() == null) {
            return ExtraPackageService.makeEmpty();
        }

        Serializable serializable = getArguments().getSerializable(ARG_DESCRIPTION_BUNDLE);
        if (serializable instanceof ExtraPackageService) {
            return ((ExtraPackageService) serializable);
        } else {
            return ExtraPackageService.makeEmpty();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_additional_service;
    }


    @Override
    public void displayImage(int imageResId) {
        // A resource id of 0 means no image; returning early leaves the image view as the layout
        // defines it instead of asking Picasso to load id 0.
        if ( imageResId == 0 ) {
            return;
        }

        Context context = getContext();
        // Picasso loads the drawable resource and sets it on the image view from the binding.
        Picasso.with(context)
               .load(imageResId)
               .into(binding.imageViewService);
    }

    @Override
    public void displayWhatIs(String description) {
        binding.containerWhatIs.setDescription(description);
    }

    @Override
    public void displayHowToContract(String description) {
        binding.containerHowToContract.setDescription(description);
    }

    @Override
    public void displayHowToUse(String description) {
        binding.containerHowToUse.setDescription(description);
    }

    @Override
    public void displayHowToCancel(String description) {
        binding.containerHowToCancel.setDescription(description);
    }

    @Override
    public void displayNotes(@NonNull String notes) {
        binding.textNotes.setText(notes);
    }

}
