package com.ralravia.teacher.cloud;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * Stand-in: the entry of the 公开课 app, which lies outside this module (see README).
 */
public class GkkActivity extends BaseActivity {
}
