/*
 * Holds the help-center base URLs and article path pieces. currentFaqUrl picks one of the two base
 * URLs from the faq.new.url feature flag.
 */
package br.com.torlalin.cleanversion.faq;

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

class FAQConstants {

    private static final String URL_FAQ_LEGACY = "https://help-legacy.example/";
    private static final String URL_FAQ_NEW = "https://www.help-new.example/categoria/para-voce-e-sua-familia/produto/";

    static final String URL_PATH_ARTICLES = "articles/";
    static final String URI_ARTICLE_HOW_TO_REACTIVATE_LINE = "360018373372-Como-fa%C3%A7o-para-reativar-minha-linha-que-foi-suspensa--";

    /**
     * The flag is read on every call rather than cached, so a flag change affects the next caller.
     */
    public static String currentFaqUrl() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("faq.new.url") ? URL_FAQ_NEW : URL_FAQ_LEGACY;
    }
}
