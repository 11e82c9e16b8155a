/*
 * Maps a source bitmap to a result bitmap, and key() returns a string for the transformation.
 */
package com.qualerel.xiaomiscenery.picasso;

import android.graphics.Bitmap;

public interface Transformation {

    Bitmap transform(Bitmap source);

    String key();
}
