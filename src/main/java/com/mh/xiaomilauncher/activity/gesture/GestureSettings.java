package com.mh.xiaomilauncher.activity.gesture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mh.xiaomilauncher.adapters.gesture.GestureRecyclerViewAdapter;
import com.mh.xiaomilauncher.databinding.GestureSettingsLayoutBinding;

import java.util.HashMap;

import unnamed.GestureSettingsTask;

/**
 * Lists the gestures with the action stored for each. A row opens ChooseActionActivity for
 * request 43; on RESULT_OK the stored actions are read again. The list is set up (DispatchTask2 16)
 * and refreshed (17) by the first commit's lambdas once GestureSettingsTask has read the actions.
 */
public class GestureSettings extends AppCompatActivity {

    /** Gesture name to the label of its stored action, read by GestureRecyclerViewAdapter. */
    public HashMap<String, String> gesture_actions = new HashMap<>();
    /** The actions GestureSettingsTask last read, taken by prepare() on the main thread. */
    public volatile HashMap<String, String> loadedActions;
    public GestureSettingsLayoutBinding binding;
    public final Context context = this;
    public GestureRecyclerViewAdapter adapter;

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
        new Thread(new GestureSettingsTask(this, (byte) 16)).start();
    }

    /** Takes the actions GestureSettingsTask read before the list is set up or refreshed. */
    public void prepare() {
        if (loadedActions != null) gesture_actions = loadedActions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 43 && resultCode == RESULT_OK) {
            new Thread(new GestureSettingsTask(this, (byte) 17)).start();
        }
    }
}
