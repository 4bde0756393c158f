package com.ralravia.guidance.activity;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * Stand-in: the entry of the 精准辅导 app, which lies outside this module (see README).
 */
public class GuidanceMainActivity extends BaseActivity {
}
