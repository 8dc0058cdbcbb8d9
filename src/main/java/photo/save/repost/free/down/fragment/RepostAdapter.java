/*
 * Binds a list of InstaGramItem records to a RecyclerView grid, one tile per item, and wires each
 * tile's buttons. Item paths are stored relative to external storage and get its root prepended at
 * every use. An imgPath containing "nomedia" marks a video, whose playable file sits in videoPath.
 * Tapping the tile or its play button opens ListShowActivity at that position. Share goes through
 * FunctionUtils' share methods, and repost goes to FunctionUtils.sendImageToInstagram, with a
 * caption taken from downPath. reData does not notify the RecyclerView, so a redraw needs a
 * separate notify call.
 */
package photo.save.repost.free.down.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.FunctionUtils;
import photo.save.repost.free.list.fragment.ListShowActivity;

public class RepostAdapter extends RecyclerView.Adapter<RepostAdapter.MyViewHolder> {

	private Context mContext;

	private FunctionUtils mFunctionUtils;

	private List<InstaGramItem> mItemList;

	/**
	 * Shared by every bind and overwritten each time; it only points at the params of the row
	 * being bound.
	 */
	private GridLayoutManager.LayoutParams params;

	/**
	 * Width in pixels from the caller. Each tile's height is this value divided by 1.5.
	 */
	private int screenWidth;

	private FunctionUtils getFunctionUtils() {
		if (mFunctionUtils == null){
			mFunctionUtils = new FunctionUtils();
		}
		return mFunctionUtils;
	}
	//准备好要显示的数据
	public void reData(List<InstaGramItem> itemList) {
		// Keeps a reference to the caller's list, not a copy, so later edits to that list show up
		// on the next bind.
		mItemList = itemList;
	}

	public RepostAdapter(Context context,int screenWidth) {
		mContext = context;
		this.screenWidth = screenWidth;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_repost_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// The cast needs a GridLayoutManager; other layout managers make it throw. Height is set
		// on the row's own params object, for example 1080 px / 1.5 = 720 px.
		params = (GridLayoutManager.LayoutParams)holder.rl.getLayoutParams();
		double width = ((double)screenWidth) / 1.5;
		params.height = (int) width;
		String path = mItemList.get(position).getImgPath();
		holder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		try {
			// an image path containing "nomedia" marks a video item
			if(path.indexOf("nomedia") == -1){
				holder.ib_play.setVisibility(View.GONE);
				int targetWidth = MainActivity.ScreenWidth;
				// Reads only the stored file's bounds, to get a height that keeps the aspect ratio
				// at full width. It uses the static MainActivity.ScreenWidth, not the screenWidth
				// given to the constructor.
				int []ret = StaticUtils.getImageWidthHeight(Environment.getExternalStorageDirectory().getAbsolutePath() + path);
				// Example: a 1080x1350 file with targetWidth 720 gives scale 1.5 and targetHeight
				// 1350 / 1.5 = 900.
				float scale = (float)(ret[0] * 1.0/(targetWidth * 1.0));
				int targetHeight = (int)((double)ret[1] * 1.0/scale);
				Glide.with(mContext)
						.load(Environment.getExternalStorageDirectory().getAbsolutePath() + path)
						.override(targetWidth,targetHeight)
						.into(holder.ivImg);
            }else {
				holder.ib_play.setVisibility(View.VISIBLE);
            	// For a video, Glide is given the video file itself, and the play button stays
            	// visible over the tile.
            	String video_path = Environment.getExternalStorageDirectory().getAbsolutePath() + mItemList.get(position).getVideoPath();
                Glide.with(mContext).load(video_path).into(holder.ivImg);
            }
		}catch (Exception e){
			e.printStackTrace();
			// A recycled row must not keep showing the previous item's image.
			Glide.clear(holder.ivImg);
		}

		// Each listener captures the position from this bind. The play button and the whole tile
		// start the same ListShowActivity, passing the account and the position as a string.
		holder.ib_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The Intent is built against the static BaseFragment.mContext but started from
				// MainActivity.mContext, so both must be set before a tap.
				intent.setClass(BaseFragment.mContext, ListShowActivity.class);
				intent.putExtra("accountNumber",mItemList.get(position).getAccountNumber());
				intent.putExtra("position",String.valueOf(position));
			MainActivity.mContext.startActivity(intent);
			}
		});

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseFragment.mContext, ListShowActivity.class);
				intent.putExtra("accountNumber",mItemList.get(position).getAccountNumber());
				intent.putExtra("position",String.valueOf(position));
                MainActivity.mContext.startActivity(intent);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				if(mItemList.get(position).getImgPath().indexOf("nomedia") == -1){
					getFunctionUtils().shareImageToAll(mContext,Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath());
				}else {
					getFunctionUtils().shareVideoToAll(mContext,Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath());
				}
			}
        });

        holder.repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	System.out.println("点击转发");
            	// downPath can carry a caption after an "@@" separator. If it is null, or has no
            	// text after the separator, no caption is sent.
            	String downPath = mItemList.get(position).getDownPath();
            	System.out.println("downpath:"+downPath);
            	// The null case uses the four-argument overload, which adds no userContent extra.
            	if(downPath == null){
					// Unlike the other branches, this "nomedia" test runs on the path with the
					// storage root already prepended.
					String isBig = Environment.getExternalStorageDirectory().getAbsolutePath()+mItemList.get(position).getImgPath();
					if(isBig.indexOf("nomedia") == -1){
						String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
						String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
						String accountNumber = mItemList.get(position).getAccountNumber();
						getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber);
					}else{
						// For a video the roles swap: videoPath is sent as imgPath, and imgPath is
						// sent as userImg.
						String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
						String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
						String accountNumber = mItemList.get(position).getAccountNumber();
						getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber);
					}
				}else{
					// Example: "abc@@Nice shot" splits into ["abc", "Nice shot"], and str[1]
					// becomes the caption. "abc@@" splits into ["abc"], because trailing empty
					// strings are dropped, so it takes the no-caption branch. Text after a second
					// "@@" is ignored.
					String []str = downPath.split("@@");
					if(str.length > 1){
						String isBig = mItemList.get(position).getImgPath();
						if(isBig.indexOf("nomedia") == -1){
							String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
							String accountNumber = mItemList.get(position).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber,str[1]);
						}else{
							String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
							String accountNumber = mItemList.get(position).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber,str[1]);
						}
					}else{
						System.out.println("repost界面的转发userImg："+mItemList.get(position).getVideoPath());
						String isBig = mItemList.get(position).getImgPath();
						if(isBig.indexOf("nomedia") == -1){
							String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
							String accountNumber = mItemList.get(position).getAccountNumber();
							// A null caption here acts like the four-argument overload, since
							// userContent is only added when it is non-null.
							getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber,null);
						}else{
							String imgPath = Environment.getExternalStorageDirectory()+mItemList.get(position).getVideoPath();
							String userImg = Environment.getExternalStorageDirectory()+mItemList.get(position).getImgPath();
							String accountNumber = mItemList.get(position).getAccountNumber();
							getFunctionUtils().sendImageToInstagram(mContext,imgPath,userImg,accountNumber,null);
						}
					}
				}
            }
        });
	}

	@Override
	public int getItemCount() {
		// Zero until reData supplies a non-null list.
		return mItemList == null ? 0 : mItemList.size();
	}

	//列表的ViewHolder，保存列表的每一行的布局内容
	class MyViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout rl;
		public ImageView ivImg;
		private ImageButton repost,share,ib_play;


		/**
		 * Looks up the tile's views once per inflated row, so every later bind of a recycled row
		 * reuses them.
		 */
		public MyViewHolder(View view) {
			super(view);
			ivImg = (ImageView) view.findViewById(R.id.iv_img);
			rl = (RelativeLayout) view.findViewById(R.id.rl);
			ib_play = (ImageButton) view.findViewById(R.id.repost_play);
			repost = (ImageButton) view.findViewById(R.id.icon_repost);
			share = (ImageButton) view.findViewById(R.id.icon_share);
		}
	}
}
