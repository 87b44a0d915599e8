/*
 * Shows a screen whose title and message come from an ErrorModel carried as a Serializable extra.
 * start builds the intent, and onCreate reads it back under the same key.
 */
package br.com.torlalin.cleanversion.views.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.cleanversion.R;

/**
 * Full-screen error with a title, a message and a button that closes it.
 */
public class GenericErrorActivity extends AppCompatActivity {

    private static final String EXTRA_ERROR = "EXTRA_ERROR";

    public static void start(Activity activity, ErrorModel error) {
        Intent intent = new Intent(activity, GenericErrorActivity.class);
        // ErrorModel is Serializable, so this uses the putExtra overload taking a Serializable.
        intent.putExtra(EXTRA_ERROR, error);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_error);
        ErrorModel error = (ErrorModel) getIntent().getSerializableExtra(EXTRA_ERROR);
        // Without the extra, e.g. when the activity is launched other than through start, the
        // layout's own texts stay.
        if (error != null) {
            ((TextView) findViewById(R.id.generic_error_title)).setText(error.getTitle());
            ((TextView) findViewById(R.id.generic_error_message)).setText(error.getMessage());
        }
        // finish closes this screen and returns to the one below it.
        findViewById(R.id.generic_error_button).setOnClickListener(v -> finish());
    }
}
