package com.ralravia.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralravia.ServerTest;
import com.ralravia.question.activity.MyQuestionsListActivity;
import com.ralravia.teacher.activity.AppMarketActivity;
import com.ralravia.teacher.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

    @Test
    public void currentIndexOpensTheMarketOrMyQuestions() {
        signIn(1, "王老师", "教师", "实验小学");
        Intent market = new Intent().putExtra("currentIndex", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, market).setup().get();
        assertEquals(AppMarketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent records = new Intent().putExtra("currentIndex", 2);
        activity = Robolectric.buildActivity(MainActivity.class, records).setup().get();
        assertEquals(MyQuestionsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
