/*
 * Main screen: it hosts the homework list fragment and opens the market or records screen, either
 * from the tab bar or from a currentIndex extra at launch.
 */
package com.ralravia.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralravia.question.activity.MyQuestionsListActivity;
import com.ralravia.teacher.R;
import com.ralravia.work.activity.WorksFragment;

/**
 * 主界面：显示作业列表，下方三个标签：作业、应用市场、我的记录。
 * extra "currentIndex" 为1时打开应用市场，为2时打开我的记录。
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Adding the fragment only on first creation avoids stacking a second WorksFragment when
        // the system restores the saved one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, new WorksFragment()).commit();
        }
        // A missing extra reads as 0, so a plain launch opens nothing more; AppInfoActivity's
        // records entry passes 2 to land on the records screen.
        openTab(getIntent().getIntExtra("currentIndex", 0));
    }

    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_market:
                openTab(1);
                break;
            case R.id.tab_records:
                openTab(2);
                break;
            default:
                // 作业列表就在本界面
                break;
        }
    }

    /**
     * Any index other than 1 or 2, including 0, leaves the user on this screen.
     */
    private void openTab(int index) {
        if (index == 1) {
            startActivity(new Intent(this, AppMarketActivity.class));
        } else if (index == 2) {
            startActivity(new Intent(this, MyQuestionsListActivity.class));
        }
    }
}
