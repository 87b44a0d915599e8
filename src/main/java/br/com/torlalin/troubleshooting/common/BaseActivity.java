/*
 * Base activity that subclasses call setToolbar on with their toolbar's id, which installs it as
 * the action bar with a fixed title and an up arrow that opens the home screen and closes the
 * current one.
 */
package br.com.torlalin.troubleshooting.common;

import android.content.Intent;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Define the layout's toolbar.
     *
     * @param toolbarRes R.id of the toolbar.
     */
    protected void setToolbar(@IdRes int toolbarRes) {
        Toolbar toolbar = findViewById(toolbarRes);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.troubleshooting_solve_problems);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The arrow's listener is attached only when an action bar exists after
            // setSupportActionBar, so with a null action bar the toolbar keeps no navigation
            // action.
            toolbar.setNavigationOnClickListener(v -> openHome());
        }
    }

    /**
     * Open the home activity
     */
    protected void openHome() {
        startActivity(new Intent(this, AppScreensPath.HOME_ACTIVITY.asDestination()));
        // Finishing after starting home removes this screen from the back stack, so back from home
        // does not return here.
        this.finish();
    }
}
