/*
 * Shows the download history as a three-column grid of per-account entries read through
 * RepostPageFragment.dao, and deletes checked entries together with their files. initView first
 * removes duplicate records. It then walks every stored media record, drops records whose file
 * under external storage is gone, and updates or removes that account's history entry before
 * building the list. State is shared through static fields: reloadOnResume makes onResume reload,
 * and mPosition/mTop give the scroll spot it restores. Deletion runs from the delete icon's click
 * through the AlertDialog confirmation to re(), which reloads the adapter.
 */
package photo.save.repost.free.list.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.MediaScannerUtils;
import photo.save.repost.free.down.fragment.RepostPageFragment;
import photo.save.repost.free.downUtils.InstaGram;

/**
 * Static fields let other classes reach the list, adapter and flags without holding this fragment;
 * each initView call overwrites the view references with those of the newest layout.
 */
public class HistoryFragment extends BaseFragment{
	// 历史记录的图
	public static ImageView mIv_history;
	// 提示信息
	public static TextView mTv_content;
	// 历史列表数据
	public static List<InstaGramItem> mItemList;
	// item 集合
	public static List<InstaGramItem> item;
	// recyclerview
	public static RecyclerView mRecyclerView;
	/**
	 * Count from dao.selectItemNum(), refreshed in initListView and in onResume's reload.
	 */
	private int mItemNum;
	/**
	 * Delete icon; passed to the adapter inside a View array and hidden again after a confirmed
	 * deletion.
	 */
	public static ImageView mIvDelete;

	// adapter
	public static HistoryAdapter mMyListAdapter;
	//是否选中
	public static boolean deleteStatus = false;
	//手机照片路径
	public static String localhostPath = null;
	//记录浏览的地方
	public static int mPosition = -1;
	/**
	 * Pixel offset paired with mPosition for scrollToPositionWithOffset in onResume.
	 */
	public static int mTop;
	// 删除后置为true，onResume时据此重新加载数据
	public static Boolean reloadOnResume = false;

	@Override
	public View initView() {
		// Logs an Answers custom event, then removes duplicate records before anything is read.
		try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME).
					putCustomAttribute(StaticUtils.EXPECTD, "click History"));

			// The general deleteRepeat() runs first, then deleteRepeat(account) for each account
			// selectRepeatAccountNumber reports; an exception only prints its stack trace and the
			// view is still built.
			RepostPageFragment.dao.deleteRepeat();

			List<String> List = RepostPageFragment.dao.selectRepeatAccountNumber();
			for (String item : List) {
				RepostPageFragment.dao.deleteRepeat(item);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		View view = View.inflate(mContext, R.layout.fragment_history, null);
		mTv_content = (TextView) view.findViewById(R.id.tv_content);
		mIv_history = (ImageView) view.findViewById(R.id.iv_history);
		//绘制之前判断文件是否还存在，
		// 扫描并删除数据库中存在的无效路径，但是不会扫描sd卡中存在，但是数据库中不存在的路径
		try {
			// Cleanup pass: records whose file no longer exists are deleted, but files on storage
			// with no record are not added.
			List<InstaGramItem> items = RepostPageFragment.dao.selectAllImg();

			System.out.println("查询"+items.size());
			//判断次数
			int testNum = 0;
			//删除次数
			int deleteNum = 0;
			// The file checked depends on the record: a null image path means the video path; an
			// image path containing "jpg" anywhere means the image path; any other image path
			// means the video path.
			for (InstaGramItem i : items){
				if(i.getImgPath() == null ){
					// Stored paths are relative to external storage, so "/repost/a.mp4" becomes
					// "<external storage>/repost/a.mp4".
					File file = new File(Environment.getExternalStorageDirectory() + i.getVideoPath());
					if(!file.exists()){
						deleteNum = deleteNum + 1;
						RepostPageFragment.dao.deleteOneVideo(i.getVideoPath());
						String DelPath = i.getImgPath();
						// Reads the records left for the same account after the delete; this local
						// item shadows the static field of the same name.
						List<InstaGramItem> item = RepostPageFragment.dao.selectIdToImgPath(i.getAccountNumber());
						System.out.println("一个历史集合是" + item);
						// Cases on the first remaining record's id: 1 deletes the history entry;
						// above 2 updates it with "1" only when the last record's image path
						// equals the deleted one; 2 or less updates with "3" for a video path or
						// "2" otherwise. In this branch DelPath is null, so the match holds only
						// when that last image path is also null.
						if (item.size()!=0){
							if(item.get(0).getId() == 1){
								RepostPageFragment.dao.deleteAnHistory(item.get(0).getAccountNumber());
							}
							else {
								if (item.get(0).getId() > 2) {
									int lastIndex = item.size() -1;
									InstaGramItem lastItem = item.get(lastIndex);
									String path = lastItem.getImgPath();
									if(TextUtils.equals(DelPath, path)){
										// 查询最后一个是否为空
									String lastPath = item.get(0).getImgPath();
									// Picks the path shown for the entry by the same rule as the
									// outer branches; e.g. an image path "/repost/b.mp4" has no
									// "jpg", so the video path is taken.
									if(lastPath==null){
										lastPath = item.get(0).getVideoPath();
									}else if(lastPath.indexOf("jpg")!= -1){
										lastPath = item.get(0).getImgPath();
									}else {
										lastPath = item.get(0).getVideoPath();
									}
								RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "1", lastPath);

									}
								}else if(item.get(0).getId() <= 2) {
									// 查询最后一个是否为空

									boolean Video = false;

									String lastPath = item.get(0).getImgPath();
									if(lastPath==null){
										lastPath = item.get(0).getVideoPath();
										Video = true;
									}else if(lastPath.indexOf("jpg")!= -1){
										lastPath = item.get(0).getImgPath();
									}else {
										lastPath = item.get(0).getVideoPath();
										Video = true;
									}

									if (Video) {
										RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "3", lastPath);
									}else {
										RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "2", lastPath);
									}
								}
							}
						}
						else {
							// No records left for the account, so its history entry is removed by
							// the scanned record's account number.
							RepostPageFragment.dao.deleteAnHistory(i.getAccountNumber());
						}
					} else {
						testNum = testNum + 1;
					}
					testNum = testNum + 1;
				}else {
					// indexOf matches "jpg" anywhere in the path, not only as the extension.
					if(i.getImgPath().indexOf("jpg")!= -1){
						File file = new File(Environment.getExternalStorageDirectory() + i.getImgPath());
						if(!file.exists()){
							deleteNum = deleteNum + 1;
							System.out.println(i.getImgPath());
							String DelPath = i.getImgPath();
							RepostPageFragment.dao.deleteOneImg(DelPath);
							// Same cases as the video branch above, but DelPath is the real image
							// path, so the id > 2 update fires when the account's last record has
							// that path.
							List<InstaGramItem> item = RepostPageFragment.dao.selectIdToImgPath(i.getAccountNumber());
							System.out.println("一个历史集合是" + item);
							if (item.size() != 0) {
								if (item.get(0).getId() == 1) {
									RepostPageFragment.dao.deleteAnHistory(item.get(0).getAccountNumber());
								}
								else {
									if (item.get(0).getId() > 2) {
											String path = item.get(item.size() -1).getImgPath();
										if(TextUtils.equals(path, DelPath)){
											// 查询最后一个是否为空

											String lastPath = item.get(0).getImgPath();
											if(lastPath==null){
												lastPath = item.get(0).getVideoPath();
											}else if(lastPath.indexOf("jpg")!= -1){
												lastPath = item.get(0).getImgPath();
											}else {
												lastPath = item.get(0).getVideoPath();
											}
											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "1", lastPath);
										}
									} else {
										// 查询最后一个是否为空

										boolean Video = false;

										String lastPath = item.get(0).getImgPath();
										if(lastPath==null){
											lastPath = item.get(0).getVideoPath();
											Video = true;
										}else if(lastPath.indexOf("jpg")!= -1){
											lastPath = item.get(0).getImgPath();
										}else {
											lastPath = item.get(0).getVideoPath();
											Video = true;
										}

										if (Video) {
											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "3", lastPath);
										} else {
											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "2", lastPath);
										}
									}
								}
							} else {
								RepostPageFragment.dao.deleteAnHistory(i.getAccountNumber());
							}
						} else {
							testNum = testNum + 1;
						}
					}else {
						// A non-null image path without "jpg" is treated as a video record, and
						// its video path is checked.
						File file = new File(Environment.getExternalStorageDirectory() + i.getVideoPath());
						if(!file.exists()){
							deleteNum = deleteNum + 1;
							RepostPageFragment.dao.deleteOneVideo(i.getVideoPath());
							String DelPath = i.getImgPath();
							List<InstaGramItem> item = RepostPageFragment.dao.selectIdToImgPath(i.getAccountNumber());
							System.out.println("一个历史集合是" + item);
							if (item.size()!=0){
								if(item.get(0).getId() == 1){
									RepostPageFragment.dao.deleteAnHistory(item.get(0).getAccountNumber());
								}
								else {
									if (item.get(0).getId() > 2) {
										String path = item.get(item.size() -1 ).getImgPath();
										if(TextUtils.equals(path, DelPath)){

											// 查询最后一个是否为空
											String lastPath = item.get(0).getImgPath();
											if(lastPath==null){
												lastPath = item.get(0).getVideoPath();
											}else if(lastPath.indexOf("jpg")!= -1){
												lastPath = item.get(0).getImgPath();
											}else {
												lastPath = item.get(0).getVideoPath();
											}

											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "1", lastPath);
										}
									}else if(item.get(0).getId() <= 2) {
										// 查询最后一个是否为空
										boolean Video = false;
										String lastPath = item.get(0).getImgPath();
										if(lastPath==null){
											lastPath = item.get(0).getVideoPath();
											Video = true;
										}else if(lastPath.indexOf("jpg")!= -1){
											lastPath = item.get(0).getImgPath();
										}else {
											lastPath = item.get(0).getVideoPath();
											Video = true;
										}

										if (Video) {
											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "3", lastPath);
										}else {
											RepostPageFragment.dao.updateUserInfo(item.get(0).getAccountNumber(), "2", lastPath);
										}
									}
								}
							}
							else {
								RepostPageFragment.dao.deleteAnHistory(i.getAccountNumber());
							}
						} else {
							testNum = testNum + 1;
						}
					}
				}
			}
			// The counters and timestamps are only printed; nothing reads them.
			System.out.println("判断的次数是："+testNum);
			System.out.println("删除的次数是："+deleteNum);
			long ll = System.currentTimeMillis();
			System.out.println("查询结束时间："+ll);
			long lll = System.currentTimeMillis();
			System.out.println("查询开始时间："+lll);
		}catch (Exception e){
			e.printStackTrace();
		}
		mIvDelete = (ImageView)view.findViewById(R.id.iv_delete);
		TextView title = (TextView) view.findViewById(R.id.title_album);
		// The title uses a font loaded from the app's assets on each initView call.
		Typeface mavenProTypeface =  Typeface.createFromAsset(BaseFragment.mContext.getAssets(), "fonts/ProductSans-Regular.ttf");
		title.setTypeface(mavenProTypeface);
		// Set once; being static, later fragments keep the first value.
		if (localhostPath == null){
			localhostPath =  Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		// 初始化listview
		View view1 = initListView(view);
		return view1;
	}


	//初始化list界面，并绑定数据
	private View initListView(View view) {
		try {

			// Opening history hides the badge and resets InstaGram.mBadgeStatus.
			MainActivity.mBadge.hide();
			InstaGram.mBadgeStatus = 0;
		// Must be found before the dao calls below, because re() and onResume use this reference.
		mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_img);
			mItemNum = RepostPageFragment.dao.selectItemNum();
			mItemList = RepostPageFragment.dao.selectHistoryList();
			// An empty history hides the grid entirely instead of showing an empty list.
			if (mItemList.size() == 0){
				mRecyclerView.setVisibility(View.GONE);
			}else {
				mRecyclerView.setVisibility(View.VISIBLE);
			}
			System.out.println("history界面：" + mItemList);
			// The adapter receives the screen width and the delete icon, so it can size cells and
			// show the icon while cells are being selected.
			mMyListAdapter = new HistoryAdapter(MainActivity.mContext,
					mItemList,MainActivity.ScreenWidth,new View[]{mIvDelete});
			// GridLayoutManager with 3 columns, vertical, not reversed.
			mRecyclerView.setLayoutManager(new GridLayoutManager(MainActivity.mContext, 3, LinearLayoutManager.VERTICAL, false));
			mRecyclerView.setItemAnimator(new DefaultItemAnimator());
			mRecyclerView.setAdapter(mMyListAdapter);
				// Opens the delete confirmation; any exception from building the dialog is printed
				// and the click is otherwise ignored.
				mIvDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							AlertDialog(R.string.delete, R.string.delete_no,
									R.string.delete_yes);
						}catch (Exception e){
							try {
								e.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}
				});
		}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
		try {
			// Reloads only after a delete or a download has set reloadOnResume. It is cleared
			// afterwards, so later resumes keep the current data.
			if (reloadOnResume == true) {
			System.out.println("更新一遍 history ");
			item = RepostPageFragment.dao.selectListAll();
			mItemNum = RepostPageFragment.dao.selectItemNum();

			mItemList = RepostPageFragment.dao.selectHistoryList();
			System.out.println("重新查询的数据："+mItemList);
			// Unlike re(), this reload leaves the grid's visibility as it was, so a list emptied
			// elsewhere stays VISIBLE until re() or initView runs.
			mMyListAdapter.reData(mItemList);
			mMyListAdapter.notifyDataSetChanged();
			// The cast holds because GridLayoutManager extends LinearLayoutManager; mPosition
			// stays -1 until a position is stored, which skips the scroll.
			if(mRecyclerView.getLayoutManager()!=null&&mPosition >=0) {
				((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition,mTop);
			}
			reloadOnResume = false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the history from the dao, toggles the grid's visibility by emptiness and pushes the
	 * list into the adapter; on an exception it returns whatever mItemList held before.
	 */
	public List<InstaGramItem> re() {
		try {
			mItemList = RepostPageFragment.dao.selectHistoryList();
			if (mItemList.size() == 0){
				mRecyclerView.setVisibility(View.GONE);
			}else {
				mRecyclerView.setVisibility(View.VISIBLE);
			}
			mMyListAdapter.reData(mItemList);
			mMyListAdapter.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
		return mItemList;
	}

	/**
	 * Lists the jpg and mp4 files directly inside the external "repost" folder, without descending
	 * into subfolders, as paths relative to external storage.
	 */
	private List<String> getImagePathFromSD() {
		// 图片列表
		List<String> imagePathList = new ArrayList<String>();
		// 得到sd卡内repost文件夹的路径
		String filePath = Environment.getExternalStorageDirectory().toString()
				+ File.separator + "repost";

		// 得到该路径文件夹下所有的文件
		File fileAll = new File(filePath);
		// listFiles returns null when the folder is missing or cannot be read, which gives an
		// empty list.
		File[] files = fileAll.listFiles();
		if (files != null) {
			// 将所有的文件存入ArrayList中,并过滤所有图片格式的文件
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (checkIsImageFile(file.getPath())) {
					// The "/repost/name" form matches how records store paths, so results can be
					// compared with dao paths.
					imagePathList.add("/repost/" + file.getName());
				}
			}
		}
		return imagePathList;
	}

	// 判断文件是否jpg,mp4格式
	@SuppressLint("DefaultLocale")
	private boolean checkIsImageFile(String fName) {
		boolean isImageFile = false;
		// 获取扩展名
		String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
				fName.length()).toLowerCase();
		if (FileEnd.equals("jpg") || FileEnd.equals("mp4")) {
			isImageFile = true;
		} else {
			isImageFile = false;
		}
		return isImageFile;
	}

	/**
	 * Confirmation dialog for deleting the checked accounts. The positive button removes each
	 * checked account's cell and deletes every file on disk recorded for it and rescans it. It then
	 * deletes the history entry, sets reloadOnResume, leaves selection mode and reloads through
	 * re().
	 */
	public void AlertDialog(int message, int no, int yes) {
		// Built on BaseFragment.mContext; message and button labels are string resource ids.
		AlertDialog dialog = new AlertDialog.Builder(BaseFragment.mContext)
				.setMessage(message)
				.setNegativeButton(no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// The negative button does nothing, so the dialog just closes and
								// the selection stays as it was.
								return;
							}
						})
				.setPositiveButton(yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									System.out.println("进入删除");
									// Cleared before any removal so the static flag reads as not
									// selecting even if a later step throws.
									deleteStatus = false;

									// From the end, so each removed cell's position still holds.
									for (int i = mItemList.size() - 1; i > -1; i--) {
										if (mItemList.get(i).isChecked()) {
											mMyListAdapter
													.notifyItemRemoved(i);
										}

									}

									// Second pass from the end, so removing index i leaves the
									// unvisited lower indexes unchanged.
									for (int i = mItemList.size() - 1; i > -1; i--) {
										if (mItemList.get(i).isChecked()) {
											// The cell's removal was announced above; its item goes too.
											String Name = mItemList.remove(i)
													.getAccountNumber();
											System.out.println("要删除的名字是：" + Name);
												// A null account name skips file deletion, but
												// deleteAnHistory still runs with that null name.
												if (Name != null) {
													List<InstaGramItem> items = RepostPageFragment.dao.selectAnHistoryToImg(Name);
														System.out.println("删除的便利结果是" + item);
														for (InstaGramItem del : items) {
															if (items.size()==0){
																continue;
															}else {

															// Chooses the file to delete by the same image/video
															// rule as the cleanup in initView; files already
															// missing are skipped.
															if(del.getImgPath() == null){
																String DelPath = Environment.getExternalStorageDirectory() + del.getVideoPath();
																File DelFile = new File(DelPath);
																if (DelFile.exists()) {
																	DelFile.delete();
																	MediaScannerUtils.scanner(BaseFragment.mContext, DelFile);
																}
															}else if(del.getImgPath().indexOf("jpg")!= -1){//图片
																String DelPath = Environment.getExternalStorageDirectory() + del.getImgPath();
																File DelFile = new File(DelPath);
																if (DelFile.exists()) {
																	DelFile.delete();
																	MediaScannerUtils.scanner(BaseFragment.mContext, DelFile);
																}
															}else {
																String DelPath = Environment.getExternalStorageDirectory() + del.getVideoPath();
																File DelFile = new File(DelPath);
																if (DelFile.exists()) {
																	DelFile.delete();
																	MediaScannerUtils.scanner(BaseFragment.mContext, DelFile);
																}
															}
														}
													}
												}
											System.out.println("删除的名字是什么呢" + Name);
											// Removes the account's history entry after its files
											// are gone, whether or not any file existed.
											RepostPageFragment.dao.deleteAnHistory(Name);
											System.out.println("step1："+"删除成功了。");
											}
									}
									// reloadOnResume makes the next onResume reload the list and
									// restore scrolling.
									reloadOnResume = true;
									// Leaves selection mode in the adapter, hides the icon, then
									// re() reloads from the dao, so the list matches what
									// deleteAnHistory left.
									mMyListAdapter.setShow(false);
									mIvDelete.setVisibility(View.GONE);
									mItemList = re();
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}).create();

		// Styling follows show() because the dialog's message view and buttons only exist once the
		// dialog has been created.
		dialog.show();

		TextView tvMsg = (TextView) dialog.findViewById(android.R.id.message);
		tvMsg.setTextSize(16);
		tvMsg.setTextColor(Color.parseColor("#4E4E4E"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#8C8C8C"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
		try {
			// Reaches the private mAlert controller and its mTitleView by reflection; a missing
			// field throws, is caught, and leaves the title unstyled, and the null check covers a
			// dialog with no title view.
			Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
			mAlert.setAccessible(true);
			Object mAlertController = mAlert.get(dialog);
			Field mTitleView = mAlertController.getClass().getDeclaredField("mTitleView");
			mTitleView.setAccessible(true);
			TextView tvTitle = (TextView) mTitleView.get(mAlertController);
			if (null != tvTitle) {
				tvTitle.setTextSize(16);
				tvTitle.setTextColor(Color.parseColor("#000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
