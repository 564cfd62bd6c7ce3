package com.mh.xiaomilauncher.activity.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.adapters.gesture.GestureRecyclerViewAdapter;
import com.mh.xiaomilauncher.databinding.GestureSettingsLayoutBinding;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the gestures with the action stored for each. A row opens ChooseActionActivity for
 * request 43; on RESULT_OK the stored actions are read again.
 */
public class GestureSettings extends AppCompatActivity {

    /** Gesture name to the label of its stored action, read by GestureRecyclerViewAdapter. */
    public HashMap<String, String> gesture_actions = new HashMap<>();
    public GestureSettingsLayoutBinding binding;
    private GestureRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GestureSettingsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvGestures.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GestureRecyclerViewAdapter(this);
        binding.rvGestures.setAdapter(adapter);
        loadGestureActions();
    }

    /** Reads every stored gesture off the main thread, then rebinds the list. */
    private void loadGestureActions() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GestureDataTable> gestures = FileExplorerApp.getDatabase().gestureDataDAO().getAll();
                final HashMap<String, String> actions = new HashMap<>();
                for (GestureDataTable gesture : gestures) {
                    actions.put(gesture.getGestureName(), gesture.getAppName());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) return;
                        gesture_actions = actions;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 43 && resultCode == RESULT_OK) {
            loadGestureActions();
        }
    }
}
