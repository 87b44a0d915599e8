package br.com.torlalin.cleanversion.login.v2.login.help.mail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.VersionUtils;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

import com.google.common.base.Preconditions;

import java.util.Date;

/**
 * Builder para se constuir um {@link android.content.Intent} para compartilhar informações
 * sobre o aplicativo com alguém via Email.
 */
public class HelpMailIntent {

    /**
     * Esquema de URI para envio de email
     */
    private static final String DATA_MAILTO = "mailto:";

    /**
     * Data e hora em milisegundos atual
     */
    private final long timestamp;
    /**
     * The date, hour, phone number and app version all come from the builder. Only the subject and
     * body text come from resources.
     */
    private final Context context;
    private final Builder builder;

    /**
     * @param context O contexto da aplicação
     * @param builder O criador que contém as informações úteis para o email
     */
    public HelpMailIntent(@NonNull Context context, @NonNull Builder builder) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.builder = Preconditions.checkNotNull(builder, "builder cannot be null");
        // Read once, so the date and the hour in the body come from the same instant and cannot
        // fall on different sides of a minute change.
        this.timestamp = builder.getDate().getTime();
    }

    /**
     * @return Um {@link Intent} com as configurações de envio de email pronto para ser usado.
     */
    public Intent getIntent() {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps. The recipient
        // is passed in EXTRA_EMAIL, not in the URI.
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(DATA_MAILTO));
        // EXTRA_EMAIL takes a String array. A single String would not be read as a recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, builder.getAddresses());
        intent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, getBody());
        return intent;
    }

    private String getSubject() {
        return context.getString(R.string.help_email_subject);
    }

    private String getBody() {
        // The argument order must match the placeholders in help_email_body: phone, version, date,
        // hour. Reordering here without changing the resource swaps the values in the text.
        return context.getString(
                R.string.help_email_body,
                getPhoneNumberFormatted(),
                builder.getAppVersion(),
                getDateFormatted(),
                getHourFormatted()
        );
    }

    private String getDateFormatted() {
        return DateUtils.formatDate(timestamp);
    }

    private String getHourFormatted() {
        return DateUtils.formatHour(timestamp);
    }

    private String getPhoneNumberFormatted() {
        // The builder keeps the raw number, and it is formatted only here.
        return PhoneFormatter.formatAsBrazilianCellphoneNumber(builder.getPhoneNumber());
    }

    /**
     * Builder para criação de um objeto {@link HelpMailIntent}
     */
    public static class Builder {

        /**
         * Email padrão para reclamações
         */
        private static final String DEFAULT_ADDRESS = "suporte@help.example";
        private final Context context;
        private final String phoneNumber;

        /**
         * @param context O contexto da aplicação
         * @param phoneNumber O número do telefone do cliente logado
         */
        public Builder(@NonNull Context context, @NonNull String phoneNumber) {
            this.context = Preconditions.checkNotNull(context, "context cannot be null");
            this.phoneNumber = Preconditions.checkNotNull(phoneNumber, "phoneNumber cannot be null");
        }

        /**
         * @return O número do telefone do cliente
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * @return Os endereços que vão receber a mensagem
         */
        public String[] getAddresses() {
            // A new array on each call, so changing the returned array does not affect later
            // intents.
            return new String[]{DEFAULT_ADDRESS};
        }

        /**
         * Pega a versão do aplicativo para a mensagem de envio
         * @see VersionUtils#getApplicationVersionWithoutSuffix()
         * @return String da versão do app
         */
        public String getAppVersion() {
            return VersionUtils.getApplicationVersionWithoutSuffix();
        }

        /**
         * Pega a data e hora atual
         * @return {@link Date} com a data e hora atuais
         */
        public Date getDate() {
            // Called once per HelpMailIntent. Overriding it fixes the date and hour written in the
            // body.
            return new Date();
        }

        /**
         * @return Um {@link Intent} com as configurações de envio de email pronto para ser usado.
         */
        public Intent build() {
            // Each build creates a new HelpMailIntent, so its timestamp is the moment build is
            // called.
            return new HelpMailIntent(context, this).getIntent();
        }
    }
}
