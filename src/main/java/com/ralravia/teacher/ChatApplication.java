/*
 * Gives global access to the running Application and holds session state: the signed-in user, that
 * user's groups and a list of registered activities.
 */
package com.ralravia.teacher;

import android.app.Activity;
import android.app.Application;

import com.ralravia.chat.domain.Group;
import com.ralravia.chat.domain.User;

import java.util.LinkedList;
import java.util.List;

/**
 * 全局Application：保存打开的Activity堆栈，以及登录用户和他的群组。
 * 登录在本模块之外，由它通过setUser_2和setGroups交给这里。
 */
public class ChatApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until the Application has been created.
     */
    private static ChatApplication instance;

    private List<Activity> activities = new LinkedList<Activity>();
    /**
     * Null until sign-in hands a User over; PublishWorkActivity reads its id without checking, so
     * sign-in must come first.
     */
    private User user_2;
    private List<Group> groups;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ChatApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public User getUser_2() {
        return user_2;
    }

    public void setUser_2(User user_2) {
        this.user_2 = user_2;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
