/*
 * Draws the source through a clamped bitmap shader into a rounded rectangle on a new ARGB bitmap
 * of the same size, leaving everything outside it, including the margin band, transparent.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: rounds the corners with the given radius inside the given margin, so
 * a radius of half the image size gives a circle.
 */
public class GlideCircleTransformation implements Transformation {

    private int radius;
    private int margin;

    public GlideCircleTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 100x100 image with margin 5 the rectangle runs from 5 to 95, so a radius of 45
        // draws a circle 90 across.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // Picasso expects the source to be recycled when transform returns a different bitmap.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so both radius and margin are in it; instances with
        // other values don't share cached bitmaps.
        return "GlideCircleTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
