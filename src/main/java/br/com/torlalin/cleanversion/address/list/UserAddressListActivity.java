/*
 * Screen that lists the addresses handed to it in the launching Intent and opens the edit screen
 * for the one the user taps. start packs the list into a Bundle under ADDRESS_LIST and launches
 * for a result. onCreate reads the list back, wraps it in a UserAddressAdapter and registers
 * itself as the tap listener. When the edit screen returns RESULT_OK for CLOSE_ACTIVITY_RESULT,
 * this activity returns RESULT_OK to its own caller and finishes, so the chain of screens closes
 * together.
 */
package br.com.torlalin.cleanversion.address.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.address.analytics.AddressAnalytics;
import br.com.torlalin.cleanversion.address.edit.EditAddressActivity;
import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.ActivityUserAddressListBinding;

import java.util.ArrayList;

public class UserAddressListActivity extends BaseActivity<ActivityUserAddressListBinding>
        implements UserAddressAdapter.Listener {

    /**
     * Request code for the edit screen started in onClickItem, matched again in onActivityResult.
     */
    public static final int CLOSE_ACTIVITY_RESULT = 512;
    public static final String ADDRESS_LIST = "ADDRESS_LIST";

    public static void start(Activity activity, ArrayList<ZipCodeAddress> addresses, int requestCode) {
        Intent intent = new Intent(activity, UserAddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ADDRESS_LIST, addresses);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = binding.addressList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle bundle = getIntent().getExtras();
        // An empty list is used when the Intent carries no extras at all.
        ArrayList<ZipCodeAddress> addresses = new ArrayList<>();
        if (bundle != null) {
            addresses = bundle.getParcelableArrayList(ADDRESS_LIST);
        }
        UserAddressAdapter adapter = new UserAddressAdapter(addresses);

        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        AddressAnalytics.sendAnalytics(this, "ChangeBillingAddress: PostCodeAddresses View");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen closes this screen. A cancel leaves the
        // list on screen for another pick.
        if (requestCode == CLOSE_ACTIVITY_RESULT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_address_list;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.user_address_toolbar;
    }

    @Override
    public void onClickItem(ZipCodeAddress address) {
        // The same request code lets onActivityResult recognise this return.
        EditAddressActivity.startForResult(this, address, CLOSE_ACTIVITY_RESULT);
        AddressAnalytics.sendAnalytics(this, "ChangeBillingAddress: ChoosePostCodeAddress Tap");
    }
}
