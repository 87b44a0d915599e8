package br.com.torlalin.cleanversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as a phone does: the Application that the manifest names, then the manifest's
 * launcher activity, against the stand-in back end. Prints the first screen's texts and writes its
 * screenshot to target/first-screen.png, drawn where Robolectric's native graphics run
 * (-Drobolectric.graphicsMode=NATIVE; README: "Start the program").
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void launcherShowsTheFirstScreen() throws Exception {
        StandInBackEnd.start();
        Context context = StandInBackEnd.onDevice();
        assertEquals(CleanVersionApplication.class, context.getClass());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // the window shown, as the system does, so the splash animation runs; then the screen the
        // launcher leads to, with its own texts under the action bar
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        for (int i = 0; i < 300 && texts(activity.findViewById(android.R.id.content)).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        View screen = activity.getWindow().getDecorView();
        List<String> texts = texts(screen);
        System.out.println("First screen (" + launcher.getSimpleName() + "): " + texts);
        assertFalse(texts.isEmpty());

        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
