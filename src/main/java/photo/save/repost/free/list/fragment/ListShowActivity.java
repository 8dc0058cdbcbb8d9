/*
 * Shows one account's saved posts as swipeable full-screen pages, with edit, share, send and skip
 * actions for the page in view. onCreate reads an account number and a start position from the
 * Intent and loads that account's items from RepostPageFragment.dao. It drops items whose files
 * are gone from external storage and builds one page view per remaining item. The pager adapter
 * hands out those prebuilt views. On each page change, GuidePageChangeListener updates the
 * counter, rebinds the buttons through initButton and stops the last started video. onResume
 * clears a temporary folder and makes the one-time jump to the requested page.
 */
package photo.save.repost.free.list.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.save.repost.free.MyApps.otherapp.OtherApp;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.DestroyActivity;
import photo.save.repost.free.common.FunctionUtils;
import photo.save.repost.free.common.ZoomImageView;
import photo.save.repost.free.down.fragment.RepostPageFragment;

public class ListShowActivity extends Activity {
	/**
	 * mImageView, mVideoStatus and mPlayer hold the same thumbnail, video view and play button as
	 * the fields ending in 2; onPageSelected uses these three to stop playback.
	 */
	private ImageView mImageView;
	private UniversalVideoView mVideoStatus;
	private ImageView mPlayer;
	private ViewPager viewPager;
	/**
	 * Page views built once in onCreate from the filtered mItemList; the adapter only hands these
	 * out and never inflates new ones.
	 */
	private ArrayList<View> pageview;
	private String path;
	private ViewGroup group;
	private ZoomImageView imageView;
	private TextView tv_total, tv_now;
	private ImageButton mBtn_return,mBtn_edit,mBtn_send,mBtn_skip,mBtn_share;
	private RelativeLayout mRL_return;
	/**
	 * Page to jump to once in onResume; 0 also means no jump, so a requested position of "0" just
	 * leaves the pager on its first page.
	 */
	private int skip_index = 0;
	private List<InstaGramItem> mItemList = null;
	/**
	 * Views of the most recently started video, set by a play-button listener and reset in
	 * onPause; they stay null until some video has been played.
	 */
	private ImageView mMImage2 = null;
	private UniversalVideoView mMVideo2 = null;
	private ImageButton mMImgPlayer2 = null;
	private ImageView mSquareQuick;
	private RelativeLayout mRl_SquareQuick_close;
	/**
	 * Image path of the page in view, which the edit listener turns into a file URI; onCreate sets
	 * it for page 0 and onPageSelected sets it on every page change.
	 */
	private String mEditImage;
	private FunctionUtils mFunctionUtils;
	/**
	 * Counts listed items whose file was missing, e.g. 5 items with one missing image and one
	 * missing video leave 3 pages and a count of 2.
	 */
	private int updateListFragmentStatus;
	
	/**
	 * Creates the helper on first use and reuses the same instance afterwards.
	 */
	private FunctionUtils getFunctionUtils() {
		if(mFunctionUtils == null) {
			mFunctionUtils = new FunctionUtils();
		}
		return mFunctionUtils;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anhistory_list);
		initView();//页面搞定
		
		//事件统计
		try {
			// Logging and registration have their own try, so a failure there is only printed and
			// the list still loads.
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME).putCustomAttribute(StaticUtils.EXPECTD, "click Album"));
			DestroyActivity.addDestoryActivity(this, "ListShowActivity");//添加销毁此Activity到全局统一管理类
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//接受传递过来的数据
		
		Intent intent = getIntent();
		String accountNumber = intent.getStringExtra("accountNumber");
		String position = intent.getStringExtra("position");
		System.out.println("跳转到第一个界面："+position);
		if(position != null) {
			skip_index = Integer.valueOf(position);
		}
		
		try {
			if (RepostPageFragment.dao != null) {
				mItemList = RepostPageFragment.dao.selectItemListByNumber(accountNumber);
			}
			// An empty list finishes the activity before any page is built.
			if (mItemList.size() == 0) {
				this.finish();
			} else {
				//这里需要用新的LIST 对原有的列表进行判断
				ArrayList<InstaGramItem> objects = new ArrayList<InstaGramItem>();
				updateListFragmentStatus = 0;
				for (InstaGramItem item : mItemList) {
				    // A non-null image path marks an image item, judged by its image file;
				    // otherwise the video file decides. Missing image items are only counted,
				    // while missing video items are also removed from the dao by their video path.
				    if(item.getImgPath() != null) {
				    	File file = new File(Environment.getExternalStorageDirectory() + item.getImgPath());
				    	if(file.exists()) {
				    		objects.add(item);
				    	} else {
				    		updateListFragmentStatus++;
				    	}
				    } else {
				    	File file = new File(Environment.getExternalStorageDirectory() + item.getVideoPath());
				    	if(file.exists()) {
				    		objects.add(item);
				    	} else {
				    		//文件不存在，从数据库中删除
				    		RepostPageFragment.dao.deleteVideo(item.getVideoPath());
				    		updateListFragmentStatus++;
				    	}
				    }
			    } 
				// From here on the pages and their buttons use the items that survived the file check.
				mItemList = objects;
				// The pager opens at position 0, so the counter starts at "1" of the surviving
				// item count.
				tv_total.setText(String.valueOf(objects.size()));
				tv_now.setText("1");

				LayoutInflater inflater = getLayoutInflater();
				pageview = new ArrayList<View>();
				System.out.println("show显示的数据:"+objects);
				for (InstaGramItem item : objects) {
					// Inflated without a parent; the adapter attaches it to the pager later.
					final View view = inflater.inflate(R.layout.activity_anhistory_list_item, null);
					imageView = (ZoomImageView) view.findViewById(R.id.show_img);
					FrameLayout fl = (FrameLayout) view.findViewById(R.id.video_layout);

					try {
						// A null image path gives a video page, which shows a still frame in place
						// of the zoomable image.
						if (item.getImgPath() == null) {
							//fl可见
							final String s = Environment.getExternalStorageDirectory().getAbsolutePath() + item.getVideoPath();
							imageView.setVisibility(View.GONE);
							fl.setVisibility(View.VISIBLE);
							final ImageView mMImage = (ImageView) fl.findViewById(R.id.video_img);
							final UniversalVideoView mMVideo = (UniversalVideoView) fl.findViewById(R.id.video);
							final ImageButton mMImgPlayer = (ImageButton) fl.findViewById(R.id.player);
							final UniversalMediaController mMediaController = (UniversalMediaController) fl.findViewById(R.id.video_controller);
							path = s;
							// The still frame is taken before any playback, so the page shows a
							// picture at once; the retriever is released right after.
							MediaMetadataRetriever mmr = new MediaMetadataRetriever();
							mmr.setDataSource(s);
							Bitmap bitmap = mmr.getFrameAtTime();
							mMImage.setImageBitmap(bitmap);
							mmr.release();
							// Play swaps the still for the video view and attaches the controller.
							// It records these views in fields so that page changes and onPause
							// can stop or reset them.
							mMImgPlayer.setOnClickListener(new View.OnClickListener() {
								@Override public void onClick(View v) {

									mMVideo.setVisibility(View.VISIBLE);
									mMImage.setVisibility(View.GONE);
									mMVideo.setVideoPath(s);
									mMVideo.start();
									mMVideo.setMediaController(mMediaController);
									mMImgPlayer.setVisibility(View.GONE);
									mVideoStatus = mMVideo;
									mImageView = mMImage;
									mPlayer = mMImgPlayer;
									mMImage2 = mMImage;
									mMVideo2 = mMVideo;
									mMImgPlayer2 = mMImgPlayer;

								}

							});

							// When playback ends, the page returns to its still frame with the
							// play button.
							mMVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									mMVideo.setVisibility(View.GONE);
									mMImgPlayer.setVisibility(View.VISIBLE);
									mMImage.setVisibility(View.VISIBLE);
								}
							});

							pageview.add(view);

						} else {
							// Only an image path containing "jpg" makes a picture page; any other
							// image path, such as one containing "nomedia", falls to the video
							// branch below.
							if (item.getImgPath().indexOf("jpg") != -1) {
								fl.setVisibility(View.GONE);
								imageView.setVisibility(View.VISIBLE);

								String s = Environment.getExternalStorageDirectory().getAbsolutePath() + item.getImgPath();
								Uri imageUri = Uri.fromFile(new File(s)); 
								//获得手机分辨率
								DisplayMetrics dm = new DisplayMetrics();
								// The screen size in pixels is Picasso's target box: the image is
								// decoded centered inside it as RGB_565 and is neither read from
								// nor stored in Picasso's memory cache.
								getWindowManager().getDefaultDisplay().getMetrics(dm);
								//加载
								Picasso.with(this).load(imageUri).centerInside().resize(dm.widthPixels, dm.heightPixels).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).tag(this).into(imageView);
								
								pageview.add(view);

							} else {
								// Same video page as above, reached here when an image path exists
								// but is not a "jpg".
								final String s = Environment.getExternalStorageDirectory().getAbsolutePath() + item.getVideoPath();
								imageView.setVisibility(View.GONE);
								fl.setVisibility(View.VISIBLE);
								final ImageView mMImage = (ImageView) fl.findViewById(R.id.video_img);
								final UniversalVideoView mMVideo = (UniversalVideoView) fl.findViewById(R.id.video);
								final ImageButton mMImgPlayer = (ImageButton) fl.findViewById(R.id.player);
								final UniversalMediaController mMediaController = (UniversalMediaController) fl.findViewById(R.id.video_controller);
								path = s;
								MediaMetadataRetriever mmr = new MediaMetadataRetriever();
								mmr.setDataSource(s);
								Bitmap bitmap = mmr.getFrameAtTime();
								mMImage.setImageBitmap(bitmap);
								mmr.release();
								mMImgPlayer.setOnClickListener(new View.OnClickListener() {
									@Override public void onClick(View v) {

										mMVideo.setVisibility(View.VISIBLE);
										mMImage.setVisibility(View.GONE);
										mMVideo.setVideoPath(s);
										mMVideo.start();
										mMVideo.setMediaController(mMediaController);
										mMImgPlayer.setVisibility(View.GONE);
										mVideoStatus = mMVideo;
										mImageView = mMImage;
										mPlayer = mMImgPlayer;
										mMImage2 = mMImage;
										mMVideo2 = mMVideo;
										mMImgPlayer2 = mMImgPlayer;

									}

								});
 
								mMVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mMVideo.setVisibility(View.GONE);
										mMImgPlayer.setVisibility(View.VISIBLE);
										mMImage.setVisibility(View.VISIBLE);
									}
								});
								
								pageview.add(view);

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// Edit visibility for page 0 follows the same rule that onPageSelected applies
				// later.
				mEditImage = mItemList.get(0).getImgPath();
				if(mEditImage == null) {
					mBtn_edit.setVisibility(View.GONE);
				} else if(mEditImage.indexOf("nomedia") != -1) {
					mBtn_edit.setVisibility(View.GONE);
				} else {
					mBtn_edit.setVisibility(View.VISIBLE);
				}
				// Binds the buttons to index 0 before the adapter is set; onPageSelected rebinds
				// them for later pages.
				initButton(0);
				viewPager.setAdapter(mPagerAdapter);
				viewPager.setOnPageChangeListener(new GuidePageChangeListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Binds every action button to the item at posstion. A view keeps only one click listener, so
	 * each call replaces the previous ones and the buttons act on the last selected page.
	 */
	private void initButton(final int posstion) {
		
		mBtn_edit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME).putCustomAttribute(StaticUtils.EXPECTD, "click edit"));
							File f = null;
							// Builds a FileProvider URI whose authority is the app's package name,
							// grants read access and aims the share at one fixed editor package.
							f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + mEditImage); 
							Uri imageUri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), f);
							Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("image/*");
				    		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);  
							sharingIntent.setPackage("nocrop.photoeditor.squarequick");
							
							// If startActivity throws, for instance ActivityNotFoundException when
							// that package is absent, the catch fades in the overlay over 250 ms.
							startActivity(sharingIntent);
						} catch (Exception e) {
							mRl_SquareQuick_close.setVisibility(View.VISIBLE);
							AnimationSet aset = new AnimationSet(true);
							AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f); 
							aa.setDuration(250);
							aset.addAnimation(aa);
							mRl_SquareQuick_close.startAnimation(aset);
						}
						
					}
				});
		
		// Tapping the overlay hides it with a 250 ms fade-out.
		mRl_SquareQuick_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							mRl_SquareQuick_close.setVisibility(View.GONE);
							AnimationSet aset = new AnimationSet(true);
							AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f); 
							aa.setDuration(250);
							aset.addAnimation(aa);
							mRl_SquareQuick_close.startAnimation(aset);
					}
		});
		
		mSquareQuick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes the editor's package and activity names to
						// OtherApp.openIntentOrInMarket.
						OtherApp.openIntentOrInMarket(ListShowActivity.this, "nocrop.photoeditor.squarequick", "mobi.charmer.squarequick.activity.HomeActivity");
					}
		});
		
		// Both return controls only finish the activity.
		mBtn_return.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(updateListFragmentStatus != 0) {
						}
						ListShowActivity.this.finish();
					}
				});

		mRL_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(updateListFragmentStatus != 0) {
				}
				ListShowActivity.this.finish();
			}
		});

		mBtn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A "nomedia" image path is the account's avatar, so such an item shares its video.
				String imgPath = mItemList.get(posstion).getImgPath();
				if(imgPath != null && imgPath.indexOf("nomedia") == -1) {
					// Each path is the external storage directory joined with the stored relative
					// path.
					getFunctionUtils().shareImageToAll(ListShowActivity.this, Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath());
				} else {
					getFunctionUtils().shareVideoToAll(ListShowActivity.this, Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath());
				}
			}
		});

		mBtn_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Only the part before the first "@@" is passed on, e.g. "p@@text" gives "p";
					// a null downPath is passed as null.
					String downPath2 = mItemList.get(posstion).getDownPath();
					if (downPath2 == null) {
						getFunctionUtils().skipToInstagram(BaseFragment.mContext, downPath2);
					} else {
						String[] split2 = downPath2.split("@@");
						getFunctionUtils().skipToInstagram(BaseFragment.mContext, split2[0]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		mBtn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String downPath2 = mItemList.get(posstion).getDownPath();//前面一半是地址  后面一半是描述
				// Without a downPath there is no caption, so the four-argument send is used.
				if(downPath2 == null) {
					String imgPath2 = mItemList.get(posstion).getImgPath();
					// An image item passes its image path first and its video path second; other
					// items swap them, putting the video path first and the image path second.
					if(imgPath2 != null && imgPath2.indexOf("nomedia") == -1) {
						String img = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
						String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
						String accountNumber = mItemList.get(posstion).getAccountNumber();
						getFunctionUtils().sendImageToInstagram(ListShowActivity.this, img, userImg, accountNumber);
					} else {
							String video = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
							String accountNumber = mItemList.get(posstion).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(ListShowActivity.this, video, userImg, accountNumber);
					}
				} else {
					// "p@@cap" splits into ["p", "cap"], giving the caption "cap"; "p@@" or "p"
					// yields one element, since split drops trailing empty strings, and the send
					// below uses a null caption.
					String[] split2 = downPath2.split("@@");
					if(split2.length > 1) {
						String imgPath = mItemList.get(posstion).getImgPath();
						if (imgPath == null) {
							//那么发送的就是视频的影像标题
							if (split2.length > 1) {
								String video = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
								String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
								String accountNumber = mItemList.get(posstion).getAccountNumber();
								getFunctionUtils().sendImageToInstagram(ListShowActivity.this, video, userImg, accountNumber, split2[1]);
							} else {
								String video = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
								String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
								String accountNumber = mItemList.get(posstion).getAccountNumber();
								getFunctionUtils().sendImageToInstagram(ListShowActivity.this, video, userImg, accountNumber, null);
							}
						} else {
							// 不为空的情况下
							if(imgPath.indexOf("nomedia") == -1) {
								String img = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
								String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
								String accountNumber = mItemList.get(posstion).getAccountNumber();
								getFunctionUtils().sendImageToInstagram(ListShowActivity.this, img, userImg, accountNumber, split2[1]);
							} else {
								String video = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
								String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
								String accountNumber = mItemList.get(posstion).getAccountNumber();
								getFunctionUtils().sendImageToInstagram(ListShowActivity.this, video, userImg, accountNumber, split2[1]);
							}
						}
					} else {
						// A null image path is a video item, as in the branches above.
						if(mItemList.get(posstion).getImgPath() != null && mItemList.get(posstion).getImgPath().indexOf("nomedia") == -1) {
							String img = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
							String accountNumber = mItemList.get(posstion).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(ListShowActivity.this, img, userImg, accountNumber, null);
						} else {
							String video = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getVideoPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(posstion).getImgPath();
							String accountNumber = mItemList.get(posstion).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(ListShowActivity.this, video, userImg, accountNumber, null);
						}
					}
				}
			}
		});
	}

	/**
	 * Only onPageSelected does any work; the scroll callbacks are empty.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
	
		@Override
		public void onPageSelected(int position) {

			// Edit is hidden when the image path is null or contains "nomedia", as in onCreate.
			mEditImage = mItemList.get(position).getImgPath();
			if(mEditImage == null || mEditImage.indexOf("nomedia") != -1) {
				mBtn_edit.setVisibility(View.GONE);
			} else {
				mBtn_edit.setVisibility(View.VISIBLE);
			}
			// The counter is 1-based, so position 2 shows "3".
			tv_now.setText(String.valueOf(position + 1));
			initButton(position);

			// Stops the last started video and brings back its still and play button. The fields
			// are not cleared, so later page changes stop and reset the same views again.
			if (mVideoStatus != null) {
				mVideoStatus.stopPlayback();
				mImageView.setVisibility(View.VISIBLE);
				mVideoStatus.setVisibility(View.GONE);
				mPlayer.setVisibility(View.VISIBLE);

			}
		}

	}

	/**
	 * Must run before anything touches the buttons or text views, which is why onCreate calls it
	 * first.
	 */
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		mRL_return = (RelativeLayout) findViewById(R.id.history_return);
		mBtn_return = (ImageButton) findViewById(R.id.history_btn_return);
		mBtn_edit = (ImageButton) findViewById(R.id.history_edit);
		mBtn_send = (ImageButton) findViewById(R.id.history_send);
		mBtn_skip = (ImageButton) findViewById(R.id.history_skip);
		mBtn_share = (ImageButton) findViewById(R.id.history_share);
		mSquareQuick = (ImageView) findViewById(R.id.square_quick);
		mRl_SquareQuick_close = (RelativeLayout) findViewById(R.id.rl_squarequick_close);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_now = (TextView) findViewById(R.id.tv_now);
	}

	/**
	 * instantiateItem attaches the stored view and returns it as the page key; isViewFromObject
	 * compares identity and destroyItem detaches the view. A page therefore keeps its state when
	 * it scrolls away and back.
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {

		//获得size
		@Override
		public int getCount() {
			return pageview.size();
		}

		//判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageview.get(position));
			return pageview.get(position);
		}
	};


	@Override
	protected void onResume() {
		// Each resume empties the repostBitmap folder under external storage before the one-time
		// page jump.
		super.onResume();

		//删除文件夹
		deleteAllFiles(new File(Environment.getExternalStorageDirectory() + "/repostBitmap/"));	
		
		// The adapter was set in onCreate, so the jump can happen here; resetting to 0 stops a
		// later resume from jumping back.
		if (skip_index != 0) {
			viewPager.setCurrentItem(skip_index);
			skip_index = 0;
		}
	}

	/**
	 * 递归删除目录下的全部文件
	 * 
	 * @param root
	 */
	public void deleteAllFiles(File root) {
		// listFiles returns null when root is not a directory or cannot be listed, so a missing
		// folder ends the call at once.
		File files[] = root.listFiles();
		if (files != null)
			for (File f : files) {
				// A directory is emptied before its delete, because File.delete fails on a
				// non-empty directory. Its boolean result is ignored, and root itself is kept.
				if (f.isDirectory()) { // 判断是否为文件夹 
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
					}
				} else {
					if (f.exists()) { // 判断是否存在  
						// Called on a plain file, this recursion returns at once, since listFiles
						// on a file gives null.
						deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**
		 * 将显示用的控件进行初始化
		 */
		if (mMVideo2 != null) {
			// Only the views of the most recently played video are reset, and only once a play
			// button has been pressed.
			mMVideo2.setVisibility(View.GONE);
		}
		if (mMImgPlayer2 != null) {
			mMImgPlayer2.setVisibility(View.VISIBLE);
		}
		if (mMImage2 != null) {
			mMImage2.setVisibility(View.VISIBLE);
		}
	}
}
