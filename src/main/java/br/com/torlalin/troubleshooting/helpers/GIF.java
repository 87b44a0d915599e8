/*
 * Loads an image resource, including animated GIFs, into an ImageView with Glide, using either the
 * view's context or a supplied one.
 */
package br.com.torlalin.troubleshooting.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GIF {
    public static void animate(int resourceInt, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resourceInt).into(imageView);
    }

    public static void animate(int resourceInt, ImageView imageView, Context ctx) {
        Glide.with(ctx).load(resourceInt).into(imageView);
    }
}
