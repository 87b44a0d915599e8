/*
 * Builds a LoginComponentData for each login screen state from string resources, and adds a
 * drawable resource id for most error and info states. Landing is the only state with user terms
 * texts. States given a third string get a clickable action text, and the others carry only a
 * title and a subtitle. Methods that take a phone number pass it as a format argument to the
 * subtitle string.
 */
package br.com.torlalin.cleanversion.login.v2.views;

import android.content.Context;

import br.com.torlalin.cleanversion.R;

public class LoginComponentDataFactory {

    public static LoginComponentData stateLandingData(Context context) {
        return new LoginComponentData(context.getString(R.string.login_data_landing_title),
                context.getString(R.string.login_data_landing_subtitle),
                context.getString(R.string.landing_manual_login_text),
                context.getString(R.string.landing_user_terms_begin_text),
                context.getString(R.string.landing_user_terms_end_text));
    }

    /**
     * The requesting-code, success and ask-help states all reuse the reading-SIM title and
     * subtitle and set no image, so the view hides its image view.
     */
    public static LoginComponentData stateRequestingCodeData(Context context) {
        return new LoginComponentData(context.getString(R.string.login_data_reading_sim_title), context.getString(R.string.login_data_reading_sim_subtitle));
    }

    public static LoginComponentData stateLoginSuccessData(Context context) {
        return new LoginComponentData(context.getString(R.string.login_data_reading_sim_title), context.getString(R.string.login_data_reading_sim_subtitle));
    }

    public static LoginComponentData stateLoginAskHelpData(Context context) {
        return new LoginComponentData(context.getString(R.string.login_data_reading_sim_title), context.getString(R.string.login_data_reading_sim_subtitle));
    }

    /**
     * From here through no-service, the states pass only a title and a subtitle, so their
     * clickable and user terms texts are empty and hidden.
     */
    public static LoginComponentData stateLoginAirplaneData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.airplane_mode_title),
                context.getString(R.string.airplane_mode_subtitle));
        // A state gets its image by setting the package-private imageDrawable after construction,
        // which is possible because the factory is in the same package.
        data.imageDrawable = R.drawable.ic_erro_modo_aviao;
        return data;
    }

    public static LoginComponentData stateLoginWifiDisabled(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.login_wifi_disabled_title),
                context.getString(R.string.login_wifi_disabled_subtitle));
        data.imageDrawable = R.drawable.icon_wifi;
        return data;
    }


    public static LoginComponentData stateLoginNoInternetData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.no_internet_title),
                context.getString(R.string.no_internet_subtitle));
        data.imageDrawable = R.drawable.ic_erro_sem_internet;
        return data;
    }

    public static LoginComponentData stateMobileNetworkDisabled(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.login_no_mobile_network_disabled_title),
                context.getString(R.string.login_no_mobile_network_disabled_subtitle));
        data.imageDrawable = R.drawable.ic_network_data;
        return data;
    }

    public static LoginComponentData stateLoginApnErrorData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.apn_error_title),
                context.getString(R.string.apn_error_description));
        // The APN error reuses the no-internet drawable.
        data.imageDrawable = R.drawable.ic_erro_sem_internet;
        return data;
    }

    public static LoginComponentData stateLoginRoamingData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.roaming_error_title),
                context.getString(R.string.roaming_error_description));
        data.imageDrawable = R.drawable.ic_roaming;
        return data;
    }

    public static LoginComponentData stateLoginNoServiceData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.no_service_title),
                context.getString(R.string.no_service_subtitle));
        data.imageDrawable = R.drawable.ic_erro_api_off;
        return data;
    }

    /**
     * The phone number fills the placeholder of the unauthorized-user message through getString's
     * format arguments, and the landing manual-login text is reused as the clickable text.
     */
    public static LoginComponentData stateLoginUnauthorizedUserData(Context context, String phoneNumber) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.login_unauthorized_user_title),
                context.getString(R.string.login_unauthorized_user_message, phoneNumber),
                context.getString(R.string.landing_manual_login_text));
        data.imageDrawable = R.drawable.ic_erro_perfil_nao_coberto;
        return data;
    }

    /**
     * The help, happy-client and ura states all use back_to_beginning as their clickable text.
     */
    public static LoginComponentData stateLoginHelpData(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.help_data_title),
                context.getString(R.string.help_data_subtitle),
                context.getString(R.string.back_to_beginning));
        data.imageDrawable = R.drawable.ic_login_como_podemos_ajudar;
        return data;
    }

    public static LoginComponentData stateLoginHappyData(Context context, String phoneNumber) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.nextel_happy_client), context.getString(R.string.download_happy, phoneNumber), context.getString(R.string.back_to_beginning));
        data.imageDrawable = R.drawable.img_nextel_happy;
        return data;
    }

    public static LoginComponentData stateLoginUra(Context context) {
        LoginComponentData data = new LoginComponentData(context.getString(R.string.ura_start_title), context.getString(R.string.ura_start_subtitle), context.getString(R.string.back_to_beginning));
        data.imageDrawable = R.drawable.ic_login_ouvir_codigo;
        return data;
    }

    /**
     * Portability shows the number like the unauthorized and happy states but sets no image, so
     * imageDrawable stays 0.
     */
    public static LoginComponentData stateLoginPortabilityData(Context context, String number) {
        return new LoginComponentData(context.getString(R.string.login_data_portability_title),
                context.getString(R.string.login_data_portability_subtitle, number),
                context.getString(R.string.landing_manual_login_text));
    }
}
