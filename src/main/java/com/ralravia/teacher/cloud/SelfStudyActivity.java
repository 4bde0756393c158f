package com.ralravia.teacher.cloud;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * Stand-in: the entry of the 自主学习 app, which lies outside this module (see README).
 */
public class SelfStudyActivity extends BaseActivity {
}
