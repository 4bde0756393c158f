/*
 * Shows two paged lists, the user's answers and collected questions, switched by two tabs. Each
 * list loads pages over HTTP through an HttpTask run by AsynHttp, sending offset, showNum=pageSize
 * and uid, and parsing the JSON with FastjsonUtil into rows appended to a backing list.
 * Pull-to-refresh and load-more events from CustomListView go through getData, which picks the
 * loader by currentIndex. Slot 0 of every per-tab array is answers and slot 1 is collections; the
 * completion callbacks update the view and flags at currentIndex.
 */
package com.ralravia.question.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralravia.teacher.activity.BaseActivity;
import com.ralravia.chat.domain.User;
import com.ralravia.http.QuestionHttpURL;
import com.ralravia.question.adapter.MyAnswersListAdapter;
import com.ralravia.question.adapter.MyQuestionListAdapter;
import com.ralravia.question.domain.Answer;
import com.ralravia.question.domain.AnswerList;
import com.ralravia.question.domain.AnswerPage;
import com.ralravia.question.domain.AskQuestion;
import com.ralravia.question.domain.QuestionList;
import com.ralravia.question.domain.QuestionPage;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.FastjsonUtil;
import com.ralravia.utils.HttpTask;
import com.ralravia.widget.CustomListView;
import com.ralravia.widget.WaitProgressDialog;

import java.util.ArrayList;

/**
 * 我的答疑
 */
public class MyQuestionsListActivity extends BaseActivity{

	public static final int MAXPHOTO=4;
	
	/**
	 * Tab containers; both route clicks to clickListener.
	 */
	private LinearLayout mTabs[];
	/**
	 * Tab indicator images whose selected state onClick moves to the chosen tab.
	 */
	private ImageView[] tabImages;
	
	/**
	 * Per-tab offset for the next load-more, taken from the offset the server returns after each
	 * non-empty page.
	 */
	int[] nowIndexs ;
	
	/**
	 * Per-tab flag, true when the last page was full, so another page may exist.
	 */
	boolean [] hasMore ;
	
	/**
	 * Sent as showNum and compared with the returned count: with 20, a page of 20 rows keeps
	 * load-more on, while 12 rows turns it off.
	 */
	int pageSize = 20;
	private CustomListView[] listviews;
	/**
	 * Tab picked by the latest click, copied into currentIndex.
	 */
	private int index;

	/**
	 * Read once when the activity is constructed; its id is sent as uid in every request.
	 */
	User user = ChatApplication.getInstance().getUser_2();
	
	/**
	 * Created on the first successful load, then only notified on later loads.
	 */
	public MyQuestionListAdapter mycollectsAdapters; 
	public MyAnswersListAdapter myanswersAdapters;
	
	
	/**
	 * Backing lists given to the adapters; offset 0 clears them, other offsets append.
	 */
	ArrayList<Answer> myanswers;
	ArrayList<AskQuestion> mycollects;
	
	/**
	 * Selected tab: chooses the loader in getData and the list view the callbacks update.
	 */
	public int currentIndex = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_activity_list);
		
		initView();
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	/**
	 * The arrays must exist before getMyAnswers(0) runs, since its callback writes hasMore,
	 * nowIndexs and listviews.
	 */
	private void initView() {
		// 将选项卡的文字和下当前选中图片存到数组里方便操作
		mTabs = new LinearLayout[2];
		mTabs[0] = (LinearLayout) findViewById(R.id.llmyanswer);
		mTabs[1] = (LinearLayout) findViewById(R.id.llmycollect);
		mTabs[0].setSelected(true);
		mTabs[0].setOnClickListener(clickListener);
		mTabs[1].setOnClickListener(clickListener);
		
		tabImages = new ImageView[2];
		tabImages[0] = (ImageView)findViewById(R.id.ivmyanswer);
		tabImages[1] = (ImageView)findViewById(R.id.ivmycollect);
	
		nowIndexs = new int[2];
		hasMore = new boolean[2];
		
		myanswers = new ArrayList<Answer>();
		mycollects = new ArrayList<AskQuestion>();
		
		
		listviews = new CustomListView[2];
		
		listviews[0] = (CustomListView) findViewById(R.id.myanswerslist);
		// Answers start visible and collections hidden, matching currentIndex 0.
		listviews[0].setVisibility(View.VISIBLE);
		listviews[0].setVerticalScrollBarEnabled(false);
		listviews[0].setDivider(null);
		listviews[0].setOnRefreshListener(myRefreshListener);
		listviews[0].setOnLoadListener(myLoadMoreListener);


		listviews[1] = (CustomListView) findViewById(R.id.mycollectslist);
		listviews[1].setVisibility(View.GONE);
		listviews[1].setVerticalScrollBarEnabled(false);
		listviews[1].setDivider(null);
		listviews[1].setOnRefreshListener(myRefreshListener);
		listviews[1].setOnLoadListener(myLoadMoreListener);

		
		getMyAnswers(0);
		
	}


	/**
	 * Any action other than the pull-to-refresh label counts as load-more: refresh reloads offset
	 * 0, load-more continues from nowIndexs only while hasMore is true.
	 */
	private void getData(String action) {

		if("下拉刷新".equals(action)){
			switch (currentIndex) {
			case 0:
				getMyAnswers(0);
				break;
			case 1:
				getMyCollects(0);
				break;
			default:
				break;
			}
			listviews[currentIndex].onRefreshComplete();
		}else{
			if(hasMore[currentIndex]){
				switch (currentIndex) {
				case 0:
					getMyAnswers(nowIndexs[currentIndex]);
					break;
				case 1:
					getMyCollects(nowIndexs[currentIndex]);
					break;
				default:
					break;
				}
				listviews[currentIndex].onLoadMoreComplete();
			}else{
				// Nothing more to fetch, so the footer's load-more is switched off.
				listviews[currentIndex].setCanLoadMore(false);
			}
		}
		
	
	
	
	}
	
	
	  /**
	   * Builds HOSTURL + GET_MY_COLLECT with query parameters, e.g. offset 20 gives
	   * "?offset=20&showNum=20&uid=" plus the user id.
	   */
	  public void getMyCollects(final int offset) {
			StringBuilder strb = new StringBuilder();
			strb.append(QuestionHttpURL.HOSTURL);
			strb.append(QuestionHttpURL.GET_MY_COLLECT);
			strb.append("?offset=").append(offset);
			strb.append("&showNum=").append(pageSize);
			strb.append("&uid=").append(user.getId());
			HttpTask task = new HttpTask(strb.toString(), null) {

				// Parsed page set by onSuccess; stays null for an empty body, which makes
				// onFinished return early.
				QuestionPage fm = null;
				QuestionList fList = null;

				@Override
				public void onStart() {
					WaitProgressDialog.show(MyQuestionsListActivity.this, true,
							true);
					super.onStart();
				}

				@Override
				public void onSuccess(String result) {
					if (!TextUtils.isEmpty(result)) {
						fm = FastjsonUtil.json2object(result, QuestionPage.class);
					}
				}

				@Override
				public void onError() {
					WaitProgressDialog.hideDialog();
					Toast.makeText(MyQuestionsListActivity.this,
							R.string.page_load_error, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onFinished() {
					WaitProgressDialog.hideDialog();
					// Continues only when a page was parsed and its error field is "0".
					if (fm == null || !"0".equals(fm.getError()))
						return;

					 fList = fm.getFriendPager();

					// Offset 0 is a refresh, so old rows are dropped before the new page is
					// appended.
					if(offset==0){
						mycollects.clear();
					}
					if(fList!=null&&fList.getDatas()!=null){
						if(offset==0)
							listviews[currentIndex].onRefreshComplete();
						else
							listviews[currentIndex].onLoadMoreComplete();
						//判断是否已经加载完成..
						if (fList.getDatas().size() < pageSize){
							listviews[currentIndex].setCanLoadMore(false);
							hasMore[currentIndex] = false;
						}
						else
						{
							listviews[currentIndex].setCanLoadMore(true);
							hasMore[currentIndex] = true;
						}
						// Only non-empty pages advance the offset; Integer.parseInt throws
						// NumberFormatException if the returned offset is not numeric.
						if(fList.getDatas().size()>0){
							mycollects.addAll(fList.getDatas());
							nowIndexs[currentIndex] = Integer.parseInt(fList.getOffset());
						}
					}
					else{
						if(offset==0)
							listviews[currentIndex].onRefreshComplete();
						else
							listviews[currentIndex].onLoadMoreComplete(false);
					}
					// The adapter is built over mycollects once; later pages only need a change
					// notification.
					if (mycollectsAdapters != null) {
						mycollectsAdapters.notifyDataSetChanged();
					} else {
						mycollectsAdapters = new MyQuestionListAdapter(MyQuestionsListActivity.this, mycollects);
						listviews[currentIndex].setAdapter(mycollectsAdapters);
					}
				}
			};
			// The task is handed to AsynHttp; nothing else here starts it.
			new AsynHttp(task);
		}
	  
	  
	  /**
	   * Same flow as getMyCollects, differing only in endpoint, page type, backing list and
	   * adapter.
	   */
	  public void getMyAnswers(final int offset) {
			StringBuilder strb = new StringBuilder();
			strb.append(QuestionHttpURL.HOSTURL);
			strb.append(QuestionHttpURL.GET_MY_ANSWERS);
			strb.append("?offset=").append(offset);
			strb.append("&showNum=").append(pageSize);
			strb.append("&uid=").append(user.getId());
			HttpTask task = new HttpTask(strb.toString(), null) {

				AnswerPage fm = null;
				AnswerList fList = null;

				@Override
				public void onStart() {
					WaitProgressDialog.show(MyQuestionsListActivity.this, true,
							true);
					super.onStart();
				}

				@Override
				public void onSuccess(String result) {
					if (!TextUtils.isEmpty(result)) {
						fm = FastjsonUtil.json2object(result, AnswerPage.class);
					}
				}

				@Override
				public void onError() {
					WaitProgressDialog.hideDialog();
					Toast.makeText(MyQuestionsListActivity.this,
							R.string.page_load_error, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onFinished() {
					WaitProgressDialog.hideDialog();
					// Continues only when a page was parsed and its error field is "0".
					if (fm == null || !"0".equals(fm.getError()))
						return;

					 fList = fm.getFriendPager();

					// Offset 0 is a refresh, so old rows are dropped before the new page is
					// appended.
					if(offset==0){
						myanswers.clear();
					}
					if(fList!=null&&fList.getDatas()!=null){
						if(offset==0)
							listviews[currentIndex].onRefreshComplete();
						else
							listviews[currentIndex].onLoadMoreComplete();
						//判断是否已经加载完成..
						if (fList.getDatas().size() < pageSize){
							listviews[currentIndex].setCanLoadMore(false);
							hasMore[currentIndex] = false;
						}
						else
						{
							listviews[currentIndex].setCanLoadMore(true);
							hasMore[currentIndex] = true;
						}
						// Only non-empty pages advance the offset used by load-more.
						if(fList.getDatas().size()>0){
							myanswers.addAll(fList.getDatas());
							nowIndexs[currentIndex] = Integer.parseInt(fList.getOffset());
						}
					}
					else{
						if(offset==0)
							listviews[currentIndex].onRefreshComplete();
						else
							listviews[currentIndex].onLoadMoreComplete(false);
					}
					// The adapter is built over myanswers once; later pages only need a change
					// notification.
					if (myanswersAdapters != null) {
						myanswersAdapters.notifyDataSetChanged();
					} else {
						myanswersAdapters = new MyAnswersListAdapter(MyQuestionsListActivity.this, myanswers);
						listviews[currentIndex].setAdapter(myanswersAdapters);
					}
				}
			};
			new AsynHttp(task);
		}


	//下拉刷新
	CustomListView.OnRefreshListener myRefreshListener = new CustomListView.OnRefreshListener() {
		public void onRefresh() {
			getData("下拉刷新");
		}
	};

	
	//加载更多
	CustomListView.OnLoadMoreListener myLoadMoreListener = new CustomListView.OnLoadMoreListener() {
		public void onLoadMore() {
			// 上拉
			getData("上拉加载更多");
		}
	};


	/**
	 * Swaps the visible list, moves the indicator image, updates currentIndex and fetches the
	 * first page only if the chosen list is empty.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.llmyanswer:
				index = 0;
				listviews[1].setVisibility(View.GONE);
				listviews[0].setVisibility(View.VISIBLE);
				break;
			case R.id.llmycollect:
				index = 1;
				listviews[0].setVisibility(View.GONE);
				listviews[1].setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			
			// Must run before currentIndex is overwritten so the previous tab's image gets
			// deselected.
			tabImages[currentIndex].setSelected(false);
			// 设置新的图片为选中
			tabImages[index].setSelected(true);
			currentIndex = index;
			switch (currentIndex) {
			case 0:
				// A list that already has rows is reused without refetching when its tab is
				// reopened.
				if(myanswers==null||myanswers.size()==0)
					getMyAnswers(0);
				break;
			case 1:
				if(mycollects==null||mycollects.size()==0)
					getMyCollects(0);
					break;
			default:
				break;
			}
		
		}
	};
}
