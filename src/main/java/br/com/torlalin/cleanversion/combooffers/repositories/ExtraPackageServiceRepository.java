/*
 * Builds a fixed catalog of six extra-package service descriptions, using Android string resources
 * for the texts and drawable resource ids for the images, and looks entries up by display name.
 * The catalog is built lazily: findAllServices calls createServices on first use, and findByName
 * walks that same list, so the Context must be able to resolve resources whenever the first lookup
 * runs. Each repository instance keeps its own catalog, so a new instance rebuilds all six
 * entries.
 */
package br.com.torlalin.cleanversion.combooffers.repositories;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtraPackageServiceRepository {

    /**
     * Starts as an empty ArrayList and is replaced on first load by the fixed-size list from
     * Arrays.asList, which findAllServices returns directly, so callers that add or remove
     * elements get UnsupportedOperationException.
     */
    private List<ExtraPackageService> allServices;
    private Context context;

    public ExtraPackageServiceRepository(Context context) {
        this.allServices = new ArrayList<>();
        this.context = context;
    }

    /**
     * Emptiness marks the "not loaded" state; createServices always produces six entries, so the
     * catalog loads at most once per instance.
     */
    public List<ExtraPackageService> findAllServices() {
        if (allServices.isEmpty()) {
            createServices();
        }
        return allServices;
    }

    private void createServices() {
        // The order here is the order callers see and the order findByName scans, where the first
        // name match wins.
        allServices = Arrays.asList(
                clubeAmigo(),
                descomplica(),
                clubeRevistas(),
                playLivros(),
                jornaleiro(),
                bemCare()
        );
    }

    private ExtraPackageService clubeAmigo() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.ic_clube_amigo)
                .logoId(R.drawable.logo_clube_amigo)
                .name(getString(R.string.clube_amigo_name))
                .summary(getString(R.string.clube_amigo_summary))
                .whatIs(getString(R.string.clube_amigo_what_is))
                .howToContract(getString(R.string.clube_amigo_how_to_contract))
                .howToUse(getString(R.string.clube_amigo_how_to_use))
                .howToCancel(getString(R.string.clube_amigo_how_to_cancel))
                .notes(getString(R.string.clube_amigo_notes))
                .build();
    }

    private ExtraPackageService descomplica() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.ic_descomplica)
                .logoId(R.drawable.logo_descomplica)
                .name(getString(R.string.descomplica_name))
                .summary(getString(R.string.descomplica_summary))
                .whatIs(getString(R.string.descomplica_what_is))
                .howToContract(getString(R.string.descomplica_how_to_contract))
                .howToUse(getString(R.string.descomplica_how_to_use))
                .howToCancel(getString(R.string.descomplica_how_to_cancel))
                .notes(getString(R.string.descomplica_notes))
                .build();
    }

    private ExtraPackageService clubeRevistas() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.ic_clube_revistas)
                .logoId(R.drawable.logo_clube_revistas)
                .name(getString(R.string.clube_revistas_name))
                .summary(getString(R.string.clube_revistas_summary))
                .whatIs(getString(R.string.clube_revistas_what_is))
                .howToContract(getString(R.string.clube_revistas_how_to_contract))
                .howToUse(getString(R.string.clube_revistas_how_to_use))
                .howToCancel(getString(R.string.clube_revistas_how_to_cancel))
                .notes(getString(R.string.clube_revistas_notes))
                .build();
    }

    private ExtraPackageService playLivros() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.logo_play_livros)
                .logoId(R.drawable.logo_play_livros)
                .name(getString(R.string.play_livros_name))
                .summary(getString(R.string.play_livros_summary))
                .whatIs(getString(R.string.play_livros_what_is))
                .howToContract(getString(R.string.play_livros_how_to_contract))
                .howToUse(getString(R.string.play_livros_how_to_use))
                .howToCancel(getString(R.string.play_livros_how_to_cancel))
                .notes(getString(R.string.play_livros_notes))
                .build();
    }

    private ExtraPackageService jornaleiro() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.logo_jornaleiro)
                .logoId(R.drawable.logo_jornaleiro)
                .name(getString(R.string.jornaleiro_name))
                .summary(getString(R.string.jornaleiro_summary))
                .whatIs(getString(R.string.jornaleiro_what_is))
                .howToContract(getString(R.string.jornaleiro_how_to_contract))
                .howToUse(getString(R.string.jornaleiro_how_to_use))
                .howToCancel(getString(R.string.jornaleiro_how_to_cancel))
                .notes(getString(R.string.jornaleiro_notes))
                .build();
    }

    private ExtraPackageService bemCare() {
        return ExtraPackageService.Builder.newInstance()
                .iconId(R.drawable.logo_bem_care)
                .logoId(R.drawable.logo_bem_care)
                .name(getString(R.string.bem_care_name))
                .summary(getString(R.string.bem_care_summary))
                .whatIs(getString(R.string.bem_care_what_is))
                .howToContract(getString(R.string.bem_care_how_to_contract))
                .howToUse(getString(R.string.bem_care_how_to_use))
                .howToCancel(getString(R.string.bem_care_how_to_cancel))
                .notes(getString(R.string.bem_care_notes))
                .build();
    }

    /**
     * Texts come from the Context's current configuration, so the stored names, and what
     * findByName can match, follow the device language.
     */
    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * A null or empty name returns null without loading the catalog. Otherwise the method does an
     * exact, case-sensitive equals against each resolved name and returns null if nothing matches.
     * For example, "Descomplica" is found only if descomplica_name resolves to exactly that text.
     */
    public ExtraPackageService findByName(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            return null;
        }

        for (ExtraPackageService service : findAllServices()) {
            if (name.equals(service.getName())) {
                return service;
            }
        }
        return null;
    }
}
