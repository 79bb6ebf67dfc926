/*
 * Sets up the app's main screen. initView inflates the layout, titles the toolbar with the app
 * name and turns its right-hand text into a link to HistoryOrderActivity. initData then places a
 * MineFragment into fl_content.
 */
package com.dorronor.houseStaff;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorronor.houseStaff.activity.BaseActivity;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.fragment.MineFragment;

/**
 * The main screen: the mine page, and the history orders from the toolbar.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(null);
        TextView history = findViewById(R.id.tv_right_title);
        history.setText(R.string.历史订单);
        history.setVisibility(View.VISIBLE);
        history.setOnClickListener(v -> startActivity(new Intent(this, HistoryOrderActivity.class)));
    }

    @Override
    protected void initData() {
        // Using replace instead of add means that if this runs again, the fragment in fl_content
        // is swapped rather than stacked on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MineFragment()).commit();
    }
}
