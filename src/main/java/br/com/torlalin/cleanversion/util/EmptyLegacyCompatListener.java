/*
 * Implements LegacyCompatListener.Listener with empty bodies, so it can be registered where a
 * listener is required but no action should follow. Every call returns without touching its
 * arguments, including requestBonusItx, which never calls back its BonusItxRequestListener.
 */
package br.com.torlalin.cleanversion.util;

import android.app.Activity;
import android.content.Context;

/**
 * Empty implementation
 */
public class EmptyLegacyCompatListener implements LegacyCompatListener.Listener {

    @Override
    public void openDueDateChange(Activity activity) {
    }


    @Override
    public void openLegacyCreditRecharge(Activity activity) {

    }


    @Override
    public void updateLegacyUser(LegacyUserUpdateParameters legacyUserUpdateParameters) {

    }

    @Override
    public void updateNickname(String nickname) {

    }

    @Override
    public void openLegacyCoverage(Activity activity) {

    }

    @Override
    public void goToLaunch(Context context) {

    }

    @Override
    public void requestBonusItx(Context context, LegacyCompatListener.BonusItxRequestListener bonusItxRequestListener) {

    }

    @Override
    public void showBonusItx(Activity activity) {

    }
}
