/*
 * Turns data that is already in memory into a result, with the branch chosen by variant. Case 0
 * wraps a Bitmap in a BitmapDrawable. Case 1 copies a ByteBuffer into a Qc.f_2 buffer and wraps it
 * in a q_2 inside an m_2. Any other variant treats data as a Drawable and turns vector drawables
 * into a bitmap first. Every result carries Q3.f_2.MEMORY, and a() returns without using its
 * continuation.
 */
package S3;

import Q3.q_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import z3.p_2;

public final class c_2 implements g_2
{
    /**
     * Picks the branch in a(): 0 expects a Bitmap, 1 a ByteBuffer, and any other value a Drawable.
     */
    public final int a_2;
    public final Object c;
    public final Y3.l_2 b;
    
    public c_2(final Object data, final Y3.l_2 options, final int variant) {
        this.a_2 = variant;
        this.c = data;
        this.b = options;
    }
    
    @Override
    public final Object a(final Ja.d_2 continuation) {
        final int variant = this.a_2;
        final Y3.l_2 options = this.b;
        final Object data = this.c;
        switch (variant) {
            default: {
                Drawable drawable = (Drawable)data;
                final Bitmap.Config defaultConfig = b4.g_2.a;
                // vector drawables are rasterized to a bitmap
                final boolean isVector = drawable instanceof VectorDrawable || drawable instanceof p_2;
                if (isVector) {
                    final Bitmap bitmap = D5.a.e(drawable, options.b, options.d, options.e, options.f);
                    // Options field a supplies the Resources, so a vector drawable is swapped for
                    // a BitmapDrawable built from the rendered bitmap.
                    drawable = new BitmapDrawable(options.a.getResources(), bitmap);
                }
                // The flag records whether a bitmap was rendered here: true for a VectorDrawable
                // or p_2 input, false for an input that is already a BitmapDrawable.
                return new d_2(drawable, isVector, Q3.f_2.MEMORY);
            }
            case 1: {
                final ByteBuffer byteBuffer = (ByteBuffer)data;
                Qc.f_2 buffer;
                // Copying reads the ByteBuffer and moves its position, so the finally block resets
                // it to 0 even if the copy throws, leaving the caller's buffer readable from the
                // start.
                try {
                    buffer = new Qc.f_2();
                    buffer.write(byteBuffer);
                }
                finally {
                    ((Buffer)byteBuffer).position(0);
                }
                final Context context = options.a;
                return new m_2(new q_2(buffer, null), null, Q3.f_2.MEMORY);
            }
            case 0: {
                // A Bitmap needs no rendering, so the flag is false.
                return new d_2(new BitmapDrawable(options.a.getResources(), (Bitmap)data), false, Q3.f_2.MEMORY);
            }
        }
    }
}
