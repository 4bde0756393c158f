/*
 * Checks the app market and app detail screens. The grid lists the apps for the signed-in user's
 * type, and reloading gives the same list. Tapping a cell opens the detail screen with the app's
 * id and name, and a stopped server shows the load error toast. The detail screen fills from the
 * server and routes the enter button by app id.
 */
package com.ralravia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravia.ServerTest;
import com.ralravia.guidance.activity.GuidanceMainActivity;
import com.ralravia.teacher.activity.AppInfoActivity;
import com.ralravia.teacher.activity.AppMarketActivity;
import com.ralravia.teacher.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AppMarketActivityTest extends ServerTest {

    /**
     * Collects each cell's toString, which is the app name, in grid order.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count(grid); i++) {
            names.add(grid.getItemAtPosition(i).toString());
        }
        return names;
    }

    @Test
    public void showsTheAppsOfTheUsersTypeAndOpensOne() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        AppMarketActivity activity = Robolectric.buildActivity(AppMarketActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_apps);
        waitUntil(() -> count(grid) > 0);
        // The order the server returns for this teacher, expected again after a reload.
        List<String> type3 = List.of("公开课", "备课", "上课", "精准辅导", "精品课程", "应用市场", "我的记录");
        assertEquals(type3, names(grid));
        // Reload is called directly, as a click handler would be, and must give the same list
        // rather than duplicated cells.
        activity.reloadData(null);
        Thread.sleep(300);
        waitUntil(() -> count(grid) > 0);
        assertEquals(type3, names(grid));

        // Position 3 is the fourth cell, whose app carries the id 41 and the name asserted below.
        grid.performItemClick(null, 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(41, intent.getIntExtra("appID", 0));
        assertEquals("精准辅导", intent.getStringExtra("appName"));

        // Stopping the server makes the next reload fail, so the screen must show page_load_error
        // as a toast.
        server.stop(0);
        activity.reloadData(null);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.page_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWithoutUnitSeesTheType4Apps() throws Exception {
        // A student with no unit gets a different app set, ending with the album entry.
        signIn(3, "小明", "学生", null);
        GridView grid = Robolectric.buildActivity(AppMarketActivity.class).setup().get().findViewById(R.id.gv_apps);
        waitUntil(() -> count(grid) > 0);
        assertEquals(List.of("自主学习", "家长学校", "精品课程", "应用市场", "我的记录", "相册"), names(grid));
    }

    /**
     * Only creates the activity, without start or resume; the title starts as the appName extra
     * until the server reply replaces it.
     */
    private static AppInfoActivity info(int appID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class)
                .putExtra("appID", appID).putExtra("appName", "辅导");
        return Robolectric.buildActivity(AppInfoActivity.class, intent).create().get();
    }

    @Test
    public void detailShowsTheServersAppAndEntersIt() throws Exception {
        AppInfoActivity activity = info(41);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("辅导", title.getText().toString());
        ImageView photo = activity.findViewById(R.id.iv_photo);
        // The photo arriving marks the point where the detail reply has been applied, so the title
        // has switched to the server's name.
        waitUntil(() -> photo.getDrawable() != null);
        assertEquals("精准辅导", title.getText().toString());
        assertEquals("一对一精准辅导。", ((TextView) activity.findViewById(R.id.tv_context)).getText().toString().trim());

        // App 41 opens the guidance screen, 46 reopens MainActivity with currentIndex 2 to land on
        // the records screen, and an unknown id such as 99 only shows a toast.
        activity.enterApp(null);
        assertEquals(GuidanceMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = info(46);
        activity.enterApp(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("currentIndex", 0));
        activity = info(99);
        activity.enterApp(null);
        assertEquals("您暂时不能查看该产品", ShadowToast.getTextOfLatestToast());
    }
}
