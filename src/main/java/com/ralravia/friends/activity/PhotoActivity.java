package com.ralravia.friends.activity;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * Stand-in: the entry of the 相册 app, which lies outside this module (see README).
 */
public class PhotoActivity extends BaseActivity {
}
