package com.mh.xiaomilauncher.activity.gesture;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.adapters.gesture.ViewPagerTabLayoutAdapter;
import com.mh.xiaomilauncher.databinding.ChooseActionActivityBinding;

/**
 * Picks the action for one gesture (extra gesture_name) from the Function, Apps and Shortcuts
 * tabs. The tab adapters store the choice through gestureDataDAO and finish with RESULT_OK.
 */
public class ChooseActionActivity extends AppCompatActivity {

    public GestureDataDAO gestureDataDAO;
    public String gesture_name;
    public ChooseActionActivityBinding binding;
    // pendO: set by TaskRunner 13 (a copy of onCreate's tab setup) before it wires the tabs.
    public boolean pendingSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gesture_name = getIntent().getStringExtra("gesture_name");
        gestureDataDAO = FileExplorerApp.getDatabase().gestureDataDAO();
        binding = ChooseActionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(gesture_name);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.pager.setAdapter(new ViewPagerTabLayoutAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.pager);
    }
}
