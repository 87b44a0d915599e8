/*
 * Third link of the default chain: names in its list are validated by
 * ServerCloneNonPJFeatureFlagValidator, which applies the non-PJ check and then the remote check.
 * Other names move on to ServerCloneNonPJDefaultFeatureFlagChecker.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.ServerCloneNonPJFeatureFlagValidator;

import java.util.Arrays;
import java.util.List;

public class ServerCloneNonPJFeatureFlagChecker extends FeatureFlagCheckerChain {

    /**
     * A linear contains scan over this list decides membership, and a name listed here is never
     * seen by later checkers. Moving a name between lists therefore changes its validators:
     * "home.offers" gets NonPJValidator plus RemoteFFValidator here, but would get only the remote
     * check if absent.
     */
    private List<String> serverCloneFeatures = Arrays.asList(
            "onmenu.portability.visibility",
            "notification.portability.visibility",
            "trustfulreactivation.new",
            "bill.payment.creditcard",
            "home.extrapackages",
            "packages.cancel.and",
            "pay.creditcard.button",
            "welcome.reactnative",
            "creditcard.reactnative",
            "home.offers",
            "extrapackages.offers",
            "second.copy.invoice",
            "second.copy.invoice.xb",
            "whatsapp.optin.home",
            "invoice.negotiations",
            "contested.invoice.disclaimer",
            "contested.invoice.disclaimer.test.ab",
            "menu.payment.method",
            "second.copy.digital.invoice",
            "promotions.list.new",
            "whatsapp.attendance.android",
            "promotions.list.new",
            "oneshot.payment",
            "bill.payment.confirmation.android",
            "my.attendance.react.native",
            "trustful.reactivation.v2.android",
            "my.attendance.react.native",
            "payment.recorrent.new.flow",
            "bill.by.email",
            "bill.by.email.v2.android"
    );

    @Override
    public boolean contains(String featureFlagName) {
        return serverCloneFeatures.contains(featureFlagName);
    }

    @Override
    public FeatureFlagValidator getFeatureFlag(String featureFlagName) {
        // A new validator is built for each lookup, carrying the flag name for its remote check.
        return new ServerCloneNonPJFeatureFlagValidator(featureFlagName);
    }

}
