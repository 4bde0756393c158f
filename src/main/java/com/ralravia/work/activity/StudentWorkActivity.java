package com.ralravia.work.activity;

import com.ralravia.teacher.activity.BaseActivity;

/**
 * 一个学生的作业（extras：user_id、wid）
 */
public class StudentWorkActivity extends BaseActivity {
}
