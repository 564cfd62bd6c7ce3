package com.mh.xiaomilauncher;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.util.Constants;

import java.util.ArrayList;

/**
 * The launcher's Application: it builds the Room database with its migrations and holds the
 * Volley request queue. The DAOs are reached through getDatabase().
 */
public class FileExplorerApp extends Application {
    public static final String TAG = "FileExplorerApp";

    // Version 1 had no widget size columns, version 2 no page numbers, version 3 no rename or
    // resize flag; each step adds them to the home items with the entity's defaults.
    public static final Migration MIGRATION_1 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ViewItemTable ADD COLUMN widgetWidthDp INTEGER NOT NULL DEFAULT 150");
            database.execSQL("ALTER TABLE ViewItemTable ADD COLUMN widgetHeightDp INTEGER NOT NULL DEFAULT 150");
        }
    };

    public static final Migration MIGRATION_2 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ViewItemTable ADD COLUMN pageNo INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_3 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ViewItemTable ADD COLUMN rename TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE ViewItemTable ADD COLUMN isResizeEnabled INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static FileExplorerApp instance;
    public static AppDatabase database;

    // Ads start uninitialised; work that needs them waits in pendingAdActions.
    public static volatile boolean adsInitialized;
    public static volatile boolean adsReady;
    public static final ArrayList<Runnable> pendingAdActions = new ArrayList<>();

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        FileExplorerApp previous = instance;
        instance = this;
        synchronized (AppDatabase.class) {
            // The database belongs to its Application: a new one (a test's) closes the last one's.
            if (database != null && previous != null && previous != this) {
                database.close();
                database = null;
            }
            if (database == null) {
                database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, Constants.DB_NAME)
                        .addMigrations(MIGRATION_2, MIGRATION_1, MIGRATION_3)
                        .build();
            }
        }
        // The application's start-up work (AppStartupTask): the ads notification channel, then the
        // ads start in the background (4).
        new unnamed.AppStartupTask(this, (byte) 3).run();
        new Thread(new unnamed.AppStartupTask(this, (byte) 4)).start();
    }

    public static synchronized FileExplorerApp getInstance() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public static void addAdCallback(Runnable callback) {
        synchronized (pendingAdActions) {
            pendingAdActions.add(callback);
            // Once the ads have started (AppStartupTask 4 posts only what was queued then), a
            // later callback runs on the main thread soon.
            if (adsReady) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new unnamed.MainThreadTask((byte) 5));
            }
        }
    }

    public static void removeAdCallback(Runnable callback) {
        synchronized (pendingAdActions) {
            pendingAdActions.remove(callback);
        }
    }

    // pendAD: the deferred start-up work AppStartupTask 0 runs; no file shows what it initialises.
    public void initDeferred() {
    }

    // homeP: ViewAttachListener kind 13 hands its target back when the view leaves the window: the banner load
    // FileUtils3.loadAd queued here until the ads were initialised (FileExplorerTarget 5), dropped (pendQ).
    public static void releaseTarget(unnamed.AppDetachTarget target) {
        removeAdCallback((Runnable) target);
    }

    // pendAN: the app entries' and app records' DAOs DispatchTask2 24 reads; AppDatabase has neither table, so the
    // app holds none (nothing sets these) until one is built.
    public unnamed.AppEntryDao appEntryDao;
    public unnamed.AppRecordDao appRecordDao;

    public unnamed.AppEntryDao appEntryDao() {
        return appEntryDao;
    }

    public unnamed.AppRecordDao appRecordDao() {
        return appRecordDao;
    }

    // pendAR: the item repository TaggedDispatcher.onItemIdResult moves a stored entry in; the app holds none
    // (nothing sets it) until one is built.
    public unnamed.ItemRepository itemRepository;

    public unnamed.ItemRepository getItemRepository() {
        return itemRepository;
    }

    // pendAP: the home items' DAO MainActivityTask 11 reads; AppDatabase has no such table, so the app holds none
    // (nothing sets it) until one is built.
    public unnamed.ItemDao itemDao;

    public unnamed.ItemDao itemDao() {
        return itemDao;
    }
}
