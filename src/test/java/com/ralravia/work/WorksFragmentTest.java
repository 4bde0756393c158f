package com.ralravia.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralravia.ServerTest;
import com.ralravia.http.WorkHttpURL;
import com.ralravia.teacher.R;
import com.ralravia.teacher.activity.MainActivity;
import com.ralravia.work.activity.PublishWorkActivity;
import com.ralravia.work.activity.StudentsWorkActivity;
import com.ralravia.work.domain.Work;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

public class WorksFragmentTest extends ServerTest {

    private static void touch(ListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void tabsPageAndRefresh() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView unread = activity.findViewById(R.id.list_unread);
        waitUntil(() -> count(unread) == 20);
        unread.setSelection(19);
        waitUntil(() -> count(unread) == 25);
        unread.setSelection(24);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(25, count(unread));

        // a pull down at the top reloads the first page
        unread.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        touch(unread, MotionEvent.ACTION_DOWN, 10);
        touch(unread, MotionEvent.ACTION_MOVE, 200);
        touch(unread, MotionEvent.ACTION_UP, 200);
        waitUntil(() -> count(unread) == 20);

        activity.findViewById(R.id.btn_read).performClick();
        ListView read = activity.findViewById(R.id.list_read);
        waitUntil(() -> count(read) == 3);
        assertTrue(activity.findViewById(R.id.btn_read).isSelected());
        activity.findViewById(R.id.btn_all).performClick();
        ListView all = activity.findViewById(R.id.list_all);
        waitUntil(() -> count(all) == 20);

        // a reply that comes after a switch to another tab stays in the tab that asked for it
        activity.findViewById(R.id.btn_unread).performClick();
        touch(unread, MotionEvent.ACTION_DOWN, 10);
        touch(unread, MotionEvent.ACTION_MOVE, 200);
        touch(unread, MotionEvent.ACTION_UP, 200);
        activity.findViewById(R.id.btn_read).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(read));
        assertEquals(20, count(unread));
    }

    @Test
    public void leavingBeforeTheListFailsShowsNothing() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WorkHttpURL.HOSTURL = "http://localhost:" + silent.getLocalPort();
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void publishingShowsTheNewHomeworkFirstOnAll() throws Exception {
        signIn(2, "刘老师", "教师", "实验小学");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> count(main.get().findViewById(R.id.list_unread)) == 2);
        main.get().findViewById(R.id.btn_new_work).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PublishWorkActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();

        PublishWorkActivity publish = Robolectric.buildActivity(PublishWorkActivity.class, intent).setup().get();
        EditText title = publish.findViewById(R.id.work_title);
        publish.publish(null);
        assertEquals("作业标题不能为空！", ShadowToast.getTextOfLatestToast());
        title.setText("Unit 3 essay");
        publish.publish(null);
        waitUntil(publish::isFinishing);

        main.resume();
        ListView all = main.get().findViewById(R.id.list_all);
        waitUntil(() -> count(all) == 3);
        assertEquals("Unit 3 essay", ((Work) all.getItemAtPosition(0)).getTitle());
        assertTrue(main.get().findViewById(R.id.btn_all).isSelected());
    }

    @Test
    public void tappingAHomeworkOpensItsAnswers() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView unread = activity.findViewById(R.id.list_unread);
        waitUntil(() -> count(unread) == 20);
        unread.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentsWorkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(27, intent.getIntExtra("wid", 0));
    }
}
