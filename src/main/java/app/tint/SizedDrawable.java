/*
 * Drawable wrapper that draws the wrapped drawable but reports the width and height given at
 * construction as its intrinsic size, so layouts size it to those values.
 */
package app.tint;

import android.graphics.drawable.Drawable;

import android.graphics.drawable.DrawableWrapper;

public final class SizedDrawable extends DrawableWrapper {

    public final int width;

    public final int height;

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    public SizedDrawable(Drawable wrapped, int width, int height) {
        super(wrapped);
        this.width = width;
        this.height = height;
    }

}
