/*
 * Fixed catalogue of partner services, each constant bundling a display name with an icon drawable
 * and a logo drawable resource from R. Callers read the name and icon through the getters. The
 * constants are fixed at class load, so adding a service means adding a constant here with both
 * drawables.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import br.com.torlalin.cleanversion.R;

public enum ComboOffersService {

    CLUBE_AMIGO("Clube Desconto Amigo",
            R.drawable.ic_clube_amigo,
            R.drawable.logo_clube_amigo),

    DESCOMPLICA("Descomplica",
            R.drawable.ic_descomplica,
            R.drawable.logo_descomplica),

    CLUBE_REVISTAS("Clube de Revistas",
            R.drawable.ic_clube_revistas,
            R.drawable.logo_clube_revistas),

    PLAYLIVROS("Playlivros",
            R.drawable.ic_playlivros,
            R.drawable.logo_play_livros),

    JORNALEIRO("Jornaleiro",
            R.drawable.ic_jornaleiro,
            R.drawable.logo_jornaleiro),

    BEM_CARE("Bem Care",
            R.drawable.ic_bem_care_temp,
            R.drawable.logo_bem_care);

    /**
     * Display text shown as given, independent of the enum constant's own name(); for example
     * CLUBE_AMIGO returns "Clube Desconto Amigo".
     */
    private String name;
    private int iconId;
    private int logoId;

    /**
     * Enum constructors run once per constant when the enum class is first loaded.
     */
    ComboOffersService(String name, int iconId, int logoId) {
        this.name = name;
        this.iconId = iconId;
        this.logoId = logoId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
