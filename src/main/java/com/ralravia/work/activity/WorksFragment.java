/*
 * Lists homework for the current user under three tabs, where tab index 0, 1 or 2 is sent to the
 * server as the type parameter and each tab owns its own list view, work list, adapter, next
 * offset and has-more flag in parallel arrays indexed by that number. Tab 1 starts selected and
 * loaded; switching to an empty tab, pulling to refresh and scrolling to load more all lead into
 * getWorks, whose asynchronous reply is parsed as a page and stored in the tab that made the
 * request. Tapping a work opens the per-student answers screen for its id, the new-work button
 * opens the publishing screen, and a set postNew flag on resume jumps to tab 0 and reloads it.
 */
package com.ralravia.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralravia.chat.domain.User;
import com.ralravia.http.WorkHttpURL;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.FastjsonUtil;
import com.ralravia.utils.HttpTask;
import com.ralravia.widget.CustomListView;
import com.ralravia.widget.WaitProgressDialog;
import com.ralravia.work.adapter.WorksListAdapter;
import com.ralravia.work.domain.Work;
import com.ralravia.work.domain.WorkList;
import com.ralravia.work.domain.WorkPage;
import com.ralravia.work.util.Bimp;

import java.util.ArrayList;

public class WorksFragment extends Fragment {

    /**
     * Written into Bimp.maxSelectPhoto on every resume, so the limit goes back to 4 whenever this
     * fragment returns.
     */
    public static final int MAXPHOTO = 4;

    /**
     * Requested page size; a reply with fewer rows than this marks the tab as having no more
     * pages.
     */
    int pageSize = 20;
    /**
     * Read once when the fragment is constructed; its id goes into every list request.
     */
    User user=ChatApplication.getInstance().getUser_2();

    /**
     * index is the tab just chosen and currentIndex the one shown before; the tab listener and
     * onResume use both to move the selected state and then make them equal.
     */
    private int index;

    /**
     * Starts at 1 to match initView, which selects and shows the unread tab, so the first load
     * fills that tab.
     */
    public int currentIndex = 1;
    private Button[] mTabs;
    public WorksListAdapter[] worksAdapters;
    private CustomListView[] listviews;

    ArrayList<Work>[] works;
    /**
     * For each tab, the offset the server returned with the last non-empty page, used as the start
     * of the next load-more request.
     */
    int[] nowIndexs;
    boolean[] hasMore;

    private ImageButton btn_new_work;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workslist, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        Bimp.maxSelectPhoto = MAXPHOTO;
        // The flag is cleared first so the switch to tab 0 and its reload happen once per set.
        if (Bimp.postNew) {

            Bimp.postNew = false;
            index = 0;
            listviews[1].setVisibility(View.GONE);
            listviews[2].setVisibility(View.GONE);
            listviews[0].setVisibility(View.VISIBLE);
            mTabs[currentIndex].setSelected(false);
            mTabs[index].setSelected(true);
            currentIndex = index;
            // Offset 0 makes onFinished clear tab 0's list before the new page is added.
            getWorks(0);

        }
        super.onResume();
    }

    private void initView() {

        mTabs = new Button[3];
        mTabs[0] = (Button) getView().findViewById(R.id.btn_all);

        mTabs[1] = (Button) getView().findViewById(R.id.btn_unread);
        mTabs[2] = (Button) getView().findViewById(R.id.btn_read);
        mTabs[1].setSelected(true);

        mTabs[0].setOnClickListener(tabClickListener);

        mTabs[1].setOnClickListener(tabClickListener);
        mTabs[2].setOnClickListener(tabClickListener);

        works = new ArrayList[3];
        works[0] = new ArrayList<Work>();
        works[1] = new ArrayList<Work>();
        works[2] = new ArrayList<Work>();

        worksAdapters = new WorksListAdapter[3];
        nowIndexs = new int[3];
        hasMore = new boolean[3];
        listviews = new CustomListView[3];

        listviews[0] = (CustomListView) getView().findViewById(R.id.list_all);
        listviews[0].setVisibility(View.GONE);
        listviews[0].setVerticalScrollBarEnabled(false);
        listviews[0].setDivider(null);
        listviews[0].setOnRefreshListener(myRefreshListener);
        listviews[0].setOnLoadListener(myLoadMoreListener);
        listviews[0].setOnItemClickListener(newListItemClickListener);

        listviews[1] = (CustomListView) getView().findViewById(
                R.id.list_unread);
        listviews[1].setVisibility(View.VISIBLE);
        listviews[1].setVerticalScrollBarEnabled(false);
        listviews[1].setDivider(null);
        listviews[1].setOnRefreshListener(myRefreshListener);
        listviews[1].setOnLoadListener(myLoadMoreListener);
        listviews[1].setOnItemClickListener(newListItemClickListener);

        listviews[2] = (CustomListView) getView().findViewById(R.id.list_read);
        listviews[2].setVisibility(View.GONE);
        listviews[2].setVerticalScrollBarEnabled(false);
        listviews[2].setDivider(null);
        listviews[2].setOnRefreshListener(myRefreshListener);
        listviews[2].setOnLoadListener(myLoadMoreListener);
        listviews[2].setOnItemClickListener(newListItemClickListener);

        // currentIndex is still 1 here, so this first request fills the unread tab.
        getWorks(0);

        btn_new_work = (ImageButton) getView().findViewById(R.id.btn_new_work);
        btn_new_work.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳到发布家庭作业
                Intent intent = new Intent(getActivity(),
                        PublishWorkActivity.class);
                getActivity().startActivity(intent);

            }
        });
    }

    /**
     * les titres
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_all:
                    index = 0;
                    listviews[1].setVisibility(View.GONE);
                    listviews[2].setVisibility(View.GONE);
                    listviews[0].setVisibility(View.VISIBLE);
                    break;

                case R.id.btn_unread:
                    index = 1;

                    listviews[0].setVisibility(View.GONE);
                    listviews[1].setVisibility(View.VISIBLE);
                    listviews[2].setVisibility(View.GONE);
                    break;
                case R.id.btn_read:
                    index = 2;

                    listviews[0].setVisibility(View.GONE);
                    listviews[1].setVisibility(View.GONE);
                    listviews[2].setVisibility(View.VISIBLE);
                    break;
            }
            mTabs[currentIndex].setSelected(false);
            mTabs[index].setSelected(true);
            currentIndex = index;

            // Only an empty tab triggers a fetch; a tab that already holds items keeps them until
            // it is refreshed.
            if (works[currentIndex] == null || works[currentIndex].size() == 0) {
                getWorks(0);
            }
        }
    };

    AdapterView.OnItemClickListener newListItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(getActivity(), StudentsWorkActivity.class);
            // The item comes from the clicked list's own adapter, so the id belongs to the visible
            // tab.
            intent.putExtra("wid", ((Work) parent.getItemAtPosition(position)).getId());
            startActivity(intent);
        }
    };

    CustomListView.OnRefreshListener myRefreshListener = new CustomListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getData("下拉刷新");
        }

    };
    CustomListView.OnLoadMoreListener myLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            getData("上拉加载更多");
        }
    };

    private void getData(String s) {
        // The label picks the path: the refresh text reloads from offset 0, and any other string
        // is treated as load more.
        if ("下拉刷新".equals(s)) {
            getWorks(0);
            // The indicator is ended right after the request starts; onFinished ends it again when
            // the reply arrives.
            listviews[currentIndex].onRefreshComplete();
        } else {
            // Load more continues from the stored offset only while the last page was full;
            // otherwise further loading is switched off.
            if (hasMore[currentIndex]) {
                getWorks(nowIndexs[currentIndex]);
                listviews[currentIndex].onLoadMoreComplete();
            } else {
                listviews[currentIndex].setCanLoadMore(false);
            }
        }
    }

    // 加载作业
    public void getWorks(final int offset) {

        // The reply is stored in the tab that asked for it, even if the user has switched since.
        final int tab = currentIndex;

        // For the first page of tab 2 the query reads ?offset=0&showNum=20&uid= followed by the
        // user's id, then &type=2.
        String path = WorkHttpURL.HOSTURL + WorkHttpURL.WORK_LIST
                + "?offset="+offset+"&showNum="+pageSize+"&uid="+user.getId()
                + "&type=" + tab;

        new AsynHttp(new HttpTask(path,
                null) {
            WorkPage fm = null;
            WorkList fList = null;

            @Override
			public void onStart() {
                WaitProgressDialog.show(getActivity(),  true, true);
                super.onStart();
            }

            @Override
            public void onSuccess(String result) {
                // An empty body leaves fm null, which onFinished treats like a failed load,
                // leaving the list untouched.
                if (!TextUtils.isEmpty(result)) {
                    fm = FastjsonUtil.json2object(result,
                            WorkPage.class);
                }
            }

            @Override
            public void onError() {
                WaitProgressDialog.hideDialog();
                // Once the user has left the screen there is no activity to show it in.
                if (isAdded()) {
                    Toast.makeText(getActivity(),
                            R.string.page_load_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {
                WaitProgressDialog.hideDialog();

                // Nothing changes unless the fragment is still attached and the server reports
                // error "0", so a late reply after leaving the screen is dropped.
                if (isAdded() && fm != null && "0".equals(fm.getError())) {

                    fList = fm.getFriendPager();

                    // A first-page reply replaces the tab's items, even when the reply carries no
                    // data list; later pages append.
                    if (offset == 0) {
                        works[tab].clear();
                    }

                    if (fList != null && fList.getDatas() != null) {
						if (offset == 0) {
							listviews[tab].onRefreshComplete();
						} else {
							listviews[tab].onLoadMoreComplete();
						}

						// A full page keeps load more on even if no rows remain: 45 items arrive
						// as 20, 20 and 5, and only the third reply turns it off.
						if (fList.getDatas().size() < pageSize) {
							listviews[tab].setCanLoadMore(false);
							hasMore[tab] = false;
						} else {
							listviews[tab].setCanLoadMore(true);
							hasMore[tab] = true;
						}

						// The offset moves only when rows came back; Integer.parseInt throws
						// NumberFormatException if the server's offset is not a decimal integer.
						if (fList.getDatas().size() > 0) {
							works[tab].addAll(fList.getDatas());
							nowIndexs[tab] = Integer
                                    .parseInt(fList.getOffset());
                        }
                    } else {
                        // Without a data list the indicators are ended, but hasMore and the stored
                        // offset keep their earlier values.
                        if (offset == 0) {
						listviews[tab].onRefreshComplete();
                        } else {
						listviews[tab].onLoadMoreComplete(false);
                        }
                    }

                    // A tab's adapter is created on its first accepted reply and bound to that
                    // tab's list, then only notified on later replies.
                    if (worksAdapters[tab] != null) {
                        worksAdapters[tab]
                                .notifyDataSetChanged();
                    } else {
                        worksAdapters[tab] = new WorksListAdapter(getActivity(),
                                works[tab]);
                        listviews[tab]
                                .setAdapter(worksAdapters[tab]);
                    }
                }
            }
        });

    }
}
