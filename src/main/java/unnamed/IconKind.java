/*
 * Each constant carries its tool's category, title string, drawable and tile colour, passed
 * through the constructor and kept in public final fields. values() returns the constants in
 * declaration order, and that order is not grouped by category. Because name() serves as a string
 * key, renaming a constant changes the key, and anything saved under the old name no longer
 * matches.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

/**
 * The tools, each with its category, title, icon and tile colour. The constant's name() is the
 * "tool" extra of ToolActivity and the suffix of a "launcher_tool:" home key. The same enum is also
 * the channel of a reminder (AppReminders).
 */
public enum IconKind {
    /**
     * Arguments run category, title, icon, colour. Within each category every constant repeats one
     * colour (STUDY 0xFF3F51B5, EVERYDAY 0xFF009688 and so on). The colour is not derived from the
     * category, so a new tool must copy its category's value to match.
     */
    FLASHCARDS(ToolCategory.STUDY, R.string.tool_flashcards, R.drawable.tool_ic_flashcards, 0xFF3F51B5),
    FLAGS(ToolCategory.STUDY, R.string.tool_flags, R.drawable.tool_ic_flags, 0xFF3F51B5),
    TRIVIA(ToolCategory.STUDY, R.string.tool_trivia, R.drawable.tool_ic_trivia, 0xFF3F51B5),
    TYPING(ToolCategory.STUDY, R.string.tool_typing, R.drawable.tool_ic_typing, 0xFF3F51B5),
    NUMBERS(ToolCategory.STUDY, R.string.tool_numbers, R.drawable.tool_ic_numbers, 0xFF3F51B5),
    CONVERTER(ToolCategory.EVERYDAY, R.string.tool_converter, R.drawable.tool_ic_converter, 0xFF009688),
    CHEMISTRY(ToolCategory.STUDY, R.string.tool_chemistry, R.drawable.tool_ic_chemistry, 0xFF3F51B5),
    LOGIC(ToolCategory.STUDY, R.string.tool_logic, R.drawable.tool_ic_logic, 0xFF3F51B5),
    PASSWORD(ToolCategory.DEVICE, R.string.tool_password, R.drawable.tool_ic_password, 0xFF607D8B),
    UNIT_PRICE(ToolCategory.MONEY, R.string.tool_unit_price, R.drawable.tool_ic_unit_price, 0xFF4CAF50),
    METRONOME(ToolCategory.MEDIA, R.string.tool_metronome, R.drawable.tool_ic_metronome, 0xFF9C27B0),
    COLORING(ToolCategory.PHOTO, R.string.tool_coloring, R.drawable.tool_ic_coloring, 0xFFFF9800),
    PHOTO_TEXT(ToolCategory.PHOTO, R.string.tool_photo_text, R.drawable.tool_ic_photo_text, 0xFFFF9800),
    WATER(ToolCategory.HEALTH, R.string.tool_water, R.drawable.tool_ic_water, 0xFFE91E63),
    PHRASEBOOK(ToolCategory.STUDY, R.string.tool_phrasebook, R.drawable.tool_ic_phrasebook, 0xFF3F51B5),
    TEXT_EDITOR(ToolCategory.EVERYDAY, R.string.tool_text_editor, R.drawable.tool_ic_text_editor, 0xFF009688),
    EYE_REST(ToolCategory.HEALTH, R.string.tool_eye_rest, R.drawable.tool_ic_eye_rest, 0xFFE91E63),
    ZAKAT(ToolCategory.FAITH, R.string.tool_zakat, R.drawable.tool_ic_zakat, 0xFF795548),
    TODO(ToolCategory.EVERYDAY, R.string.tool_todo, R.drawable.tool_ic_todo, 0xFF009688),
    MATRIX(ToolCategory.STUDY, R.string.tool_matrix, R.drawable.tool_ic_matrix, 0xFF3F51B5),
    MOON(ToolCategory.FAITH, R.string.tool_moon, R.drawable.tool_ic_moon, 0xFF795548),
    HABITS(ToolCategory.HEALTH, R.string.tool_habits, R.drawable.tool_ic_habits, 0xFFE91E63),
    SAVINGS(ToolCategory.MONEY, R.string.tool_savings, R.drawable.tool_ic_savings, 0xFF4CAF50),
    REMINDERS(ToolCategory.EVERYDAY, R.string.tool_reminders, R.drawable.tool_ic_reminders, 0xFF009688),
    ROMAN(ToolCategory.STUDY, R.string.tool_roman, R.drawable.tool_ic_roman, 0xFF3F51B5),
    FUEL(ToolCategory.MONEY, R.string.tool_fuel, R.drawable.tool_ic_fuel, 0xFF4CAF50),
    LOYALTY(ToolCategory.MONEY, R.string.tool_loyalty, R.drawable.tool_ic_loyalty, 0xFF4CAF50),
    COLLAGE(ToolCategory.PHOTO, R.string.tool_collage, R.drawable.tool_ic_collage, 0xFFFF9800),
    DOODLE(ToolCategory.PHOTO, R.string.tool_doodle, R.drawable.tool_ic_doodle, 0xFFFF9800),
    PHOTO_EDITOR(ToolCategory.PHOTO, R.string.tool_photo_editor, R.drawable.tool_ic_photo_editor, 0xFFFF9800),
    /**
     * Icons are shared between tools (GIF_MAKER draws the collage icon), so iconRes cannot tell
     * tools apart; compare the constants themselves.
     */
    GIF_MAKER(ToolCategory.PHOTO, R.string.tool_gif_maker, R.drawable.tool_ic_collage, 0xFFFF9800),
    GREETING(ToolCategory.PHOTO, R.string.tool_greeting, R.drawable.tool_ic_greeting, 0xFFFF9800),
    WATERMARK(ToolCategory.PHOTO, R.string.tool_watermark, R.drawable.tool_ic_watermark, 0xFFFF9800),
    TRACING(ToolCategory.STUDY, R.string.tool_tracing, R.drawable.tool_ic_tracing, 0xFF3F51B5),
    WORKOUT(ToolCategory.HEALTH, R.string.tool_workout, R.drawable.tool_ic_workout, 0xFFE91E63),
    PRAYER(ToolCategory.FAITH, R.string.tool_prayer, R.drawable.tool_ic_prayer, 0xFF795548),
    HIJRI(ToolCategory.FAITH, R.string.tool_hijri, R.drawable.tool_ic_hijri, 0xFF795548),
    TORCH(ToolCategory.DEVICE, R.string.tool_torch, R.drawable.tool_ic_torch, 0xFF607D8B),
    AUDIO_TRIM(ToolCategory.MEDIA, R.string.tool_audio_trim, R.drawable.tool_ic_audio_trim, 0xFF9C27B0),
    COMPASS(ToolCategory.DEVICE, R.string.tool_compass, R.drawable.tool_ic_compass, 0xFF607D8B),
    LEVEL(ToolCategory.DEVICE, R.string.tool_level, R.drawable.tool_ic_level, 0xFF607D8B),
    /**
     * SOUND_METER reuses the icon RECORDER also uses.
     */
    SOUND_METER(ToolCategory.DEVICE, R.string.tool_soundmeter, R.drawable.tool_ic_recorder, 0xFF607D8B),
    /**
     * SENSORS shares COMPASS's icon, as HARDWARE shares LEVEL's.
     */
    SENSORS(ToolCategory.DEVICE, R.string.tool_sensors, R.drawable.tool_ic_compass, 0xFF607D8B),
    /**
     * Titles can't be built from name(): HARDWARE uses tool_hw_title and TEXT_TOOLS uses
     * tool_text, so each constant names its string directly.
     */
    HARDWARE(ToolCategory.DEVICE, R.string.tool_hw_title, R.drawable.tool_ic_level, 0xFF607D8B),
    QR(ToolCategory.DEVICE, R.string.tool_qr, R.drawable.tool_ic_qr, 0xFF607D8B),
    QR_MAKER(ToolCategory.DEVICE, R.string.tool_qr_maker, R.drawable.tool_ic_qr, 0xFF607D8B),
    WIFI_QR(ToolCategory.DEVICE, R.string.tool_wifi_qr, R.drawable.tool_ic_qr, 0xFF607D8B),
    /**
     * STATS, DICE, RANDOM and CALCS all reuse NUMBERS' icon.
     */
    STATS(ToolCategory.STUDY, R.string.tool_stats, R.drawable.tool_ic_numbers, 0xFF3F51B5),
    TASBIH(ToolCategory.FAITH, R.string.tool_tasbih, R.drawable.tool_ic_moon, 0xFF795548),
    TEXT_TOOLS(ToolCategory.EVERYDAY, R.string.tool_text, R.drawable.tool_ic_text_editor, 0xFF009688),
    DICE(ToolCategory.EVERYDAY, R.string.tool_dice, R.drawable.tool_ic_numbers, 0xFF009688),
    RANDOM(ToolCategory.EVERYDAY, R.string.tool_random, R.drawable.tool_ic_numbers, 0xFF009688),
    /**
     * ZIP, PDF, TEXT_TOOLS and READ_ALOUD reuse TEXT_EDITOR's icon while sitting in different
     * categories and colours.
     */
    ZIP(ToolCategory.DEVICE, R.string.tool_zip, R.drawable.tool_ic_text_editor, 0xFF607D8B),
    PDF(ToolCategory.EVERYDAY, R.string.tool_pdf, R.drawable.tool_ic_text_editor, 0xFF009688),
    DOC_SCAN(ToolCategory.PHOTO, R.string.tool_doc_scan, R.drawable.tool_ic_photo_editor, 0xFFFF9800),
    COUNTDOWN(ToolCategory.EVERYDAY, R.string.tool_countdown, R.drawable.tool_ic_countdown, 0xFF009688),
    ELECTRONICS(ToolCategory.STUDY, R.string.tool_electronics, R.drawable.tool_ic_electronics, 0xFF3F51B5),
    NOTES(ToolCategory.EVERYDAY, R.string.tool_notes, R.drawable.tool_ic_notes, 0xFF009688),
    RECORDER(ToolCategory.MEDIA, R.string.tool_recorder, R.drawable.tool_ic_recorder, 0xFF9C27B0),
    CONSTANTS(ToolCategory.STUDY, R.string.tool_constants, R.drawable.tool_ic_constants, 0xFF3F51B5),
    BREATHING(ToolCategory.HEALTH, R.string.tool_breathing, R.drawable.tool_ic_breathing, 0xFFE91E63),
    STEPS(ToolCategory.HEALTH, R.string.tool_steps, R.drawable.tool_ic_workout, 0xFFE91E63),
    FOCUS(ToolCategory.HEALTH, R.string.tool_focus, R.drawable.tool_ic_focus, 0xFFE91E63),
    TIMERS(ToolCategory.EVERYDAY, R.string.tool_timers, R.drawable.tool_ic_countdown, 0xFF009688),
    READ_ALOUD(ToolCategory.MEDIA, R.string.tool_read_aloud, R.drawable.tool_ic_text_editor, 0xFF9C27B0),
    GRADES(ToolCategory.STUDY, R.string.tool_grades, R.drawable.tool_ic_grades, 0xFF3F51B5),
    SHOPPING(ToolCategory.EVERYDAY, R.string.tool_shopping, R.drawable.tool_ic_shopping, 0xFF009688),
    WORLD_CLOCK(ToolCategory.EVERYDAY, R.string.tool_worldclock, R.drawable.tool_ic_worldclock, 0xFF009688),
    WARRANTY(ToolCategory.MONEY, R.string.tool_warranty, R.drawable.tool_ic_warranty, 0xFF4CAF50),
    /**
     * AIR_UV shares BREATHING's icon and colour, so the two tiles differ only in title.
     */
    AIR_UV(ToolCategory.HEALTH, R.string.tool_air_uv, R.drawable.tool_ic_breathing, 0xFFE91E63),
    PIANO(ToolCategory.MEDIA, R.string.tool_piano, R.drawable.tool_ic_metronome, 0xFF9C27B0),
    // tools3: the first commit's tools whose pages are written from their handlers
    CALCS(ToolCategory.MONEY, R.string.tool_calcs, R.drawable.tool_ic_numbers, 0xFF4CAF50),
    /**
     * COLOUR_PICKER and MAGNIFIER reuse the icons of COLORING and PHOTO_EDITOR.
     */
    COLOUR_PICKER(ToolCategory.PHOTO, R.string.tool_colourpicker, R.drawable.tool_ic_coloring, 0xFFFF9800),
    /**
     * The semicolon closes the constant list; a tool added just before it comes last in values().
     */
    MAGNIFIER(ToolCategory.DEVICE, R.string.tool_magnifier, R.drawable.tool_ic_photo_editor, 0xFF607D8B);

    /**
     * The only field that separates groups; the colour follows it only by the convention noted
     * above.
     */
    public final ToolCategory category;
    public final int titleRes;
    /**
     * titleRes and iconRes are resource ids, meaningful only when resolved through a Context's
     * resources.
     */
    public final int iconRes;
    /**
     * An ARGB int that has full alpha in every constant above.
     */
    public final int color;

    /**
     * Enum constructors run once per constant when the class loads, and the fields are final, so
     * these values never change at run time.
     */
    IconKind(ToolCategory category, int titleRes, int iconRes, int color) {
        this.category = category;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.color = color;
    }
}
