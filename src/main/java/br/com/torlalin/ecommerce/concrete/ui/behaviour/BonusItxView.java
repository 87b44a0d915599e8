/*
 * Adds three success hooks to the base request callbacks, one each for the bonus info, campaign
 * info and bonus verification responses. It also adds a finish signal that belongs only to the
 * campaign info request.
 */
package br.com.torlalin.ecommerce.concrete.ui.behaviour;

import br.com.torlalin.ecommerce.concrete.model.response.BonusEarnedResponse;
import br.com.torlalin.ecommerce.concrete.model.response.BonusInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.CampaignInfoResponse;

public interface BonusItxView extends  BaseView{

   void onRequestInfoSuccessBonusInfo(BonusInfoResponse bonusInfoResponse);

   void onRequestInfoSuccessCampaingInfo(CampaignInfoResponse campaignInfoResponse);

   void onRequestInfoSuccessVerifyBonus(BonusEarnedResponse bonusEarnedResponse);

   void onRequestInfoCampaingInfoFinish();
}
