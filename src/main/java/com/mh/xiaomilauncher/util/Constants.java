/*
 * Collects shared values for the launcher: distinct int codes, string keys and display labels, and
 * three arrays of app package names, with no methods or state of its own.
 */
package com.mh.xiaomilauncher.util;

/**
 * The int and String fields are compile-time constants, so the Java compiler copies their values
 * into each class that reads them; after changing one, rebuild every user, not only this class.
 */
public class Constants {
    /**
     * No two int fields here share a value (10 to 17, 19 to 54, then 100, 200 and 300), so code
     * comparing one int against several of them can never match two at once.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 30;
    public static final int STORAGE_MUSIC_WIDGET_PERMISSION_REQUEST = 31;
    /**
     * These start a run from 10 apart from the 30s above; 18 is the only unused value between 10
     * and 54, so a new code must pick a free number to keep every value distinct.
     */
    public static final int FULL_SCREEN_VIEW_ACTIVITY = 10;
    public static final int APPS_LIST_ACTIVITY = 11;
    public static final int LAUNCHER_SETTINGS_ACTIVITY = 12;
    public static final int HIDE_APP_PIN_ACTIVITY = 13;
    public static final int APPWIDGET_HOST_ID = 14;
    public static final int WALLPAPERS_ACTIVITY = 15;
    public static final int REQUEST_CREATE_APPWIDGET = 16;
    public static final int REQUEST_ALARM = 17;
    /**
     * The launcher_* values here and the dotted computer.* ones below share the _PKG suffix but no
     * common format, so code telling them apart must compare the exact string.
     */
    public static final String HIDDEN_APPS_PKG = "launcher_app_hidden";
    public static final String LOCKED_APPS_PKG = "launcher_app_locked";
    public static final String BOOSTER_PKG = "launcher_booster";
    /**
     * APP, SHORTCUT and FUNCTION are lowercase type tags; Java string equality is case-sensitive,
     * so "App" would not equal APP.
     */
    public static final String APP = "app";
    public static final String SHORTCUT = "shortcut";
    public static final String FUNCTION = "function";
    public static final String OK_BROADCAST = "xxx.yyy.zzz.ok";
    /**
     * DELETE_TASK, CUT_TASK and PASTE_TASK are the short lowercase task words of this class; keep
     * any new task word distinct from them.
     */
    public static final String DELETE_TASK = "delete";
    /**
     * Only the drawer variant of these keys begins with an underscore, so prefixing another word
     * gives one snake_case key, e.g. "main" + DRAWER_GRID_VIEW_CONFIRMATION yields
     * "main_drawer_grid_view_confirmation".
     */
    public static final String GRID_VIEW_CONFIRMATION = "grid_view_confirmation";
    public static final String DRAWER_GRID_VIEW_CONFIRMATION = "_drawer_grid_view_confirmation";
    public static final String WALLPAPER_CONFIRMATION = "wallpaper_confirmation";
    public static final int THEME_ACTIVITY_CODE = 19;
    public static final String CREDENTIALS = "YOUR_USERNAME:YOUR_PASSWORD";
    /**
     * The six OPEN_DOCUMENT_TREE_* codes (20 and 46 to 50) all differ, so a single switch over
     * them can give each its own branch.
     */
    public static final int OPEN_DOCUMENT_TREE_ACTIVITY_CODE = 20;
    public static final int BACKGROUND_ACTIVITY_CODE = 21;
    public static final int COMPUTER_LAUNCHER_APPS_ACTIVITY_CODE = 22;
    public static final int WALLPAPERS_CATEGORY_ACTIVITY = 23;
    public static final int GALLERY_PIC_STORAGE_PERMISSION_REQUEST = 24;
    /**
     * Rotate_PERMISSION_REQUEST_CODE breaks the all-capitals naming of its neighbours; search for
     * it by this exact spelling.
     */
    public static final int Rotate_PERMISSION_REQUEST_CODE = 25;
    public static final int BRIGHTNESS_PERMISSION_REQUEST_CODE = 26;
    public static final int HOTSPOT_ACTIVITY_CODE = 27;
    public static final int DATA_ACTIVITY_CODE = 28;
    public static final int LOCATION_ACTIVITY_CODE = 29;
    public static final int EXPLORER_STORAGE_PERMISSION_REQUEST = 32;
    public static final int AUDIO_PERMISSION_REQUEST = 33;
    public static final int GALLERY_STORAGE_PERMISSION_REQUEST = 34;
    public static final int ADD_APPS_TO_FOLDER_LIST_ACTIVITY = 35;
    public static final int BACKUP_STORAGE_PERMISSION_REQUEST = 36;
    public static final int RESTORE_STORAGE_PERMISSION_REQUEST = 37;
    public static final int REQ_CODE_VERSION_UPDATE = 38;
    public static final int LUCKY_WHEEL_ACTIVITY = 39;
    public static final int REMOVE_ADS_ACTIVITY = 40;
    public static final int BLUR_STORAGE_PERMISSION_REQUEST = 41;
    public static final int BLUETOOTH_PERMISSION_REQUEST = 42;
    public static final int CHOOSE_ACTION_ACTIVITY = 43;
    public static final int RECOGNIZER_REQ_CODE = 44;
    public static final int REQUEST_BIND_APPWIDGET = 45;
    public static final int OPEN_DOCUMENT_TREE_BACKUP_ACTIVITY_CODE = 46;
    public static final int OPEN_DOCUMENT_TREE_RESTORE_ACTIVITY_CODE = 47;
    public static final int OPEN_DOCUMENT_TREE_USB_ACTIVITY_CODE = 48;
    public static final int OPEN_DOCUMENT_TREE_EMPTY_RECYCLE_BIN_ACTIVITY_CODE = 49;
    public static final int OPEN_DOCUMENT_TREE_VIEW_ALL_FILES_ACTIVITY_CODE = 50;
    public static final int LOCATION_PERMISSION_REQUEST = 51;
    public static final int EDIT_TEXT_TASK_ACTIVITY_CODE = 52;
    public static final int WEATHER_SETTINGS_CODE = 53;
    public static final int POST_NOTIFICATIONS = 54;
    /**
     * These sit at 100, 200 and 300, well above the 10 to 54 run, so codes added to that run
     * cannot collide with them until it reaches 100.
     */
    public static final int CAPTURE_IMAGE_CODE = 100;
    public static final int GALLERY_CODE = 200;
    public static final int USER_PIC_SELECTION_CODE = 300;
    /**
     * The four *_RECT keys name the right, left, top and bottom sides, each value a lowercase copy
     * of its field name.
     */
    public static final String RIGHT_RECT = "right_rect";
    public static final String LEFT_RECT = "left_rect";
    public static final String TOP_RECT = "top_rect";
    public static final String BOTTOM_RECT = "bottom_rect";
    /**
     * LAUNCHER_SETTINGS_PKG holds launcher_widget_setting, not a copy of its field name, so search
     * by value as well as by name.
     */
    public static final String WALLPAPER_PKG = "launcher_wallpaper";
    public static final String WIDGETS_PKG = "launcher_widgets";
    public static final String LAUNCHER_SETTINGS_PKG = "launcher_widget_setting";
    public static final String CUT_TASK = "cut";
    public static final String PASTE_TASK = "paste";
    /**
     * The four folder modes pair exclude or include with hidden, locked or both; no value names
     * including just one folder.
     */
    public static final String EXCLUDE_HIDDEN_FOLDER = "exclude_hidden_folder";
    public static final String EXCLUDE_LOCKED_FOLDER = "exclude_locked_folder";
    public static final String INCLUDE_BOTH_FOLDERS = "include_both_folders";
    public static final String EXCLUDE_BOTH_FOLDERS = "exclude_both_folders";
    /**
     * These three use a dotted computer.* form instead of the launcher_ prefix of the other _PKG
     * keys.
     */
    public static final String RECYCLE_BIN_PKG = "computer.recycle.bin";
    public static final String THIS_PC_PKG = "computer.this.pc";
    public static final String THEME_PKG = "computer.theme";
    /**
     * The six *_LAYOUT keys are lowercase copies of their field names.
     */
    public static final String MUSIC_LAYOUT = "music_layout";
    public static final String CLOCK_LAYOUT = "clock_layout";
    public static final String SEARCH_LAYOUT = "search_layout";
    public static final String EVENT_LAYOUT = "event_layout";
    public static final String MONITORING_LAYOUT = "monitoring_layout";
    public static final String WEATHER_LAYOUT = "weather_layout";
    /**
     * FILE_OPERATIONS_POPUP through FILE_MANAGER_PIN again mirror their field names in lowercase.
     */
    public static final String FILE_OPERATIONS_POPUP = "file_operations_popup";
    public static final String TASKBAR_APP = "taskbar_app";
    public static final String MORE_POPUP = "more_popup";
    public static final String CHANGE_APP_TASKBAR_POPUP = "change_app_taskbar_popup";
    public static final String FILE_MANAGER_PIN = "file_manager_pin";
    public static final String FLASH_PKG = "launcher_flash";
    public static final String DAILY_BONUS_PKG = "launcher_daily_bonus";
    /**
     * DAILY_BONUS and MORE_APPS hold title-case text with spaces, unlike the keys around them;
     * DAILY_BONUS and DAILY_BONUS_PKG are different strings and not interchangeable.
     */
    public static final String DAILY_BONUS = "Daily Bonus";
    public static final String MORE_APPS = "More Apps";
    public static final String APP_ADS = "app_ads";
    public static final String FROM_NOTIFICATION_SERVICE = "from_notification_service";
    /**
     * WEATHER_API stops at the lat= query parameter, so a latitude must be appended right after
     * it, e.g. WEATHER_API + 51.5 ends in lat=51.5; any later parameters have to be added by the
     * caller.
     */
    public static final String WEATHER_API = "https://api.openweathermap.org/data/2.5/onecall?lat=";
    /**
     * SET_PIN and CHANGE_PIN are two distinct lowercase mode words.
     */
    public static final String SET_PIN = "set_pin";
    public static final String CHANGE_PIN = "change_pin";
    /**
     * BACKUP_DB carries a .db extension while BACKUP_PREF has none.
     */
    public static final String BACKUP_PREF = "MiPref";
    public static final String BACKUP_DB = "Mi.db";
    /**
     * These keys are snake_case; REFRESH_DESKTOP_CONFIRMATION's value reads
     * refresh_grid_view_confirmation rather than its field name.
     */
    public static final String FORMAT_CONFIRMATION = "format_confirmation";
    public static final String RESTORE_CONFIRMATION = "restore_confirmation";
    public static final String EXTERNAL_MEMORY_USED_SPACE = "external_memory_used_space";
    public static final String EXTERNAL_MEMORY_FREE_SPACE = "external_memory_free_space";
    public static final String EXTERNAL_MEMORY_TOTAL_SPACE = "external_memory_total_space";
    public static final String BACKUP_CONFIRMATION = "backup_confirmation";
    public static final String DELETE_PAGE_CONFIRMATION = "delete_page_confirmation";
    public static final String REFRESH_DESKTOP_CONFIRMATION = "refresh_grid_view_confirmation";
    public static final String UNINSTALL_APP = "uninstall_app";
    /**
     * From here most values are phrases with capitals and spaces as a user would read them; a
     * comparison must match them exactly, e.g. "open app drawer" does not equal OPEN_APP_DRAWER.
     */
    public static final String OPEN_APP_DRAWER = "Open app drawer";
    public static final String GOOGLE_SEARCH = "Google search";
    public static final String SHOW_STATUS_BAR = "Show Status Bar";
    public static final String EXPAND_STATUS_BAR = "Expand status bar";
    public static final String OPEN_SYSTEM_SETTINGS = "Open system settings";
    public static final String WALLPAPERS = "Wallpapers";
    public static final String LAUNCHER_SETTINGS = "Launcher Settings";
    public static final String OPEN_LAUNCHER_SETTINGS = "Open launcher settings";
    public static final String THEME = "Theme";
    public static final String LOCK_SCREEN = "Lock screen";
    /**
     * OPEN_CONTROL_CENTER_CONFIRMATION is a snake_case key, while OPEN_ACTION_CENTER below holds
     * the phrase Open control center; the two never compare equal.
     */
    public static final String OPEN_CONTROL_CENTER_CONFIRMATION = "open_control_center_confirmation";
    /**
     * The lock keys and the IS_* keys after them are lowercase copies of their field names.
     */
    public static final String UNLOCK_APP = "unlock_app";
    public static final String UNLOCK_ALL_APPS = "unlock_all_apps";
    public static final String LOCK_APP = "lock_app";
    public static final String IS_HIDE_APP = "is_hide_app";
    public static final String IS_LOCK_APP = "is_lock_app";
    public static final String IS_APP_UNINSTALL = "is_app_uninstall";
    public static final String POWER_OFF = "Power off";
    /**
     * The three *_ACTION strings share the com.system.request. prefix and differ only in their
     * last words, so anything matching on them must use the full string.
     */
    public static final String POWER_DIALOG_ACTION = "com.system.request.power.dialog";
    public static final String LOCK_SCREEN_ACTION = "com.system.request.lock.screen";
    public static final String SCREEN_SHOT_ACTION = "com.system.request.screen.shot";
    public static final String OPEN_ACTION_CENTER = "Open control center";
    public static final String SCREENSHOT = "Screenshot";
    public static final String GOOGLE_VOICE_SEARCH = "Google voice search";
    /**
     * The two-finger labels add "(two fingers)" in brackets, so GESTURE_SWIPE_DOWN and
     * GESTURE_TWO_FINGERS_SWIPE_DOWN never compare equal.
     */
    public static final String GESTURE_SWIPE_DOWN = "Swipe down";
    public static final String GESTURE_SWIPE_UP = "Swipe up";
    public static final String GESTURE_TWO_FINGERS_SWIPE_DOWN = "Swipe down (two fingers)";
    public static final String GESTURE_TWO_FINGERS_SWIPE_UP = "Swipe up (two fingers)";
    public static final String GESTURE_DOUBLE_TAP = "Double tap";
    public static final String GESTURE_PINCH_OUT = "Pinch out";
    public static final String GESTURE_PINCH_IN = "Pinch in";
    public static final String GESTURE_TWO_FINGERS_CLOCKWISE = "Rotate clockwise (two fingers)";
    public static final String GESTURE_TWO_FINGERS_ANTI_CLOCKWISE = "Rotate anti clockwise (two fingers)";
    public static final String HIDE_NAV_BAR_STATUS_BAR = "Hide Nav Keys & Status Bar";
    public static final String SHOW_NAV_KEYS = "Show Navigation Keys";

    /**
     * The *_MARKET values are camelCase, unlike the rest of the class; APP_MARKET_KEY ends in the
     * digit 3 and differs from APPS_MARKET.
     */
    public static final String APPS_MARKET = "appsMarket";
    public static final String GAMES_MARKET = "gamesMarket";
    public static final String THEME_MARKET = "themeMarket";
    public static final String LOCK_MARKET = "lockMarket";
    public static final String APP_MARKET_KEY = "appMarket3";
    public static final String APP_STATUS_KEY = "app_status_mi";
    public static final String APP_PIN_DESKTOP = "app_pin_desktop";
    public static final String APP_PIN_START_MENU = "app_pin_start_menu";
    /**
     * ASC_ORDER is the SQL ascending keyword, ready to follow a column in an ORDER BY clause, e.g.
     * "name " + ASC_ORDER gives "name ASC"; DB_NAME has no extension, unlike BACKUP_DB.
     */
    public static final String DB_NAME = "app_database";
    public static final String ASC_ORDER = "ASC";
    /**
     * The games, google_apps and social_media entries are in no sorted order, so a lookup needs a
     * linear scan, for example Arrays.asList(games).contains(pkg).
     */
    public static final String[] games = {"com.miHoYo.GenshinImpact", "com.king.candycrushsaga", "com.dreamgames.royalmatch", "com.roblox.client",
            "com.playrix.gardenscapes", "com.nvsgames.snap", "com.moonactive.coinmaster", "com.nianticlabs.pokemongo",
            "com.playrix.township", "com.supercell.clashofclans", "com.playrix.homescapes", "com.activision.callofduty.shooter",
            "com.tencent.ig", "com.dts.freefiremax", "com.gameloft.android.ANMP.GloftM5HM", "com.gamedevltd.destinywarfare",
            "com.gamedevltd.modernstrike", "com.gamedevltd.wwh", "com.vng.g6.a.zombie", "com.my.warface.online.fps.pvp.action.shooter",
            "com.topgamesinc.evony", "com.williamsinteractive.jackpotparty", "com.playrix.fishdomdd.gplay", "air.com.buffalo_studios.newflashbingo",
            "com.king.candycrushsodasaga", "com.lilithgame.roc.gp", "com.global.ztmslg", "com.camelgames.aoz", "com.productmadness.lightninglink",
            "net.supertreat.solitaire", "net.peakgames.toonblast", "com.productmadness.cashmancasino", "com.supercell.clashroyale",
            "air.com.playtika.slotomania", "com.ddi", "com.bgg.jump", "com.topwar.gp",
            "com.scopely.startrek", "com.more.dayzsurvival.gp", "com.king.candycrushsodasaga", "com.king.candycrushjellysaga", "com.tencent.iglite"};
    /**
     * Not every entry starts with com.google, e.g. com.niksoftware.snapseed at the end, so a
     * prefix test on com.google would miss entries.
     */
    public static final String[] google_apps = {
            "com.google.android.apps.youtube.unplugged",
            "com.google.android.apps.translate",
            "com.google.android.apps.youtube.kids",
            "com.google.android.apps.dynamite",
            "com.google.android.apps.walletnfcrel",
            "com.google.android.apps.authenticator2",
            "com.google.android.apps.adm",
            "com.google.android.apps.nbu.paisa.user",
            "com.google.android.apps.chromecast.app",
            "com.google.earth",
            "com.google.android.apps.googlevoice",
            "com.google.android.apps.classroom",
            "com.google.ar.lens",
            "com.google.android.apps.docs.editors.docs",
            "com.google.android.apps.youtube.creator",
            "com.google.android.apps.subscriptions.red",
            "com.google.android.apps.photos",
            "com.google.android.contacts",
            "com.google.android.youtube",
            "com.google.android.apps.youtube.music",
            "com.google.android.apps.docs.editors.sheets",
            "com.google.android.apps.kids.familylink",
            "com.google.android.apps.fitness",
            "com.google.android.apps.nbu.files",
            "com.google.android.apps.tasks",
            "com.google.android.calendar",
            "com.google.android.play.games",
            "com.google.android.youtube.tvunplugged",
            "com.google.android.inputmethod.latin",
            "com.google.android.apps.messaging",
            "com.google.android.apps.docs.editors.slides",
            "com.google.android.apps.paidtasks",
            "com.google.android.apps.healthdata",
            "com.google.android.apps.googleassistant",
            "com.google.android.apps.meetings",
            "com.google.android.keep",
            "com.google.android.apps.books",
            "com.google.android.apps.photosgo",
            "com.google.android.dialer",
            "com.niksoftware.snapseed"
    };
    /**
     * Entries come from several publishers, so a prefix test such as com.facebook catches only
     * some; match whole names.
     */
    public static final String[] social_media = {
            "com.facebook.katana",
            "com.instagram.android",
            "com.instagram.lite",
            "com.twitter.android",
            "com.linkedin.android",
            "com.snapchat.android",
            "com.tumblr",
            "com.pinterest",
            "com.sina.weibo",
            "com.reddit.frontpage",
            "com.zhiliaoapp.musically",
            "com.askfm",
            "com.instagram.barcelona",
            "com.flickr.android",
            "com.meetup",
            "com.xing.android",
            "com.nextdoor",
            "com.tinder",
            "com.myspace.cherief",
            "com.facebook.lite",
            "com.facebook.orca",
            "com.facebook.home",
            "com.twitter.android.lite",
            "com.pinterest.twa",
            "com.weico.international",
            "com.sina.weibotab",
            "com.whatsapp"
    };
}
