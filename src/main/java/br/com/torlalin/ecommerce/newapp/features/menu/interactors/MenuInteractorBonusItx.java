/*
 * Launches the other-operators bonus description activity from the given activity, with no extras
 * in the intent.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.ecommerce.concrete.ui.activity.BonusOtherOperatorsDescriptionActivity;

public class MenuInteractorBonusItx {

    public static void present(Activity activity) {
        Intent intent = new Intent(activity, BonusOtherOperatorsDescriptionActivity.class);

        activity.startActivity(intent);
    }
}
