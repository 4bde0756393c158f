package com.ralravia.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralravia.ServerTest;
import com.ralravia.chat.domain.Group;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.work.activity.StudentWorkActivity;
import com.ralravia.work.activity.StudentsWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class StudentsWorkActivityTest extends ServerTest {

    private StudentsWorkActivity open(int wid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentsWorkActivity.class).putExtra("wid", wid);
        return Robolectric.buildActivity(StudentsWorkActivity.class, intent).setup().get();
    }

    @Test
    public void showsEachAnswerAndOpensAStudentsWork() throws Exception {
        StudentsWorkActivity activity = open(28);
        GridView grid = activity.findViewById(R.id.gv_students);
        waitUntil(() -> count(grid) == 3);
        assertEquals("李四", grid.getItemAtPosition(1).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.xueke).getVisibility());

        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentWorkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("user_id", 0));
        assertEquals(28, intent.getIntExtra("wid", 0));
    }

    @Test
    public void aHomeworkWithNoAnswersShowsAnEmptyGrid() throws Exception {
        StudentsWorkActivity activity = open(5);
        GridView grid = activity.findViewById(R.id.gv_students);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(0, count(grid));
    }

    @Test
    public void theGroupPopupListsAllAndEachGroup() {
        List<Group> groups = new ArrayList<Group>();
        for (String name : new String[] {"一班", "二班"}) {
            Group group = new Group();
            group.setName(name);
            groups.add(group);
        }
        ChatApplication.getInstance().setGroups(groups);
        StudentsWorkActivity activity = open(28);
        View xueke = activity.findViewById(R.id.xueke);
        assertEquals(View.VISIBLE, xueke.getVisibility());

        xueke.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("全部", ((TextView) content.findViewById(R.id.groupAll)).getText().toString());
        ListView list = content.findViewById(R.id.lvGroup);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("二班", ((TextView) second.findViewById(R.id.groupItem)).getText().toString());
        list.performItemClick(second, 1, 1);
        assertFalse(popup.isShowing());
    }
}
