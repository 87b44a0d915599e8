/*
 * Maps a package's type string to a view model and to a key string. Data, sms and voice are
 * matched exactly, and every other type falls back to the DDD variant in both methods. The two
 * switches must stay in step so each package gets a matching view model and key.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.content.Context;

public class ExtraPackageFactory {

    private static final String DATA = "data";
    private static final String SMS = "sms";
    private static final String VOICE = "voice";

    private ExtraPackageFactory() {}

    public static ExtraPackageViewModel getExtraPackage(Context context,
                                                        ExtraPackage extraPackage) {
        // A switch on a String throws NullPointerException when getType returns null, so the type
        // must be set before either method is called.
        switch (extraPackage.getType()) {
            case DATA: return new ExtraPackageViewModelData(context, extraPackage);
            case SMS: return new ExtraPackageViewModelSMS(context, extraPackage);
            case VOICE: return new ExtraPackageViewModelVoice(context, extraPackage);
        }
        return new ExtraPackageViewModelDDD(context, extraPackage);
    }

    public static String getExtraPackageFF(ExtraPackage extraPackage) {
        switch (extraPackage.getType()) {
            case DATA: return "home.extrapackages.data";
            case SMS: return "home.extrapackages.sms";
            case VOICE: return "home.extrapackages.voice";
        }
        return "home.extrapackages.ddd";
    }
}
