package br.com.torlalin.ecommerce.concrete.ui.activity.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout and binds its views; the request callbacks that a screen does not
 * need do nothing.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @LayoutRes
    public abstract int contentView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView());
        ButterKnife.bind(this);
    }

    /**
     * The toolbar's up arrow leaves the screen as back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRequestStart() {

    }

    public void onRequestFinish() {

    }
}
