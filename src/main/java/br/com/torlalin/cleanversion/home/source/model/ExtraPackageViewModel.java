package br.com.torlalin.cleanversion.home.source.model;

/**
 * Contract for the display strings, progress color and unlimited flag that are read from one extra
 * package.
 */
public interface ExtraPackageViewModel {
    String title();

    String usageData();

    String recurrentOrSingle();

    String updateDate();

    String remainingSize();

    int progressColor();

    boolean isUnlimitedPlan();

    String type();
}
