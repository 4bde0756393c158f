/*
 * Checks the my-records screen against the server data: answers load in pages as the list scrolls,
 * collects load in their own tab, and each user sees only their own items.
 */
package com.ralravia.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralravia.ServerTest;
import com.ralravia.question.activity.MyQuestionsListActivity;
import com.ralravia.teacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyQuestionsListActivityTest extends ServerTest {

    @Test
    public void answersPageAndCollectsShowInTheirOwnTabs() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        MyQuestionsListActivity activity = Robolectric.buildActivity(MyQuestionsListActivity.class).setup().get();
        ListView answers = activity.findViewById(R.id.myanswerslist);
        assertEquals(View.VISIBLE, answers.getVisibility());
        assertTrue(activity.findViewById(R.id.ivmyanswer).isSelected());
        // The first page holds 20 answers; selecting row 19 reaches the end and triggers the next
        // page, which brings the total to 23.
        waitUntil(() -> count(answers) == 20);
        answers.setSelection(19);
        waitUntil(() -> count(answers) == 23);
        // Reaching the last row again must not add rows; after the wait the count is still 23, so
        // no further page exists.
        answers.setSelection(22);
        Thread.sleep(300);
        // Drains any callbacks that arrived during the sleep before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, count(answers));

        activity.findViewById(R.id.llmycollect).performClick();
        ListView collects = activity.findViewById(R.id.mycollectslist);
        waitUntil(() -> count(collects) == 2);
        assertEquals("用户1收藏的问题1", collects.getItemAtPosition(0).toString());
        assertTrue(activity.findViewById(R.id.ivmycollect).isSelected());

        activity.findViewById(R.id.llmyanswer).performClick();
        assertEquals(View.VISIBLE, answers.getVisibility());
        // Asserted right after the tab switch with no wait, so the 23 loaded rows must still be in
        // place.
        assertEquals(23, count(answers));
        // The wait dialog must be dismissed once loading has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherUserSeesOnlyTheirOwn() throws Exception {
        signIn(2, "刘老师", "教师", "实验小学");
        MyQuestionsListActivity activity = Robolectric.buildActivity(MyQuestionsListActivity.class).setup().get();
        ListView answers = activity.findViewById(R.id.myanswerslist);
        // User 2 has a single answer on the server, and none of user 1's items may appear.
        waitUntil(() -> count(answers) == 1);
        assertEquals("用户2的回答1", answers.getItemAtPosition(0).toString());
    }
}
