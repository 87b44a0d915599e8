/*
 * Shows a dialog with no title that greets the customer by name and has two buttons. One button
 * only closes the dialog; the other closes it and opens the bonus description activity. The caller
 * passes the name through setName before the view is built, and onCreateView formats it into the
 * title string. The name is written to the saved instance state under KEY_NAME, so a recreated
 * dialog shows it again. ButterKnife.bind in onCreateView fills titleName and wires the two
 * @OnClick methods, so titleName is null before that call.
 */
package br.com.torlalin.ecommerce.concrete.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.ui.activity.BonusOtherOperatorsDescriptionActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BonusNoticeDialogFragment extends DialogFragment {

    @BindView(R.id.customer_name)
    TextView titleName;
    private String name;
    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads. The two must use the same
     * key, or the name is lost on recreation.
     */
    private static final String KEY_NAME = "name";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_BonusDialog);
        // On the first creation there is no saved state, so name keeps whatever setName stored.
        // After recreation, the saved value replaces it.
        if (savedInstanceState != null) {
            name = savedInstanceState.getString(KEY_NAME);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_NAME, name);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bonus_other_operators_notice, container);
        ButterKnife.bind(this, view);
        // The title is built once, when the view is created. Calling setName after this point does
        // not change the displayed text.
        titleName.setText(String.format(getResources().getString(R.string.bonus_name_title), name));
        return view;
    }

    @OnClick(R.id.button_next_screen)
    void showBonusDetail() {
        // dismissAllowingStateLoss still dismisses the dialog after the host has saved its state,
        // where plain dismiss would throw.
        dismissAllowingStateLoss();
        // The application context comes from getActivity(). This click therefore needs the
        // fragment to still be attached to an activity.
        startActivity(new Intent(getActivity().getApplicationContext(), BonusOtherOperatorsDescriptionActivity.class));
    }

    @OnClick(R.id.image_close)
    void closeModal() {
        dismissAllowingStateLoss();
    }

    /**
     * name is kept in a field and saved to the instance state Bundle, so a recreated fragment
     * keeps it.
     */
    public void setName(String name) {
        this.name = name;
    }
}
