/*
 * Base for the app's activities: onCreate registers each instance with ChatApplication's activity
 * list and sets a portrait, title-less, full-screen window, and onDestroy removes it again.
 * Subclasses must call through to both, and to super.onCreate before setContentView.
 */
package com.ralravia.teacher.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralravia.teacher.ChatApplication;

/**
 * 所有activity的基类
 * 
 */
public class BaseActivity extends Activity {
	/**
	 * Set as a window flag in onCreate next to FLAG_FULLSCREEN.
	 */
	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //添加Activity到堆栈
        ChatApplication.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature only works before content is set, which is why subclasses call
        // super.onCreate before their own setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED);//需要用FLAG_HOMEKEY_DISPATCHED 标记  
	}
	
	@Override  
    public void onAttachedToWindow()   
    {  
        // The window type is changed before the superclass attaches the window.
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);  
        super.onAttachedToWindow();  
    } 
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onDestroy() {
		//从堆栈移除Activity
		ChatApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
