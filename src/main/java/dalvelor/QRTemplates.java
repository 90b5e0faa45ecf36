/*
 * Builds, once when the class loads, a fixed list of twelve templates: a blank default with no
 * drawable and an empty Rect, then eleven image-backed ones, each with a drawable, a square Rect,
 * flags, a Calendar and its Options. defaultTemplate builds a fresh default on each call instead
 * of handing out the list's first element.
 */
package dalvelor;

import androidx.compose.ui.geometry.Rect;

import palette.ColorValues;

import java.util.Arrays;
import java.util.Calendar;

import im.fdx.qrcode.R;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import java.util.List;

public abstract class QRTemplates {
    /**
     * Comes from Arrays.asList, so the list is fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<QRTemplate> TEMPLATES;

    // Arguments left out take the defaults of QRTemplate and Options.
    static {
        QRTemplate defaultQrTemplate = new QRTemplate("Default", 0, Rect.Companion.getZero(), true);
        Options options = new Options();
        // Every Rect is square because right and bottom add one side length to left and top, here
        // 198 + 975 = 1173 and 201 + 975 = 1176. Calendar.getInstance() gives each template its
        // own calendar set to the time the class loaded.
        QRTemplate qRTemplate = new QRTemplate("template10", R.drawable.template10, new Rect(198.0f, 201.0f, 198.0f + 975.0f, 201.0f + 975.0f), false, null, true, null, false, Calendar.getInstance(), options);
        QRTemplate qRTemplate2 = new QRTemplate("template11", R.drawable.template11, new Rect(192.0f, 555.0f, 192.0f + 975.0f, 555.0f + 975.0f), false, null, true, null, false, Calendar.getInstance(), new Options());
        // template1 and template2 can be modified.
        QRTemplate qRTemplate3 = new QRTemplate("template1", R.drawable.template1, new Rect(270.0f, 436.0f, 270.0f + 460.0f, 436.0f + 460.0f), true, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT));
        long background = ColorValues.BACKGROUND;
        // From here on, Options take ColorPresets.DEFAULT plus a second color passed through
        // toMyColor; only template9 replaces the first color as well.
        QRTemplate qRTemplate4 = new QRTemplate("template3", R.drawable.template3, new Rect(1466.0f, 354.0f, 1466.0f + 512.0f, 354.0f + 512.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorValues.PRIMARY)));
        QRTemplate qRTemplate5 = new QRTemplate("template4", R.drawable.template4, new Rect(1506.0f, 218.0f, 1506.0f + 438.0f, 218.0f + 438.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(4293934126L)));
        QRTemplate qRTemplate6 = new QRTemplate("template5", R.drawable.template5, new Rect(190.0f, 176.0f, 190.0f + 636.0f, 176.0f + 636.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(4285500718L)));
        QRTemplate qRTemplate7 = new QRTemplate("template6", R.drawable.template6, new Rect(201.0f, 178.0f, 201.0f + 636.0f, 178.0f + 636.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(4293039370L)));
        // template7 reuses template6's Rect exactly, and template8 reuses template7's second
        // color.
        QRTemplate qRTemplate8 = new QRTemplate("template7", R.drawable.template7, new Rect(201.0f, 178.0f, 201.0f + 636.0f, 178.0f + 636.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(4281562280L)));
        QRTemplate qRTemplate9 = new QRTemplate("template8", R.drawable.template8, new Rect(184.0f, 890.0f, 184.0f + 580.0f, 890.0f + 580.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(4281562280L)));
        QRTemplate qRTemplate10 = new QRTemplate("template9", R.drawable.template9, new Rect(220.0f, 492.0f, 220.0f + 512.0f, 492.0f + 512.0f), false, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.toMyColor(4294691731L), ColorPresets.toMyColor(ColorValues.PRIMARY)));
        // Array order sets list order: the default first, template10 and template11 next,
        // template2 last, so an index does not match the number in a name.
        TEMPLATES = Arrays.asList(new QRTemplate[]{defaultQrTemplate, qRTemplate, qRTemplate2, qRTemplate3, qRTemplate4, qRTemplate5, qRTemplate6, qRTemplate7, qRTemplate8, qRTemplate9, qRTemplate10, new QRTemplate("template2", R.drawable.template2, new Rect(937.0f, 694.0f, 937.0f + 522.0f, 694.0f + 522.0f), true, null, true, null, false, Calendar.getInstance(), new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorValues.ACCENT)))});
    }

    /**
     * Uses the same arguments as the list's first element but returns a new object on every call.
     */
    public static final QRTemplate defaultTemplate() {
        return new QRTemplate("Default", 0, Rect.Companion.getZero(), true);
    }
}
