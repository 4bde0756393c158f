package com.ralravia.teacher.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralravia.ServerTest;
import com.ralravia.http.ChatHttpUrl;
import com.ralravia.teacher.R;
import com.ralravia.teacher.domain.CloudResourceComment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class WenDangDetailActivityTest extends ServerTest {

    private static WenDangDetailActivity build(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenDangDetailActivity.class)
                .putExtra("id", id).putExtra("restype", "doc");
        return Robolectric.buildActivity(WenDangDetailActivity.class, intent).setup().get();
    }

    private WenDangDetailActivity open() throws Exception {
        WenDangDetailActivity activity = build(1);
        TextView doc = activity.findViewById(R.id.doc);
        waitUntil(() -> doc.getText().length() > 0);
        return activity;
    }

    private static String text(WenDangDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheResourceAndOpensItsDocument() throws Exception {
        WenDangDetailActivity activity = open();
        assertEquals("三角形的面积|王老师|实验小学|五年级|数学|2026-11-02|本节学习三角形面积公式。|plan.docx",
                String.join("|", text(activity, R.id.titletext), text(activity, R.id.authortext), text(activity, R.id.unit),
                        text(activity, R.id.grade), text(activity, R.id.subject), text(activity, R.id.addtime),
                        text(activity, R.id.content).trim(), text(activity, R.id.doc)));
        ListView comments = activity.findViewById(R.id.commentlistview);
        assertEquals(2, count(comments));
        String first = ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(android.R.id.text2)).getText().toString();
        assertTrue(first, first.matches("李老师  \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        activity.findViewById(R.id.doc).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        File file = new File(Environment.getExternalStorageDirectory(), "ralravia/doc/plan.docx");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("文件 plan.docx", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void aNewCommentShowsFirstAndStays() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        WenDangDetailActivity activity = open();
        activity.submitComment(null);
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.commentedit)).setText("很有帮助");
        activity.submitComment(null);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView comments = activity.findViewById(R.id.commentlistview);
        assertEquals(3, count(comments));
        assertEquals("很有帮助", ((CloudResourceComment) comments.getItemAtPosition(0)).getContent());

        ListView again = open().findViewById(R.id.commentlistview);
        assertEquals(3, count(again));
        assertEquals("很有帮助", ((CloudResourceComment) again.getItemAtPosition(0)).getContent());
        assertEquals("王老师", ((CloudResourceComment) again.getItemAtPosition(0)).getAuthor());
    }

    private static void comment(WenDangDetailActivity activity, String content, int shown) throws Exception {
        ((EditText) activity.findViewById(R.id.commentedit)).setText(content);
        ShadowToast.reset();
        activity.submitComment(null);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView comments = activity.findViewById(R.id.commentlistview);
        assertEquals(shown, count(comments));
        assertEquals(content, ((CloudResourceComment) comments.getItemAtPosition(0)).getContent());
    }

    @Test
    public void commentsShowWithNoEarlierOnesAndAfterAFailedLoad() throws Exception {
        signIn(1, "王老师", "教师", "实验小学");
        // document 2 has no comments and one file named without a dot
        WenDangDetailActivity empty = build(2);
        waitUntil(() -> "课堂笔记".equals(text(empty, R.id.titletext)));
        comment(empty, "第一条", 1);

        String host = ChatHttpUrl.HOSTURL;
        ChatHttpUrl.HOSTURL = host + "/down";
        WenDangDetailActivity failed = build(1);
        waitUntil(() -> failed.getString(R.string.page_load_error).equals(ShadowToast.getTextOfLatestToast()));
        ChatHttpUrl.HOSTURL = host;
        comment(failed, "第二条", 1);
    }
}
