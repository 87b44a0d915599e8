/*
 * Shows a dialog with no title that greets the customer by name and shows how much bonus was
 * received, in megabytes. It has the same two buttons as the notice dialog: close, or close and
 * open the bonus description activity. The caller supplies both values through setName and
 * setBonusReceived before the view is built. onSaveInstanceState stores them under the keys "name"
 * and "bonus", and onCreate restores them after the fragment is recreated. ButterKnife.bind in
 * onCreateView fills the two TextViews and wires the click methods. Both values are read only
 * once, in onCreateView.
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

public class BonusReceiveDialogFragment extends DialogFragment {

    @BindView(R.id.customer_name)
    TextView titleName;
    @BindView(R.id.bonus_received_value)
    TextView bonusReceived;
    private String name;
    /**
     * Kept as text and shown as given; no number parsing happens here.
     */
    private String bonus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_BonusDialog);
        // When the fragment is new, savedInstanceState is null and the values come from the
        // setters. The string keys here must match the ones in onSaveInstanceState.
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("name");
            bonus = savedInstanceState.getString("bonus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", name);
        outState.putString("bonus", bonus);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bonus_other_operators_receive, container);
        ButterKnife.bind(this, view);

        // The greeting uses the bonus_name_receive string. The notice dialog uses
        // bonus_name_title.
        titleName.setText(String.format(getResources().getString(R.string.bonus_name_receive), name));
        // The text is plain concatenation: a bonus of "500" shows as 500MB, and a bonus never set
        // shows as nullMB.
        bonusReceived.setText(bonus + "MB");
        return view;
    }

    @OnClick(R.id.button_next_screen)
    void showBonusDetail() {
        // dismissAllowingStateLoss still works after the host has saved its state, where plain
        // dismiss would throw.
        dismissAllowingStateLoss();
        startActivity(new Intent(getActivity().getApplicationContext(), BonusOtherOperatorsDescriptionActivity.class));
    }

    @OnClick(R.id.image_close)
    void closeModal() {
        dismissAllowingStateLoss();
    }

    /**
     * Stored and saved with the instance state like bonus; it must be set before onCreateView to
     * appear in the title.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * This value is kept in a field and saved with the fragment's instance state.
     */
    public void setBonusReceived(String bonus) {
        this.bonus = bonus;
    }
}
