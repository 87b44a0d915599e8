/*
 * Shows a non-cancelable popup in a success or error style. When its footer button is tapped, it
 * dismisses itself and runs the listener passed to the show call. Type and translucency are set on
 * the fresh instance before show, saved in onSaveInstanceState and read back in onCreate, so a
 * recreated dialog keeps its look. The listener instead lives in a static field, is taken and
 * cleared on the tap, and is not saved in the state.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

/**
 * <p> Popup that tells the user whether the recurring credit card payment was set up </p>
 * <p> Inform a popup type (ERROR, SUCCESS). Display a popup with a message and a button <p/>
 */
public class PopupRecurringCreditDialog extends DialogFragment {

    private static final String TYPE_BUNDLE_KEY = "TYPE_BUNDLE_KEY";
    private static final String STATUS_TRANSLUCENT_BUNDLE_KEY = "STATUS_TRANSLUCENT_BUNDLE_KEY";
    private static final String POPUP_FRAGMENT_DIALOG = "popup_recurring_credit_dialog";
    /**
     * Any type other than SUCCESS gets the error style.
     */
    private static final int ERROR = 0;
    private static final int SUCCESS = 1;

    /**
     * Static, so each show call replaces the listener. The last caller wins.
     */
    private static DialogButtonListener dialogButtonListener;
    private boolean statusTranslucent = false;
    private int type;

    public interface DialogButtonListener {
        void onClickListener();
    }

    public static void showSuccessfulPopup(FragmentManager fManager, boolean statusTranslucent, DialogButtonListener listener) {
        showPopupDialog(fManager, statusTranslucent, SUCCESS, listener);
    }

    public static void showErrorPopup(FragmentManager fManager, boolean statusTranslucent, DialogButtonListener listener) {
        showPopupDialog(fManager, statusTranslucent, ERROR, listener);
    }

    private static void showPopupDialog(FragmentManager fManager, boolean statusTranslucent, int type, DialogButtonListener listener) {
        dialogButtonListener = listener;
        PopupRecurringCreditDialog dialog = new PopupRecurringCreditDialog();
        // Fields are set directly rather than through arguments, so only onSaveInstanceState keeps
        // them across recreation.
        dialog.type = type;
        dialog.statusTranslucent = statusTranslucent;
        dialog.show(fManager, POPUP_FRAGMENT_DIALOG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored values replace the defaults of a recreated instance. They must be read before
        // setStyle, which picks the theme from statusTranslucent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(TYPE_BUNDLE_KEY);
            statusTranslucent = savedInstanceState.getBoolean(STATUS_TRANSLUCENT_BUNDLE_KEY);
        }
        setStyle(DialogFragment.STYLE_NORMAL, statusTranslucent ? R.style.PopupDialogTheme_Transparent : R.style.PopupDialogTheme);
        // Because the dialog is not cancelable, back presses and outside taps do nothing, and the
        // footer button is the only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cv_fragment_credit_card_popup, null, false);
        TextView content = view.findViewById(R.id.popup_content);
        TextView headerText = view.findViewById(R.id.popup_header_text);
        ImageView headerImage = view.findViewById(R.id.popup_header_image);
        View header = view.findViewById(R.id.popup_header);
        TextView footer = view.findViewById(R.id.popup_footer);
        // Both branches set the same five views, so a new type must fill in every one of them.
        if (type == SUCCESS) {
            header.setBackgroundResource(R.drawable.popup_green_gradient);
            headerImage.setImageResource(R.drawable.ic_success_modal);
            headerText.setText(R.string.recurring_credit_success_title);
            content.setText(R.string.recurring_credit_success_message);
            footer.setText(R.string.dialog_ok);
        } else {
            // The error header background comes from the color provider rather than a fixed
            // drawable.
            header.setBackgroundResource(ColorProvider.Companion.errorBackground().provide());
            headerImage.setImageResource(R.drawable.ic_failure_modal);
            headerText.setText(R.string.recurring_credit_error_title);
            content.setText(R.string.recurring_credit_error_message);
            footer.setText(R.string.ok_got_it);
        }
        footer.setOnClickListener(v -> {
            dismiss();
            // The listener is taken and cleared before it runs, so a second tap finds null and
            // runs nothing. Because dismiss is called first, the listener runs while the dialog is
            // already closing.
            DialogButtonListener listener = dialogButtonListener;
            dialogButtonListener = null;
            if (listener != null) {
                listener.onClickListener();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate. Renaming only one side makes restored
        // dialogs fall back to the error type and no translucency.
        outState.putInt(TYPE_BUNDLE_KEY, type);
        outState.putBoolean(STATUS_TRANSLUCENT_BUNDLE_KEY, statusTranslucent);
    }
}
