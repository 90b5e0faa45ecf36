package dalvelor;

import app.history.HistoryAndTemplateInsertAdapter;

import im.fdx.qrcode.data.AppDatabase_Impl;
import im.fdx.qrcode.data.EyeShapeConverter;

/**
 * Bundles the database with the eye-shape converter and the adapters built on it. All fields are fixed at
 * construction.
 */
public final class TemplateDaoHolder {
    public final AppDatabase_Impl database;
    public final HistoryAndTemplateInsertAdapter insertAdapter;
    public final EyeShapeConverter eyeShapeConverter;
    public final HistoryAndTemplateInsertAdapter updateAdapter;

    public TemplateDaoHolder(AppDatabase_Impl appDatabase_Impl) {
        this.eyeShapeConverter = new EyeShapeConverter();
        this.database = appDatabase_Impl;
        // insertAdapter receives this while updateAdapter is still unassigned, so that adapter
        // must not read updateAdapter during its own construction.
        this.insertAdapter = new HistoryAndTemplateInsertAdapter(this, appDatabase_Impl, 1);
        // INSERT OR REPLACE by id: a template row is updated by writing it again.
        this.updateAdapter = new HistoryAndTemplateInsertAdapter(this, appDatabase_Impl, 1);
    }

    // Maps a stored constant name back to its enum value.
    public static ColorItem fromName(TemplateDaoHolder templateDaoHolder, String str) {
        // Matching is exact and case-sensitive, so a stored name resolves only if a case below
        // spells it identically. Renaming a ColorItem constant therefore needs a matching change
        // here. A null str makes the switch throw NullPointerException before any case is tried.
        switch (str) {
            case "BOOM":
                return ColorItem.BOOM;
            case "BOX":
                return ColorItem.BOX;
            case "CIRCLE":
                return ColorItem.CIRCLE;
            case "CLOVER":
                return ColorItem.CLOVER;
            case "DIAMOND":
                return ColorItem.DIAMOND;
            case "FIVE_STAR":
                return ColorItem.FIVE_STAR;
            case "FISH":
                return ColorItem.FISH;
            case "FLOWER":
                return ColorItem.FLOWER;
            case "FOUR_STAR":
                return ColorItem.FOUR_STAR;
            case "HEART":
                return ColorItem.HEART;
            case "HEXAGRAM":
                return ColorItem.HEXAGRAM;
            case "MEDIUM_CIRCLE":
                return ColorItem.MEDIUM_CIRCLE;
            case "NA":
                return ColorItem.NA;
            case "NORMAL":
                return ColorItem.NORMAL;
            case "PIE":
                return ColorItem.PIE;
            case "ROTATE_RECT":
                return ColorItem.ROTATE_RECT;
            case "ROUNDED_CORNER_CONNECT":
                return ColorItem.ROUNDED_CORNER_CONNECT;
            case "ROUNDED_CORNER_HORIZONTAL":
                return ColorItem.ROUNDED_CORNER_HORIZONTAL;
            case "ROUNDED_CORNER_VERTICAL":
                return ColorItem.ROUNDED_CORNER_VERTICAL;
            case "SMALL_CIRCLE":
                return ColorItem.SMALL_CIRCLE;
            case "SMALL_RECT":
                return ColorItem.SMALL_RECT;
            case "SMALL_RECT_2":
                return ColorItem.SMALL_RECT_2;
            case "SNOW":
                return ColorItem.SNOW;
            case "TEN":
                return ColorItem.TEN;
            case "THUNDER":
                return ColorItem.THUNDER;
            case "TRIANGLE":
                return ColorItem.TRIANGLE;
            case "XXXXX":
                return ColorItem.XXXXX;
            default:
                // Any unlisted name, including an empty one, ends here, and the message carries
                // that name.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }
}
