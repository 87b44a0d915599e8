/*
 * Turns a list of service labels into catalog entries from ExtraPackageServiceRepository. Each
 * known label is translated into the display name that findByName matches. Two labels differ from
 * their names and are mapped explicitly.
 */
package br.com.torlalin.cleanversion.combooffers.utils;

import android.content.Context;

import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.combooffers.repositories.ExtraPackageServiceRepository;

import java.util.ArrayList;
import java.util.List;

public class ExtraPackagesServicesUtils {

    /**
     * Each label constant is the incoming text, and the matching _NAME constant is the display
     * name it must resolve to.
     */
    private static final String CLUBE_DESCONTO_AMIGO = "Clube Desconto Amigo";
    private static final String CLUBE_DESCONTO_AMIGO_NAME = "Clube desconto amigo!";
    private static final String DESCOMPLICA = "Descomplica";
    private static final String CLUBE_REVISTAS = "Clube de Revistas";
    private static final String PLAY_LIVROS = "Playlivros";
    private static final String JORNALEIRO = "Jornaleiro";
    private static final String BEM_CARE = "Bem Care";
    private static final String BEM_CARE_NAME = "Bem.Care";

    /**
     * Keeps input order. The list and its elements must be non-null, because a switch on a null
     * String throws NullPointerException. Unknown labels are skipped, while a known label whose
     * name finds no match adds a null entry.
     */
    public static List<ExtraPackageService> parseServiceList(Context context, List<String> services) {
        List<ExtraPackageService> extraPackages = new ArrayList<>();

        for (String service : services) {
            addServiceForLabel(context, extraPackages, service);
        }

        return extraPackages;
    }

    private static void addServiceForLabel(Context context, List<ExtraPackageService> extraPackages, String service) {
        // A fresh repository is built per label, so the six-entry catalog is recreated for every
        // label processed.
        ExtraPackageServiceRepository repository = new ExtraPackageServiceRepository(context);

        switch (service) {
            case CLUBE_DESCONTO_AMIGO:
                extraPackages.add(repository.findByName(CLUBE_DESCONTO_AMIGO_NAME));
                break;
            case DESCOMPLICA:
                extraPackages.add(repository.findByName(DESCOMPLICA));
                break;
            case CLUBE_REVISTAS:
                extraPackages.add(repository.findByName(CLUBE_REVISTAS));
                break;
            case PLAY_LIVROS:
                extraPackages.add(repository.findByName(PLAY_LIVROS));
                break;
            case JORNALEIRO:
                extraPackages.add(repository.findByName(JORNALEIRO));
                break;
            case BEM_CARE:
                extraPackages.add(repository.findByName(BEM_CARE_NAME));
                break;
        }
    }
}
