/*
 * Click action that applies a drawable resource to a QRTemplate's options. It records the tapped
 * index in a shared int state, decodes the resource into a bitmap, stores that bitmap on the
 * template, then hands the same template to a callback. The variant decides whether the bitmap
 * becomes the background or the foreground.
 */
package app.qrcode.template;

import android.content.Context;
import android.graphics.BitmapFactory;

import im.fdx.qrcode.ui.custom.QRTemplate;

public final class ImageApplyAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * Only 0 selects the background branch. Every other value, negatives included, selects the
     * foreground branch.
     */
    public final int variant;

    public final int index;

    public final QRTemplate template;

    public final Context context;

    public final int resourceId;

    public final kotlin.jvm.functions.Function1<QRTemplate, kotlin.Unit> callback;

    public final androidx.compose.runtime.MutableIntState selectedIndex;

    public ImageApplyAction(int index, QRTemplate template, Context context, int resourceId, kotlin.jvm.functions.Function1<QRTemplate, kotlin.Unit> callback, androidx.compose.runtime.MutableIntState selectedIndex, int variant) {
        this.variant = variant;
        this.index = index;
        this.template = template;
        this.context = context;
        this.resourceId = resourceId;
        this.callback = callback;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.variant) {
            case 0: {
                // Use the resource as the background image
                this.selectedIndex.setIntValue(this.index);
                QRTemplate qRTemplate = this.template;
                // decodeResource returns null when the resource can't be decoded, and in that case
                // the background image is set to null.
                qRTemplate.getOptions().setBgImage(BitmapFactory.decodeResource(this.context.getResources(), this.resourceId));
                // The callback receives the same instance that was just changed in place, not a
                // copy.
                this.callback.invoke(qRTemplate);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Use the resource as the foreground image and clear the background
                this.selectedIndex.setIntValue(this.index);
                QRTemplate qRTemplate = this.template;
                qRTemplate.getOptions().setFgImage(BitmapFactory.decodeResource(this.context.getResources(), this.resourceId));
                qRTemplate.getOptions().setBgImage(null);
                this.callback.invoke(qRTemplate);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
