/*
 * Screen for publishing a homework. publish checks the trimmed title, sends it with the signed-in
 * user's id to the publish endpoint, and on a reply of exactly 1 sets Bimp.postNew and closes the
 * screen.
 */
package com.ralravia.work.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralravia.http.WorkHttpURL;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.teacher.activity.BaseActivity;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.HttpTask;
import com.ralravia.work.util.Bimp;

/**
 * 发布家庭作业
 */
public class PublishWorkActivity extends BaseActivity {

    private EditText titleEdit;
    /**
     * Written by onSuccess and read in onFinished, which AsynHttp always calls after it on the
     * main thread.
     */
    private String responseStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_work);
        titleEdit = (EditText) findViewById(R.id.work_title);
    }

    public void publish(View view) {
        String title = titleEdit.getText().toString().trim();
        // A title made only of spaces trims to empty and is rejected before any request is sent.
        if (title.isEmpty()) {
            Toast.makeText(this, "作业标题不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = WorkHttpURL.HOSTURL + WorkHttpURL.PUBLISH_WORK + "?uid="
                + ChatApplication.getInstance().getUser_2().getId() + "&title=" + Uri.encode(title);
        new AsynHttp(new HttpTask(url, null) {

            @Override
            public void onSuccess(String response) {
                responseStr = response;
            }

            @Override
            public void onFinished() {
                // 只有返回"1"才算发布成功，作业列表据此刷新
                if ("1".equals(responseStr)) {
                    Bimp.postNew = true;
                    finish();
                }
            }

            @Override
            public void onError() {
                // Shown only when the request fails or returns a non-200 status; a 200 reply other
                // than 1 leaves the screen open with no message.
                Toast.makeText(PublishWorkActivity.this, "发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
