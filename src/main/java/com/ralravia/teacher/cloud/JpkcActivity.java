package com.ralravia.teacher.cloud;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * Stand-in: the entry of the 精品课程 app, which lies outside this module (see README).
 */
public class JpkcActivity extends BaseActivity {
}
