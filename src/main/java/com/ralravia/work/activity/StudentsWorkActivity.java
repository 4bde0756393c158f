/*
 * Shows a grid of the answers students submitted for one piece of homework, chosen by the "wid"
 * extra, and opens a single student's work when a cell is tapped. The list is fetched again on
 * every onResume by an asynchronous request whose callbacks refill the one works list in place and
 * then either build the grid adapter or notify it. When the application holds groups, a button is
 * shown that opens a drop-down popup listing them through the nested GroupAdapter; tapping an
 * entry or the all label only closes the popup.
 */
package com.ralravia.work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralravia.chat.domain.Group;
import com.ralravia.http.WorkHttpURL;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.teacher.activity.BaseActivity;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.FastjsonUtil;
import com.ralravia.utils.HttpTask;
import com.ralravia.widget.WaitProgressDialog;
import com.ralravia.work.adapter.WorksGridViewAdapter;
import com.ralravia.work.domain.StudentWork;

import java.util.ArrayList;
import java.util.List;

public class StudentsWorkActivity extends BaseActivity {


    private GridView gv_students;
    private LinearLayout xuekeBtn;
    private WorksGridViewAdapter adapter;

    /**
     * Created empty in onCreate and never replaced; getWorks only clears and refills it, so the
     * grid adapter built from it and the click handler index the same list.
     */
    ArrayList<StudentWork> works;
    List<Group> groups;
    int wid;

    private PopupWindow pw;
    private TextView groupAll;
    private ListView lvGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_work);
        initWidget();
         // The group button is shown only for a non-null, non-empty list, and the popup is
         // reachable only through that button, so GroupAdapter never sees a null list.
         groups = ChatApplication.getInstance().getGroups();
        if(groups!=null&&groups.size()>0){
            xuekeBtn.setVisibility(View.VISIBLE);
        }else{
            xuekeBtn.setVisibility(View.GONE);
        }
        works = new ArrayList<StudentWork>();
        // Falls back to 0 when the caller passes no "wid", and that value goes into the request
        // URL as it is.
        wid = getIntent().getIntExtra("wid", 0);
        gv_students.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // 打开该学生的作业
                Intent intent = new Intent(StudentsWorkActivity.this,
                        StudentWorkActivity.class);
                // position indexes works directly, which holds because the grid adapter is built
                // from that same list.
                intent.putExtra("user_id", works.get(position).getUser_id());
                intent.putExtra("wid", works.get(position).getWid());
                startActivity(intent);

            }
        });
    }


    @Override
    protected void onResume() {
        // Runs before super.onResume and on every return to the screen, so answers submitted
        // meanwhile appear; onCreate does not fetch, so the first load also happens here.
        getWorks();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void back(View v) {
        finish();
    }

    public void initWidget() {
        gv_students = (GridView) findViewById(R.id.gv_students);
        xuekeBtn=(LinearLayout)findViewById(R.id.xueke);
        xuekeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
    }

    // 加载作业
    public void getWorks() {
        // For wid 7 the query appended to the host and answers path is ?wid=7.
        String path = WorkHttpURL.HOSTURL + WorkHttpURL.WORK_ANSWERS
                + "?wid=" + wid;

        new AsynHttp(new HttpTask(path, null) {

            @Override
            public void onStart() {
                WaitProgressDialog.show(StudentsWorkActivity.this, true, true);
            }

            @Override
            public void onSuccess(String result) {
                // 更新适配器持有的同一个列表
                ArrayList<StudentWork> list = FastjsonUtil.json2list(result, StudentWork.class);
                // A null parse result leaves the previous answers in place rather than emptying
                // the grid.
                if (list != null) {
                    works.clear();
                    works.addAll(list);
                }
            }

            @Override
            public void onFinished() {
                System.out.println(works);
                if (works != null) {
                    // setAdapter runs only after the first completed request; later requests just
                    // notify the existing adapter.
                    if (adapter == null) {
                        adapter = new WorksGridViewAdapter(
                                StudentsWorkActivity.this, works);
                        gv_students.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                WaitProgressDialog.hideDialog();
            }

            @Override
            public void onError() {
                // Hides the wait dialog on the failure path as well, so a failed request does not
                // leave it showing, before the base error handling runs.
                WaitProgressDialog.hideDialog();
                super.onError();
            }

        });
    }

    /*
     * 显示PopupWidow
     */
    public void showPopupWindow(View parent) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The popup, its views and its GroupAdapter are built on first use and reused on every
        // later show.
        if (pw == null) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.subject_list, null);
            groupAll = (TextView) view.findViewById(R.id.groupAll);
            lvGroup = (ListView) view.findViewById(R.id.lvGroup);
            GroupAdapter adapter=new GroupAdapter(groups,this);
            lvGroup.setAdapter(adapter);

            int width = wm.getDefaultDisplay().getWidth();

            // Only a display exactly 320 pixels wide gets the smaller 150 by 200 popup; every
            // other width, 480 included, gets 200 by 300.
            if(width==320){
                pw = new PopupWindow(view, 150,200);
            }else if(width==480){
                pw = new PopupWindow(view, 200, 300);
            }else{
                pw = new PopupWindow(view, 200, 300);
            }
        }

        pw.setFocusable(true);//（可选项）设置之后，当点击PopupWindow以外的区域时，PopupWindow会隐藏
        pw.setOutsideTouchable(true);

        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup can dismiss it, which older Android versions require.
        pw.setBackgroundDrawable(new BitmapDrawable());

        // Centres the popup under the button: for a 400-wide button and the 200-wide popup, xpos
        // is 200 - 100 = 100, and showAsDropDown then places it 10 pixels below the anchor.
        int xpos = parent.getWidth()/2-pw.getWidth()/2;

        Log.i("code", "wm.getDefaultDisplay().getWidth() :" + wm.getDefaultDisplay().getWidth()/2);
        Log.i("code", "pw.getWidth() :"+ pw.getWidth()/2);
        Log.i("code", xpos+"");
        // 显示在按钮的底部正中间
        pw.showAsDropDown(parent, xpos, 10);

        // These listeners are assigned again on every show; both of them only dismiss the popup.
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                if (pw != null) {
                    pw.dismiss();
                }
            }
        });

        groupAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw != null) {
                    pw.dismiss();
                }
            }
        });
    }
    /**
     * 群组列表适配器
     *
     */
    public static class GroupAdapter extends BaseAdapter {
        private Context context;
        /**
         * Kept in the row's tag so a recycled row can skip the findViewById lookup.
         */
        private static class ViewHolder {

            TextView text;
            ImageView image;
        }

        private List<Group> groups;
        public GroupAdapter( List<Group> groups , Context context){
            this.context=context;
            this.groups=groups;
        }

        @Override
        public int getCount() {
            // Relies on a non-null list; see the visibility check in onCreate.
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // 如果为空，就创建
            if (convertView != null) {
                // A recycled row already carries the holder created when it was first inflated.
                holder = (ViewHolder) convertView.getTag();
            } else {
                // 我们显示的是 group_item_view 的布局
                convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
                // 创建ViewHolder
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.groupItem);
                // 设置convertView的标签
                convertView.setTag(holder);
            }
            holder.text.setText(groups.get(position).getName());
            return convertView;
        }
    }
}
