/*
 * Lists wallpaper categories fetched from the server in a grid and opens the chosen category's
 * wallpapers. onCreate plays a circular reveal from the (x, y) point passed in the intent, sizes
 * the grid, and queues the category request on the app-wide Volley queue. It also fetches a list
 * of wallpaper apps on a separate queue. getAllImages turns the category JSON into photosList and
 * the grid adapter, and a tap starts WallpapersActivity with request code 15. An OK result from
 * there sets isSetWallpaper, which the back callback and the Up button pass on as -1 before the
 * circular close.
 */
package com.mh.xiaomilauncher.background;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.databinding.WallpapersCategoryLayoutBinding;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.MoreWallpaperAppsDialog;
import com.mh.xiaomilauncher.model.WallpaperApp;
import com.mh.xiaomilauncher.model.WallpaperAppsObj;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class WallpapersCategoryActivity extends AppCompatActivity {

    private WallpapersCategoryLayoutBinding binding;
    private ArrayList<WallpaperCategoryList> photosList = new ArrayList<>();
    private Activity mContext;
    private WallpaperUtils utils;
    private ProgressBar pbLoader;
    private GridView gridView;
    /**
     * The reveal centre read from the intent, reused for the closing animation, and the pixel
     * width of each grid column.
     */
    private int cx, cy, columnWidth;
    private boolean isSetWallpaper = false;
    ArrayList<WallpaperApp> wallpaperApps = new ArrayList<>();

    OnBackPressedCallback callback = new OnBackPressedCallback(true){
        @Override
        public void handleOnBackPressed() {
            if (isSetWallpaper)
                setResult(-1);
            AppUtils.closeWithCircularConceal(mContext, binding.getRoot(),  cx, cy);
        }
    };

    private void InitializeGridLayout() {
        Resources r = getResources();
        int numOfColumns = r.getInteger(R.integer.no_of_columns);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, r.getDisplayMetrics());
        // Leaves numOfColumns + 1 gaps of 4 dp (outer padding plus spacing) and splits the rest;
        // for example a 1080 px screen at density 2.75 gives 11 px padding, and with 3 columns
        // (1080 - 44) / 3 = 345.33, cast to 345. It reads utils, so it must run after onCreate
        // creates utils.
        columnWidth = (int) ((utils.getScreenWidth() - ((numOfColumns + 1) * padding)) / numOfColumns);
        gridView.setNumColumns(numOfColumns);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at the computed width, so columns, padding and spacing together
        // roughly fill the screen width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }
    /**
     * Parses the albums (categories) response and shows it in the grid
     */
    public void getAllImages(JSONObject onJsonObject) {

        try {
            // Any parse error, or a missing category list that makes addAll throw, lands in the
            // catch and shows the retry toast.
            WallpaperCategory imagesResponse = new Gson().fromJson(onJsonObject.toString(), WallpaperCategory.class);
            photosList.clear();
            pbLoader.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            photosList.addAll(imagesResponse.getCategory());
            // A new adapter is built on each response using columnWidth, which
            // InitializeGridLayout set before the request was queued.
            BaseAdapter adapter = new CategoryAdapter(mContext, photosList,columnWidth);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
                Toast.makeText(mContext, "Try Again in Few minutes", Toast.LENGTH_LONG).show();
        }

    }

    private void getMoreWallpaperApps(){
        try {
            // This queue serves only this request and is stopped in both listeners after the reply
            // or error, so its dispatch threads do not outlive the call.
            final RequestQueue rQueue = Volley.newRequestQueue(mContext);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getString(R.string.server_base_url) + "api/ANewWallpaper/getNewWallpaper.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    rQueue.stop();
                    parseWallpaperApps(response);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed fetch is ignored; tv_more is then never made visible by this code.
                    rQueue.stop();
                }
            });
            // 10 s timeout, up to 2 retries with the default backoff multiplier; caching is off,
            // so each visit fetches fresh data.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            rQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseWallpaperApps(String response){
        try {
            WallpaperAppsObj wallpaperResponse = new Gson().fromJson(response, WallpaperAppsObj.class);
            wallpaperApps.clear();
            wallpaperApps.addAll(wallpaperResponse.getWallpaperList());
            // The "more" link is revealed only when at least one app was parsed; a response
            // without a list throws in addAll and is only logged.
            if (wallpaperApps != null && wallpaperApps.size() > 0){
                findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15 is the request code used when opening WallpapersActivity; -1 is Activity.RESULT_OK.
        if (requestCode == 15 && resultCode == -1)
            isSetWallpaper = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = WallpapersCategoryLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext =WallpapersCategoryActivity.this;
        // Defaults of 50 and 1400 are used when the caller passes no reveal point.
        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);
        AppUtils.openWithCircularReveal(binding.getRoot(),  cx, cy);

        getWindow();
        WallpaperUtils.updateSystemBars(findViewById(android.R.id.content), Color.WHITE, true, true, true, true);
        getOnBackPressedDispatcher().addCallback(this, callback);
        Toolbar tbarWrapper = findViewById(R.id.toolbar);
        setSupportActionBar(tbarWrapper);
        tbarWrapper.setTitleTextColor(ContextCompat.getColor(mContext,R.color.app_txt_colr));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Created before InitializeGridLayout, which reads the screen width through it.
        utils = new WallpaperUtils(mContext);
        photosList = new ArrayList<>();

        gridView = findViewById(R.id.grid_view);
        gridView.setVisibility(View.GONE);
        InitializeGridLayout();

        pbLoader = findViewById(R.id.pbLoader);
        // Stays visible until getAllImages or the error listener hides it.
        pbLoader.setVisibility(View.VISIBLE);
        try {
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    getString(R.string.server_base_url) + "getCatagory.php", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject onJsonObject) {
                    getAllImages(onJsonObject);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pbLoader.setVisibility(View.GONE);
                    if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
                        Toast.makeText(mContext, "Try Again in Few minutes", Toast.LENGTH_LONG).show();
                }
            });

            // Configure the request and add it to the volley request queue
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                    2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            // Without the application instance the request is never queued, and the loader keeps
            // showing.
            if(FileExplorerApp.getInstance() != null) {
                FileExplorerApp.getInstance().addToRequestQueue(jsonObjReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        if (MainActivity.isAdRemoved || !Prefs.getIsAdEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,WallpapersActivity.class);
                // The id is trimmed before it is passed on as "album_id", together with the album
                // name as "title".
                intent.putExtra("album_id", photosList.get(position).getId().trim());
                intent.putExtra("title", photosList.get(position).album);
                // Request code 15 is matched in onActivityResult.
                startActivityForResult(intent, 15);
            }
        });
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreWallpaperAppsDialog dialog = new MoreWallpaperAppsDialog(mContext,wallpaperApps);
                dialog.showDialog();
            }
        });
        getMoreWallpaperApps();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Mirrors the back callback: it passes on the OK result when a wallpaper was set, plays
        // the circular close, and returns true to mark Up as handled.
        if (isSetWallpaper)
            setResult(-1);
        AppUtils.closeWithCircularConceal(mContext, binding.getRoot(),  cx, cy);
        return true;
    }
}
