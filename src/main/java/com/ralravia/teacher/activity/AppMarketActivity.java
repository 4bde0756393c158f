/*
 * Lists in a grid the apps offered to the signed-in user and opens AppInfoActivity for the one
 * tapped. onCreate derives a numeric userType from the user's role name and whether a unit name is
 * set, then getMarketApps requests the list for that type. The callbacks clear and refill the
 * shared apps list, and onFinished either builds the AppsGridAdapter over it or tells the adapter
 * it changed. reloadData repeats the request with the stored userType, and the click listener
 * passes the tapped app's ID and name as the "appID" and "appName" extras that AppInfoActivity
 * reads.
 */
package com.ralravia.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ralravia.chat.domain.User;
import com.ralravia.http.AppHttpUrl;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.teacher.adapter.AppsGridAdapter;
import com.ralravia.teacher.domain.APPDemo;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.HttpTask;
import com.ralravia.widget.WaitProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：应用市场
 */
public class AppMarketActivity extends BaseActivity {
    private GridView gvapps;

    private User user;
    /**
     * The adapter is built over this one list, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<APPDemo> apps;
    AppsGridAdapter adapter;

    /**
     * 1 for "教研员", 2 or 3 for "教师" without or with a unit name, 4 or 5 for "学生" likewise; any
     * other role leaves the default 0.
     */
    int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_marget);

        gvapps=(GridView) findViewById(R.id.gv_apps);
        apps=new ArrayList<APPDemo>();

        user=ChatApplication.getInstance().getUser_2();
        //判断用户类型，再获取对应的APP
        if(user!=null){
            if("教研员".equals(user.getRole_name())){
                userType=1;
            }else if("教师".equals(user.getRole_name())){
                //判断教研组和学校
                if(user.getUnit_name()==null||user.getUnit_name().isEmpty()){
                    userType=2;
                }else{
                    userType=3;//学校教师
                }
            }else if("学生".equals(user.getRole_name())){
                if(user.getUnit_name()==null||user.getUnit_name().isEmpty()){
                    userType=4;
                }else{
                    userType=5;//学校学生
                }
            }
            // Other roles still reach here, so 0 is sent as the type.
            getMarketApps(userType);
        }

        gvapps.setOnItemClickListener(new AppInfoListener());
    }


    /**
     * 功能:刷新数据
     */
    public void reloadData(View v) {
        getMarketApps(userType);
    }

    /**
     * 获取app列表数据
     * @param userType 用户级别
     */
    public void getMarketApps(int userType){
        // E.g. a teacher with a unit name sends "?n=3".
        String path= AppHttpUrl.APPHOSTURL+"/api/apptel_market.ashx"+"?n="+userType;
        new AsynHttp(new HttpTask(path,null) {

            @Override
            public void onStart() {
                WaitProgressDialog.show(AppMarketActivity.this, true, true);
                // Clearing at the start keeps a reload from appending to the previous entries.
                apps.clear();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobj=new JSONObject(result);
                    JSONArray ja=jsonobj.optJSONArray("ds");
                    if(ja!=null&&ja.length()>0){
                        String appName;
                        int appID;
                        APPDemo app;
                        JSONObject demo;
                        for(int n=0;n<ja.length();n++){
                            demo=ja.optJSONObject(n);
                            appName=demo.optString("AppName");
                            // optInt gives 0 for a missing or non-numeric ID, and optString gives
                            // "" for a missing name.
                            appID=demo.optInt("ID");
                            app = new APPDemo(appID, appName);
                            apps.add(app);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onError() {
                WaitProgressDialog.hideDialog();
                showError();
            }

            @Override
            public void onFinished() {
                WaitProgressDialog.hideDialog();
                // The adapter is created on the first completed load; later loads only notify it.
                if(adapter==null){
                    adapter = new AppsGridAdapter(AppMarketActivity.this,apps);
                    gvapps.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
        }) ;
    }

    public void showError(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppMarketActivity.this, R.string.page_load_error, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 用于跳转APP介绍
     */
    private class AppInfoListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            Intent intent=new Intent(AppMarketActivity.this,AppInfoActivity.class);
            // getItemAtPosition returns the APPDemo the adapter holds at pos, read once for the ID
            // and once for the name.
            intent.putExtra("appID",((APPDemo)adapterView.getItemAtPosition(pos)).getAppID());
            intent.putExtra("appName", ((APPDemo)adapterView.getItemAtPosition(pos)).getName());
            startActivity(intent);
        }

    }
}
