/*
 * Shows one cloud document resource and lets the user comment on it. onCreate binds the views,
 * reads the resource id and type from the launching Intent extras, and calls getData. getData
 * fetches the detail asynchronously; in onFinished it fills the text views, takes a .doc or .docx
 * attachment into url and docview, and installs the comment adapter. Tapping the attachment name
 * downloads the file on a worker thread into the external doc folder and opens it with a viewer
 * app. submitComment posts a comment and, when the server answers "1", puts it at the top of the
 * same comments list that getData created.
 */
package com.ralravia.teacher.cloud;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralravia.chat.domain.User;
import com.ralravia.http.ChatHttpUrl;
import com.ralravia.http.CloudResourceUrl;
import com.ralravia.http.DownLoadManager;
import com.ralravia.teacher.ChatApplication;
import com.ralravia.teacher.R;
import com.ralravia.teacher.activity.BaseActivity;
import com.ralravia.teacher.adapter.CloudResourceCommentsAdapter;
import com.ralravia.teacher.domain.CloudResource;
import com.ralravia.teacher.domain.CloudResourceComment;
import com.ralravia.utils.AsynHttp;
import com.ralravia.utils.HttpTask;
import com.ralravia.widget.WaitProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class WenDangDetailActivity extends BaseActivity {

	// 标题
	private TextView titleText;
	// 作者
	private TextView authortext;
	// 添加时间
	private TextView addtime;
	//文档所属单位
	private TextView unit;
	//文档适用年级
	private TextView grade;
	//文档适用学科
	private TextView subject;
	// 内容
	private TextView content;
	// 附件
	private TextView docview;
	// 附件文档链接
	private String url;
	// 评论EidtText
	private EditText commentedit;
	// 评论ListView
	private ListView commentlistview;
	// 资源ID
	private long id;
	// 评论提交结果
	private String responseStr;
	// 本条云资源
	private CloudResource res;
	// 云资源评论
	private ArrayList<CloudResourceComment> comments;
	// 云资源评论适配器
	private CloudResourceCommentsAdapter commentsAdapter;
	/**
	 * Read once when the activity is built; submitComment takes the user id, type and name from
	 * it.
	 */
	User user = ChatApplication.getInstance().getUser_2();
	//文档类型
	private String restype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wendang_detail);

		titleText = (TextView) findViewById(R.id.titletext);
		authortext = (TextView) findViewById(R.id.authortext);
		unit = (TextView) findViewById(R.id.unit);
		grade = (TextView) findViewById(R.id.grade);
		subject = (TextView) findViewById(R.id.subject);
		addtime = (TextView) findViewById(R.id.addtime);
		content = (TextView) findViewById(R.id.content);
		docview = (TextView) findViewById(R.id.doc);
		commentedit = (EditText) findViewById(R.id.commentedit);
		commentlistview = (ListView) findViewById(R.id.commentlistview);

		// Gives the title the initial focus, both in normal mode and in touch mode.
		titleText.setFocusable(true);
		titleText.setFocusableInTouchMode(true);
		titleText.requestFocus();
		titleText.requestFocusFromTouch();
		
		// getExtras must not be null here; a missing long reads as 0, and a missing string is null
		// and then enters the request URL as the text "null".
		id = getIntent().getExtras().getLong("id");
		restype = getIntent().getExtras().getString("restype");
		// Must come after id and restype are read, since getData builds its URL from both.
		getData();

		docview.setOnClickListener(new View.OnClickListener() {
			
			// Downloads land in this folder under external storage; the file name is docview's
			// text, which onFinished sets to the attachment's last path segment.
			String dirpath = Environment.getExternalStorageDirectory().getPath()+"/ralravia/doc/";

			@Override
			public void onClick(View v) {
				// url is set only by onFinished, and only for a .doc or .docx attachment, so with
				// no such attachment the tap does nothing.
				if (url != null && !url.equals("")) {

					// Runs off the main thread; the existence check follows the getDocFromServer
					// call on this same thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							DownLoadManager.getDocFromServer(url, dirpath, docview.getText().toString());
							File file = new File(dirpath, docview.getText().toString());
							// A file left in the folder by an earlier download also passes this
							// check.
							if(file.exists()){
							try {
								Intent i=new Intent("android.intent.action.VIEW");
								i.addCategory("android.intent.category.DEFAULT");
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								Uri uri=Uri.fromFile(file);
								// Both .doc and .docx files are offered under the Word MIME type,
								// and NEW_TASK is added to the launch.
								i.setDataAndType(uri, "application/msword");
								startActivity(i);
							} catch (Exception e) {
								// 对话框须在主线程显示
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										new AlertDialog.Builder(WenDangDetailActivity.this).setTitle("操作失败").setMessage("无法打开此类文件，请下载相关程序！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										}).create().show();
									}
								});
								e.printStackTrace();
							}
							}
							else{
								// Toasts also need the main thread, hence runOnUiThread.
								runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(WenDangDetailActivity.this, "文件预览失败", Toast.LENGTH_LONG).show();
								}
							});
							}
							}
					}).start();
				}
			}
		});
	}

	/**
	 * Public with a View parameter, the form a layout onClick attribute calls; it only closes the
	 * screen.
	 */
	public void back(View view) {
		this.finish();
	}
	
	// 获取云资源数据
		private void getData() {
			
			// With restype T and id 42, the query part is ?res_type=T&res_id=42.
			String path = ChatHttpUrl.HOSTURL + CloudResourceUrl.GETRESDETAIL + "?res_type=" + restype + "&res_id=" + id;
			new AsynHttp(new HttpTask(path, null) {

				@Override
				public void onStart() {
					WaitProgressDialog.show(WenDangDetailActivity.this, true, true);
				}

				@Override
				public void onSuccess(String response) {
					// Only stores the parsed resource; the views are filled later, in onFinished.
					res = JSON.parseObject(response, CloudResource.class);
				}

				@Override
				public void onError() {
					// res stays null, so onFinished throws on the first getter, the catch swallows
					// it, and every view keeps its layout text.
					Toast.makeText(WenDangDetailActivity.this, R.string.page_load_error, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onFinished() {
					// Hides the onStart dialog before any view update, so it closes even when
					// filling the views throws.
					WaitProgressDialog.hideDialog();
					try {
						// 标题
						if(res.getTitle() != null && !TextUtils.isEmpty(res.getTitle())){
							// Each field is written only when it is non-empty, so a blank value
							// leaves the layout text in place.
							titleText.setText(res.getTitle());
						}
						// 作者
						if(res.getAuthor() != null && !TextUtils.isEmpty(res.getAuthor())){
							authortext.setText(res.getAuthor());
						}
						//所属单位
						if(res.getUnit() != null && !TextUtils.isEmpty(res.getUnit())){
							unit.setText(res.getUnit());
						}
						//适用年级
						if(res.getGrade() != null && !TextUtils.isEmpty(res.getGrade())){
							grade.setText(res.getGrade());
						}
						//适用学科
						if(res.getSubject() != null && !TextUtils.isEmpty(res.getSubject())){
							subject.setText(res.getSubject());
						}
						// 添加时间
						if(res.getAddtime() != null && !TextUtils.isEmpty(res.getAddtime())){
							addtime.setText(res.getAddtime());
						}
						// 文档内容
						if(res.getContent() != null && !TextUtils.isEmpty(res.getContent())){
							// The content arrives as HTML and is shown as styled text.
							content.setText(Html.fromHtml(res.getContent()));
						}
						// 附件
						String[] file = res.getFile();
						if (file != null && file.length > 0) {
							// If several attachments are Word files, the last one sets url and the
							// label; the extension match is case-sensitive, so .DOC is skipped.
							for (int i = 0; i < file.length; i++) {
								String s = file[i];
								// A name without a dot is kept whole, so it matches neither type.
								String doclast = s.substring(Math.max(s.lastIndexOf("."), 0));
								// 文档类型的文件
								if (".doc".equals(doclast)
										|| ".docx".equals(doclast)) {
									url = s;
									// For a/b/plan.docx, st is the index of the last slash and the
									// label becomes plan.docx; with no slash, st is -1 and the
									// whole string is kept.
									int st = s.lastIndexOf("/");
									String string = s.substring(st+1);
									docview.setText(string);
								}						
							}
						}
						// 获取评论列表
						 comments = res.getComments() != null ? res.getComments() : new ArrayList<CloudResourceComment>();
						 // comments is never left null at this point, so submitComment can add to
						 // it; the adapter works on this same list.
						 commentsAdapter = new CloudResourceCommentsAdapter(comments, WenDangDetailActivity.this);
						 commentlistview.setAdapter(commentsAdapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		// 提交评论
		public void submitComment(View view) {
			// Only an empty string is refused; input made only of spaces is still sent.
			final String content = commentedit.getText().toString();
			if(content == null || content.isEmpty()){
				Toast.makeText(WenDangDetailActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
			}else{
				// The box is cleared before the request, so the text lives on only in the final
				// local content that the callback uses.
				commentedit.setText("");
				// This local url shadows the attachment field and leaves it unchanged; only the
				// comment text is URI-encoded.
				String url = ChatHttpUrl.HOSTURL + CloudResourceUrl.ADDCOMMENT + "?res_type="+restype+"&"+ "res_id=" + id + "&u_id=" + user.getId() + "&u_type=" + user.getUsertype() + "&content=" + Uri.encode(content);
				new AsynHttp(new HttpTask(url, null) {
					
					@Override
					public void onSuccess(String response) {
						// The reply is kept in a field because onFinished reads it there.
						responseStr = response;
					}
					
					@Override
					public void onStart() {
					}
					
					@Override
					public void onFinished() {
						// Only the exact reply "1" counts as success; any other reply adds nothing
						// and shows no message.
						if("1".equals(responseStr)){
							Toast.makeText(WenDangDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
							CloudResourceComment comment = new CloudResourceComment();
							comment.setAuthor(user.getName());
							comment.setContent(content);
							// The time is stored as the text Date( followed by epoch milliseconds
							// and a closing bracket.
							comment.setAddtime("Date("+new Date().getTime()+")");
							// Null when the detail load failed or has not ended, and then no adapter is set yet.
							if(comments == null){
								comments = new ArrayList<CloudResourceComment>();
								commentsAdapter = new CloudResourceCommentsAdapter(comments, WenDangDetailActivity.this);
								commentlistview.setAdapter(commentsAdapter);
							}
							// Index 0 puts the new comment at the top; notifyDataSetChanged makes
							// the list redraw from the shared list.
							comments.add(0, comment);
							commentsAdapter.notifyDataSetChanged();
						}
					}
					@Override
					public void onError() {
						Toast.makeText(WenDangDetailActivity.this, "评论失败，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

}
