package app.qrcode.template;

import android.content.Context;
import android.graphics.BitmapFactory;

import im.fdx.qrcode.ui.custom.QRTemplate;

/**
 * Applies the drawable resourceId to template. Variant 0 sets it as the background; any other
 * value sets it as the foreground and clears the background.
 */
public final class ImageApplyAction implements Sa.a {

    public final int variant;

    public final int index;

    public final QRTemplate template;

    public final Context context;

    public final int resourceId;

    public final TemplateCallback callback;

    public final L0.h0_2 selectedIndex;

    public ImageApplyAction(int index, QRTemplate template, Context context, int resourceId, TemplateCallback callback, L0.h0_2 selectedIndex, int variant) {
        this.variant = variant;
        this.index = index;
        this.template = template;
        this.context = context;
        this.resourceId = resourceId;
        this.callback = callback;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Use the resource as the background image
                this.selectedIndex.h(this.index);
                QRTemplate qRTemplate = this.template;
                // BitmapFactory.decodeResource returns null when the resource cannot be decoded,
                // so the option may end up null.
                qRTemplate.getOptions().setBgImage(BitmapFactory.decodeResource(this.context.getResources(), this.resourceId));
                // The callback gets the same template instance, already changed, not a copy.
                this.callback.invoke(qRTemplate);
                return Fa.D_2.a;
            }
            default: {
                // Use the resource as the foreground image and clear the background
                this.selectedIndex.h(this.index);
                QRTemplate qRTemplate = this.template;
                qRTemplate.getOptions().setFgImage(BitmapFactory.decodeResource(this.context.getResources(), this.resourceId));
                qRTemplate.getOptions().setBgImage(null);
                this.callback.invoke(qRTemplate);
                return Fa.D_2.a;
            }
        }
    }
}
