package unnamed;

// Methods of FileUtils3 kept verbatim but out of the build (on the exclusion list): nothing in the build calls
// them and each needs pieces no file holds or shows a body of: the Registry field, the new folder's scan task
// (CameraRepositoryHelper 27 = DeferredTaskRunnerPending 27), swiperefreshlayout's CircularProgressDrawable,
// IconScaleHelper, AnimationEndListener, the ads (AdSize, banner loading), the older drawer's app menu,
// EntryComparator 25 (ObjectComparatorPending 25), InsetsPaddingListener, MainActivity.openAnimation,
// SizeLayoutListener. The other methods are back in FileUtils3.
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;

import androidx.documentfile.provider.DocumentFile;
import com.mh.xiaomilauncher.model.FirebaseCommonParams;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.MemoryStatus;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.model.weather.WeatherData;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.panel.PanelTileView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**

public abstract class FileUtils3Pending {




}
