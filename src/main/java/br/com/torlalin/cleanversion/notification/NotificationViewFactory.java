/*
 * Maps a notification error id to button labels and a NotificationAction. The constructor fills
 * mContent with labels right away, keyed by RIGHT_TEXT_KEY and LEFT_TEXT_KEY; getAction picks the
 * action by its own separate check of the same id. Ids 462, 465, 452, 1000 and 1002 get specific
 * labels and actions, and any other id gets the generic ones. The three-argument constructor lets
 * a caller supply the map that setupContents writes into.
 */
package br.com.torlalin.cleanversion.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.torlalin.cleanversion.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationViewFactory {
    public static final String RIGHT_TEXT_KEY = "RIGHT";
    public static final String LEFT_TEXT_KEY = "LEFT";

    protected Context mContext;
    protected int mErrorId;
    /**
     * Holds only the keys the chosen setup method put; a missing key means that button has no
     * label.
     */
    protected Map<String, String> mContent;

    public NotificationViewFactory(int errorId, Context context) {
        this(errorId, context, new HashMap<String, String>());
    }

    public NotificationViewFactory(int errorId, Context context, Map<String, String> content) {
        mErrorId = errorId;
        mContext = context;
        mContent = content;

        setupContents();
    }

    private void setupContents() {
        // For example, id 1002 reaches tryAgainContent and gets only a right label, so its left
        // button is hidden.
        if (mErrorId == 462) {
            pfOnlyContent();
        }else if (mErrorId == 465) {
            smsNotReceivedContent();
        } else if (mErrorId == 452) {
            updateContent();
        } else if (mErrorId == 1000 || mErrorId == 1002 ) {
            tryAgainContent();
        } else {
            genericContent();
        }
    }

    public String getRightContent() {
        // Returns null when no label was put, which NotificationView turns into a hidden button.
        if (mContent.containsKey(RIGHT_TEXT_KEY))
            return mContent.get(RIGHT_TEXT_KEY);

        return null;
    }

    public String getLeftContent() {
        if (mContent.containsKey(LEFT_TEXT_KEY))
            return mContent.get(LEFT_TEXT_KEY);

        return null;
    }

    /**
     * These checks must cover the same ids as setupContents, so labels and behavior match; any
     * other id falls through to genericAction.
     */
    public NotificationAction getAction(NotificationContract.Presenter presenter) {
        if (mErrorId == 462)
            return pfOnlyAction(presenter);

        if (mErrorId == 465)
            return smsNotReceivedAction(presenter);

        if (mErrorId == 1002)
            return smsTryAgainAction(presenter);

        if (mErrorId == 452)
            return versionUpdateAction(presenter);

        if (mErrorId == 1000)
            return autoLoginTryAgainAction(presenter);

        return genericAction(presenter);
    }

    protected void tryAgainContent() {
        // Uppercased with the device's default locale so it matches the other, all-caps labels.
        String text = mContext.getString(R.string.try_again_text).toUpperCase();
        mContent.put(RIGHT_TEXT_KEY, text);
    }

    protected void pfOnlyContent() {
        // Literal labels rather than string resources.
        mContent.put(RIGHT_TEXT_KEY, "ACESSAR VERSÃO WEB");
        mContent.put(LEFT_TEXT_KEY, "OK, ENTENDI!");
    }

    protected void genericContent() {
        mContent.put(RIGHT_TEXT_KEY, "OK, VOLTAR DEPOIS");
    }

    protected void smsNotReceivedContent() {
        mContent.put(RIGHT_TEXT_KEY, "REENVIAR SMS");
        mContent.put(LEFT_TEXT_KEY, "ALTERAR NÚMERO");
    }

    protected void updateContent() {
        mContent.put(RIGHT_TEXT_KEY, "ATUALIZAR");
    }

    //region Actions
    public NotificationAction autoLoginTryAgainAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            @Override
            public void rightAction() {
                // Dismisses first, then notifies the delegate's primary action.
                presenter.dismiss();
                presenter.notificationPrimaryAction();
            }

            @Override
            public void leftAction() {
            }
        };
    }

    public NotificationAction pfOnlyAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            // The left button only dismisses; the right one opens the fixed web address through
            // the presenter and leaves the banner shown.
            @Override public void leftAction() { presenter.dismiss(); }

            @Override
            public void rightAction() {
                Uri uri = Uri.parse("https://services-store.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                presenter.startActivity(intent);
            }
        };
    }

    public NotificationAction genericAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            @Override
            public void rightAction() {
                presenter.dismiss();
            }

            // No left label is set for generic content, so this button is hidden and this method
            // is not reached by a click.
            @Override
            public void leftAction() {

            }
        };
    }

    public NotificationAction smsNotReceivedAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            // Both buttons dismiss first, then notify the delegate: left calls the secondary
            // action, right calls the primary.
            @Override
            public void leftAction() {
                presenter.dismiss();
                presenter.notificationSecondaryAction();
            }

            @Override
            public void rightAction() {
                presenter.dismiss();
                presenter.notificationPrimaryAction();
            }
        };
    }

    /**
     * Behaves like smsNotReceivedAction, but is used for id 1002, whose content has only a right
     * label, so the left path is not reachable by a click.
     */
    public NotificationAction smsTryAgainAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            @Override
            public void leftAction() {
                presenter.dismiss();
                presenter.notificationSecondaryAction();
            }

            @Override
            public void rightAction() {
                presenter.dismiss();
                presenter.notificationPrimaryAction();
            }
        };
    }

    public NotificationAction versionUpdateAction(final NotificationContract.Presenter presenter) {
        return new NotificationAction() {
            @Override
            public void rightAction() {
                // Dismisses, then opens the store listing through the presenter's startActivity.
                presenter.dismiss();
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.ecommerce"));

                presenter.startActivity(intent);
            }

            @Override
            public void leftAction() {

            }
        };
    }
    //endregion

}
