/*
 * Callbacks that receive a placeholder drawable, a loaded bitmap with its LoadedFrom source, or an
 * error drawable.
 */
package com.qualerel.xiaomiscenery.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface Target {

    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
