package br.com.torlalin.cleanversion.login.v2.login.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.login.v2.login.help.mail.HelpMailIntent;

import com.google.common.base.Preconditions;

/**
 * Presenter for the help screen. It starts the mail activity from the given context and hands
 * navigation back to the activity presenter.
 */
public class HelpPresenter implements HelpContract.Presenter {

    private final Context context;

    private final HelpContract.View view;

    private final NewLoginContract.Presenter activityPresenter;

    private final HelpMailIntent.Builder mailIntentBuilder;

    private NewLoginAnalytics analytics;

    /**
     * @param context           O contexto do app
     * @param view              A referência a view de help
     * @param parentPresenter   A referência ao presenter da activity
     * @param phoneNumber       O número do telefone que será anunciado no email
     */
    public HelpPresenter(@NonNull Context context, @NonNull HelpContract.View view, @NonNull NewLoginContract.Presenter parentPresenter, @NonNull String phoneNumber) {
        // Builds the mail builder and analytics from the context and phone number. The other
        // constructor lets callers supply both.
        this(context, view, parentPresenter, new HelpMailIntent.Builder(context, phoneNumber), new NewLoginAnalytics(context));
    }

    /**
     * @param context       O contexto da aplicação
     * @param view          A referência a view de help
     * @param parentPresenter   A referência ao presenter da activity
     * @param mailIntentBuilder O {@link HelpMailIntent.Builder} para constuir o {@link android.content.Intent} de compartilhamento
     * @param analytics Stats
     */
    public HelpPresenter(@NonNull Context context, @NonNull HelpContract.View view, @NonNull NewLoginContract.Presenter parentPresenter,
                         @NonNull HelpMailIntent.Builder mailIntentBuilder, @NonNull NewLoginAnalytics analytics) {
        // Every dependency is checked here, so a null fails at construction with
        // NullPointerException instead of on the first tap.
        this.context = Preconditions.checkNotNull(context, "Context cannot be null");

        this.view = Preconditions.checkNotNull(view, "view cannot be null!");

        this.activityPresenter = Preconditions.checkNotNull(parentPresenter);

        this.mailIntentBuilder = Preconditions.checkNotNull(mailIntentBuilder);
        this.analytics = Preconditions.checkNotNull(analytics);
    }

    @Override
    public void start() {
        view.setInitialState();
    }

    @Override
    public void sendEmail() {
        // Tagged before the intent is built, so the tap is counted even if starting the activity
        // fails.
        trackSendEmailTap();
        // A new intent is built on each tap, so the date and hour in the body are the time of the
        // tap.
        final Intent intent = mailIntentBuilder.build();
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can handle the mail intent; nothing is opened.
        }
    }

    /**
     * Envia o evento de tap no link de enviar o e-mail
     */
    private void trackSendEmailTap() {
        analytics.tagEvent("Login: SendMailLink Tap");
    }

    @Override
    public void goToLanding() {
        activityPresenter.openLoading();
    }

    @Override
    public void trackHelpView() {
        // Runs on every HelpFragment resume, including the return from the mail app.
        analytics.tagEvent("Login: CanWeHelpButton View");
    }

}
