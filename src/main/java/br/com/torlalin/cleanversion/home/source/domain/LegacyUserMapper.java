/*
 * Pushes a refreshed User into the legacy holders in a fixed order. It first fills the voice usage
 * singleton, then builds and stores the voice consumption snapshot from that singleton's computed
 * used value. Last, it hands update parameters to the listener held by LegacyCompatListener.
 */
package br.com.torlalin.cleanversion.home.source.domain;

import android.content.Context;

import br.com.torlalin.cleanversion.home.source.model.LegacyPlanUsageVoice;
import br.com.torlalin.cleanversion.home.source.model.LegacyVoiceConsumptionResponse;
import br.com.torlalin.cleanversion.user.domain.model.User;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.LegacyUserUpdateParameters;

public class LegacyUserMapper {
  private Context context;

  public LegacyUserMapper(Context context) {
    this.context = context;
  }

  public void mapRefreshUserToLegacy(User user) {
    LegacyPlanUsageVoice.getInstance().map(user);
    // Must run after the map call above, because getUsedValue returns the value that call just
    // computed. Moved earlier, it would read the previous user's figure, or null on the first run.
    LegacyVoiceConsumptionResponse.map(user, context, LegacyPlanUsageVoice.getInstance().getUsedValue());
    sendDataToAppAndCSAppModules(user);
  }

  private void sendDataToAppAndCSAppModules(User user) {
    LegacyUserUpdateParameters parameters = LegacyUserUpdateParameters.valueOf(user);
    //Envia o objeto a outro value object no app module para que o mesmo atualize o value object dele
    LegacyCompatListener.getInstance().getListener().updateLegacyUser(parameters);
  }
}
