package dalvelor;

import ui.BoundsFactory;
import ui.PointFactory;
import ui.SizeFactory;

import geometry.Bounds;

import graphics.ColorUtils;
import graphics.ColorValues;

import util.ListUtils;

import im.fdx.qrcode.R;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import java.util.List;

/**
 * Holds the built-in templates. TEMPLATES is filled once when the class loads, and its first
 * element is always the Default template.
 */
public abstract class QRTemplates {
    public static final List<QRTemplate> TEMPLATES;

    // The last arguments of the Options and QRTemplate constructors are the default-argument mask and marker.
    static {
        // Mask 2032 sets bits 4 to 10, so every argument from index 4 on takes its default,
        // options included. Only the first four are used as passed.
        QRTemplate defaultQrTemplate = new QRTemplate("Default", 0, Bounds.DEFAULT, true, null, false, null, false, null, null, 0L, 2032, null);
        // Mask 1048575 sets all 20 low bits, so every Options argument takes its default.
        // template10 and template11 each get an Options built this way.
        Options options = new Options(null, null, null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048575, null);
        // Mask 1528 leaves bits 0 to 2 and bit 9 clear, so the name, drawable, bounds and options
        // are used. Bit 3 is set, so the false passed here is replaced by that parameter's
        // default.
        QRTemplate qRTemplate = new QRTemplate("template10", R.drawable.template10, BoundsFactory.create(PointFactory.create(198.0f, 201.0f), SizeFactory.create(975.0f, 975.0f)), false, null, false, null, false, null, options, 0L, 1528, null);
        QRTemplate qRTemplate2 = new QRTemplate("template11", R.drawable.template11, BoundsFactory.create(PointFactory.create(192.0f, 555.0f), SizeFactory.create(975.0f, 975.0f)), false, null, false, null, false, null, new Options(null, null, null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048575, null), 0L, 1528, null);
        // 1520 is 1528 without bit 3, so the true passed here is kept; template2 uses the same
        // mask. Options mask 1048574 clears only bit 0, so just the first color is used.
        QRTemplate qRTemplate3 = new QRTemplate("template1", R.drawable.template1, BoundsFactory.create(PointFactory.create(270.0f, 436.0f), SizeFactory.create(460.0f, 460.0f)), true, null, false, null, false, null, new Options(ColorPresets.DEFAULT, null, null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048574, null), 0L, 1520, null);
        int background = ColorValues.BACKGROUND;
        // Options mask 1048572 clears bits 0 and 1, so both leading colors are used and every
        // later Options argument takes its default.
        QRTemplate qRTemplate4 = new QRTemplate("template3", R.drawable.template3, BoundsFactory.create(PointFactory.create(1466.0f, 354.0f), SizeFactory.create(512.0f, 512.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorValues.PRIMARY), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate5 = new QRTemplate("template4", R.drawable.template4, BoundsFactory.create(PointFactory.create(1506.0f, 218.0f), SizeFactory.create(438.0f, 438.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorUtils.fromArgb(4293934126L)), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate6 = new QRTemplate("template5", R.drawable.template5, BoundsFactory.create(PointFactory.create(190.0f, 176.0f), SizeFactory.create(636.0f, 636.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorUtils.fromArgb(4285500718L)), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate7 = new QRTemplate("template6", R.drawable.template6, BoundsFactory.create(PointFactory.create(201.0f, 178.0f), SizeFactory.create(636.0f, 636.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorUtils.fromArgb(4293039370L)), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate8 = new QRTemplate("template7", R.drawable.template7, BoundsFactory.create(PointFactory.create(201.0f, 178.0f), SizeFactory.create(636.0f, 636.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorUtils.fromArgb(4281562280L)), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate9 = new QRTemplate("template8", R.drawable.template8, BoundsFactory.create(PointFactory.create(184.0f, 890.0f), SizeFactory.create(580.0f, 580.0f)), false, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorUtils.fromArgb(4281562280L)), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        QRTemplate qRTemplate10 = new QRTemplate("template9", R.drawable.template9, BoundsFactory.create(PointFactory.create(220.0f, 492.0f), SizeFactory.create(512.0f, 512.0f)), false, null, false, null, false, null, new Options(ColorPresets.toMyColor(ColorUtils.fromArgb(4294691731L)), ColorPresets.toMyColor(ColorValues.PRIMARY), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1528, null);
        // List order, not name order, is the template order: template10 and template11 come before
        // template1, and template2 comes last.
        TEMPLATES = ListUtils.listOf(new QRTemplate[]{defaultQrTemplate, qRTemplate, qRTemplate2, qRTemplate3, qRTemplate4, qRTemplate5, qRTemplate6, qRTemplate7, qRTemplate8, qRTemplate9, qRTemplate10, new QRTemplate("template2", R.drawable.template2, BoundsFactory.create(PointFactory.create(937.0f, 694.0f), SizeFactory.create(522.0f, 522.0f)), true, null, false, null, false, null, new Options(ColorPresets.DEFAULT, ColorPresets.toMyColor(ColorValues.ACCENT), null, null, null, null, null, null, null, 0.0f, null, null, false, false, null, null, null, null, null, 0, 1048572, null), 0L, 1520, null)});
    }

    public static final QRTemplate defaultTemplate() {
        // Builds a new object on every call, with the same arguments as the first TEMPLATES entry
        // but separate from it. Keep the two argument sets in step.
        return new QRTemplate("Default", 0, Bounds.DEFAULT, true, null, false, null, false, null, null, 0L, 2032, null);
    }
}
