/*
 * Shows the detail page for one app: onCreate reads the "appID" and "appName" extras, shows the
 * name as a first title, and, when an ID came in, asks the appdetail endpoint for that app's
 * record. The HttpTask callbacks fill appName, photoURL and htmlContext from the first row of the
 * "ds" array. onFinished then puts whichever of them are non-null into the title, image and text
 * views. enterApp maps the same appId to a target screen and starts it, or shows a toast when the
 * ID has no entry.
 */
package com.ralravia.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralravia.friends.activity.PhotoActivity;
import com.ralravia.guidance.activity.GuidanceMainActivity;
import com.ralravia.http.AppHttpUrl;
import com.ralravia.teacher.R;
import com.ralravia.teacher.cloud.BkActivity;
import com.ralravia.teacher.cloud.GkkActivity;
import com.ralravia.teacher.cloud.JpkcActivity;
import com.ralravia.teacher.cloud.JzxxActivity;
import com.ralravia.teacher.cloud.SelfStudyActivity;
import com.ralravia.teacher.cloud.SkActivity;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.HttpTask;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：App详细介绍界面
 */
public class AppInfoActivity extends BaseActivity {
    private TextView tvTitle,tvContent;
    private ImageView ivPhoto;
    private ProgressBar loadingPB;

    /**
     * Stays -1 when the "appID" extra is missing; then no request is made and enterApp falls to
     * its default branch.
     */
    int appId;
    String appName,appLittleName;
    /**
     * These start null and are set only by a parsed row; onFinished checks each for null, so a
     * failed request leaves the views as onCreate set them.
     */
    private String photoURL,htmlContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_info);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        loadingPB=(ProgressBar) findViewById(R.id.progressBar);
        tvContent=(TextView) findViewById(R.id.tv_context);
        ivPhoto=(ImageView) findViewById(R.id.iv_photo);

        appId=getIntent().getIntExtra("appID", -1);
        appLittleName=getIntent().getStringExtra("appName");
        tvTitle.setText(appLittleName);
        if(appId!=-1){
            getAppInfo(appId);
        }

    }

    /**
     * 功能:获取APP介绍详细信息
     */
    public void getAppInfo(int intAppID){
        // The ID goes in the query string, e.g. ID 7 gives APPHOSTURL +
        // "/api/appdetail.ashx?id=7".
        String path= AppHttpUrl.APPHOSTURL+"/api/appdetail.ashx"+"?id="+intAppID;
        new AsynHttp(new HttpTask(path,null) {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobj=new JSONObject(result);
                    if(jsonobj!=null){
                        // optJSONArray gives null when "ds" is absent or not an array, so the
                        // check covers both that and an empty array; then no field is set and no
                        // toast is shown.
                        JSONArray ja=jsonobj.optJSONArray("ds");
                        if(ja!=null&&ja.length()>0){
                            // Only the first row is read; any later rows are ignored.
                            JSONObject demo=ja.optJSONObject(0);
                            // optString returns "" for a missing key, so once a row exists all
                            // three fields are non-null and onFinished applies them even when
                            // empty.
                            appName=demo.optString("AppName");
                            photoURL=demo.optString("AppPhoto");
                            htmlContext=demo.optString("AppContext");
                        }
                    }else{
                        showError();
                    }

                } catch (Exception e) {
                    // A malformed body throws from the JSONObject constructor and lands here,
                    // which logs it and shows the error toast.
                    e.printStackTrace();
                    showError();
                }

            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onFinished() {
                // The spinner is hidden here as well as in showError.
                loadingPB.setVisibility(View.INVISIBLE);
                if(appName!=null){
                    tvTitle.setText(appName);
                }
                if(photoURL!=null){
                    // AppPhoto holds a path relative to the host, so it is prefixed with
                    // APPHOSTURL before Picasso loads it into ivPhoto.
                    Picasso.with(AppInfoActivity.this)
                            .load(AppHttpUrl.APPHOSTURL+photoURL)
                            .into(ivPhoto);
                }
                if(htmlContext!=null){
                    // AppContext holds HTML markup; Html.fromHtml turns it into styled text for
                    // the TextView.
                    tvContent.setText(Html.fromHtml(htmlContext));
                }

            }
        }) ;
    }

    public void showError(){
        // Posting through runOnUiThread lets this be called from the HTTP callbacks whatever
        // thread they run on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingPB.setVisibility(View.INVISIBLE);
                Toast.makeText(AppInfoActivity.this, R.string.page_load_error, Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * 功能：进入app
     */
    public void enterApp(View view){
        // Only the default branch clears canEnter, so any unlisted ID, including -1, ends in the
        // toast instead of startActivity.
        boolean canEnter = true;
        Intent intent = new Intent();
        // Several IDs share a target: 7 and 21 open BkActivity, 9 and 24 JzxxActivity, 42 and 43
        // JpkcActivity.
        switch (appId) {
            case 3:
                intent.setClass(this, SelfStudyActivity.class);
                break;
            case 6:
                intent.setClass(this,GkkActivity.class);
                break;
            case 7:
                intent.setClass(this,BkActivity.class);
                break;
            case 9:
                intent.setClass(this,JzxxActivity.class);
                break;
            case 24:
                intent.setClass(this,JzxxActivity.class);
                break;
            case 17:
                intent.setClass(this,SkActivity.class);
                break;
            case 21:
                intent.setClass(this,BkActivity.class);
                break;
            case 41:
                ///进入精准辅导界面
                intent.setClass(this,GuidanceMainActivity.class);
                break;
            case 43:
                ///进入精品课程
                intent.setClass(this,JpkcActivity.class);
                break;
            case 42:
                //精品课程
                intent.setClass(this, JpkcActivity.class);
                break;
            case 45: //应用市场
                // IDs 45 and 46 both open MainActivity and differ only in the "currentIndex"
                // extra, 1 or 2.
                intent.setClass(this,MainActivity.class);
                intent.putExtra("currentIndex",1);
                break;
            case 46: //我的记录
                intent.setClass(this,MainActivity.class);
                intent.putExtra("currentIndex", 2);
                break;
            case 47:
                intent.setClass(this,PhotoActivity.class);
                break;
            default:
                canEnter = false;
                break;
        }
        if (canEnter) {
            startActivity(intent);
        } else {
            Toast.makeText(this , "您暂时不能查看该产品" , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has the single View parameter that a layout onClick handler needs, which is why view goes
     * unused.
     */
    public void back(View view){
        finish();
    }

}
