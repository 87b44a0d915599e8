/*
 * Static helpers shared by the bill tests. startLoggedIn starts the app through HomeTestSupport,
 * logs in with the context that start returns, and hands that context back. texts collects the
 * visible TextView texts of a view tree depth-first, parents before children, so tests can search
 * what a screen shows.
 */
package br.com.torlalin.cleanversion.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.com.torlalin.cleanversion.home.HomeTestSupport;

/** The app's start as the bill screens need it, logged in. */
final class BillTestSupport {

    private BillTestSupport() {
    }

    /**
     * start runs before login, because login needs the context that start returns.
     */
    static Context startLoggedIn() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        return context;
    }

    /** The texts shown in a view tree. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown leaves out views hidden directly or through an ancestor, so only text on screen
        // is collected.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
