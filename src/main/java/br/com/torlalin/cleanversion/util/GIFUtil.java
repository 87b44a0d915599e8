/*
 * Loads drawable resources into ImageViews through Glide; one variant loads an animated GIF, sets
 * its loop count and reports the end of the animation to a listener. That variant first builds an
 * AnimationCallback, then a RequestListener that captures it. When Glide delivers the GifDrawable,
 * the listener stores it in a static field, applies the loop count and registers the callback. All
 * calls share the three static fields, so each new call of that variant replaces them, and
 * clearAnimation only reaches the drawable from the latest successful load.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.login.v2.login.loading.AnimationCallbackListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class GIFUtil {

    private static Animatable2Compat.AnimationCallback animationCallback;
    private static RequestListener<GifDrawable> requestListener;
    private static GifDrawable gifDrawable;

    public static void animate(int resId, ImageView imageView) {
        // Uses the application context, so the load is not tied to any Activity or Fragment
        // lifecycle.
        Glide.with(CleanVersionApplicationConfig.getApplicationContext())
                .load(resId)
                .into(imageView);
    }

    public static void animate(int resId, ImageView imageView, Context context) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    public static void animate(int resId, ImageView imageView, Context context, int loop, AnimationCallbackListener listener) {
        // Order matters here: createRequestListener reads the animationCallback field assigned by
        // this call.
        createAnimationCallback(listener);
        createRequestListener(animationCallback, loop);

        Glide.with(context)
                .asGif()
                .load(resId)
                .addListener(requestListener)
                .into(new ImageViewTarget<GifDrawable>(imageView) {
                    @Override
                    protected void setResource(@Nullable GifDrawable resource) {
                        // Glide also calls this with null when the request is cleared, which
                        // empties the ImageView.
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    public static void clearAnimation(Context context, ImageView imageView) {
        // Clearing the view cancels the Glide request, and the stored drawable then drops its
        // callbacks so the listener hears of no later animation end.
        Glide.with(context).clear(imageView);
        if (gifDrawable != null) {
            gifDrawable.clearAnimationCallbacks();
        }
    }

    private static void createRequestListener(Animatable2Compat.AnimationCallback animationCallback, int loop) {
        requestListener = new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its own failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                gifDrawable = resource;
                // A loop count of 1 plays the GIF once before the registered callback's
                // onAnimationEnd fires. Returning false lets Glide then hand the drawable to the
                // target.
                resource.setLoopCount(loop);
                resource.registerAnimationCallback(animationCallback);
                return false;
            }
        };
    }

    private static void createAnimationCallback(AnimationCallbackListener listener) {
        animationCallback = new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                listener.onAnimationEnd();
                super.onAnimationEnd(drawable);
            }
        };
    }
}
