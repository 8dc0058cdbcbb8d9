/*
 * Binds a list of history items to grid cells. Each cell's height is a third of the width given to
 * the constructor, and each cell shows an image loaded by Glide and an icon chosen from the item's
 * download path value. A static isShow flag, kept in step with HistoryFragment.deleteStatus,
 * switches every cell into delete mode, where a tap toggles the item's checked flag instead of
 * opening ListShowActivity. Long-pressing any cell flips that mode and rebinds the whole list. The
 * owner swaps the data through reData and removes single rows through removeData.
 */
package photo.save.repost.free.list.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context mContext;

    private onItemClickListener onItemClickListener;

    private List<InstaGramItem> mDatas;


    /**
     * Static, so delete mode is shared by every adapter instance and survives a new adapter being
     * built.
     */
    public static boolean isShow = false;
    private int screenWidth;
    private ImageView ivDelete;
    /**
     * Holds the layout params of whichever cell was bound last; each bind overwrites it.
     */
    private GridLayoutManager.LayoutParams params;


    public void setShow(boolean b) {
        isShow = b;

    }

    /**
     * Only replaces the list reference and does not notify, so the caller must trigger a refresh
     * before the grid shows the new data.
     */
    public void reData(List<InstaGramItem> instaGramItems) {
        this.mDatas = instaGramItems;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView history_sealPage;
        public RelativeLayout rl;
        public ImageView itemPlay;
        public ImageView checkBox;
        public MyViewHolder(View view) {
            super(view);
            history_sealPage = (ImageView) view.findViewById(R.id.iv_sealPage);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            itemPlay=view.findViewById(R.id.itemPlay);
            checkBox=view.findViewById(R.id.checkBox);
        }
    }

    /**
     * Only the first element of view is read, so the array must hold at least one element.
     */
    public HistoryAdapter(Context context,List<InstaGramItem> busCardSealPageList,int width,View[] view){
        mContext=context;
        mDatas=busCardSealPageList;
        screenWidth=width;
        ivDelete=(ImageView) view[0];;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InstaGramItem busCardSealPage=mDatas.get(position);
        params=(GridLayoutManager.LayoutParams) holder.rl.getLayoutParams();
        // The division is done in integers before widening, so a width of 1081 gives 360, the same
        // as 1080.
        final double height=(screenWidth/3);
        params.height=(int) height;
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode a tap only toggles the checked flag and restyles this cell.
                // Otherwise it opens ListShowActivity for the item's account number. The item is
                // the one at the cell's current position, which moves when one above is removed.
                if(isShow){
                    // A checked cell is shown at half alpha with the checked drawable, and tapping
                    // it again restores full alpha and the unchecked drawable.
                    if(mDatas.get(holder.getAdapterPosition()).isChecked()){
                        holder.history_sealPage.setAlpha(1.0f);
                        holder.checkBox.setBackgroundResource(R.drawable.img_history_delete_check);
                        mDatas.get(holder.getAdapterPosition()).setChecked(false);
                    }else{
                        holder.history_sealPage.setAlpha(0.5f);
                        holder.checkBox.setBackgroundResource(R.drawable.img_history_delete_checked);
                        mDatas.get(holder.getAdapterPosition()).setChecked(true);
                    }
                }else{
                    Intent intent=new Intent();
                    intent.setClass(BaseFragment.mContext, ListShowActivity.class);
                    intent.putExtra("accountNumber",mDatas.get(holder.getAdapterPosition()).getAccountNumber());
                    MainActivity.mContext.startActivity(intent);
                }
            }
        });


        // Returns true to consume the long press, so the click listener does not also fire.
        holder.rl.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                    if(isShow){
                        isShow=false;
                        HistoryFragment.deleteStatus=false;
                        HistoryFragment.mIvDelete.setVisibility(View.GONE);
                        HistoryAdapter.this.notifyDataSetChanged();

                    }else{
                        HistoryFragment.deleteStatus=true;
                        isShow=true;
                        HistoryFragment.mIvDelete.setVisibility(View.VISIBLE);
                        HistoryAdapter.this.notifyDataSetChanged();
                    }

                return true;
            }
        });
        // The stored image path is appended directly to the external storage root, so it must
        // begin with a path separator.
        String str =Environment.getExternalStorageDirectory().getAbsolutePath()+mDatas.get(position).getImgPath();

        holder.history_sealPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Holders are recycled, so alpha is reset here; otherwise a cell that last showed a
        // checked item would stay dimmed.
        holder.history_sealPage.setAlpha(1.0f);

        if(isShow){
            holder.checkBox.setVisibility(View.VISIBLE);
            // Sets the unchecked drawable first and replaces it below only for checked items, so
            // recycled cells never keep a stale checked mark.
            holder.checkBox.setBackgroundResource(R.drawable.img_history_delete_check);
            if(mDatas.get(position).isChecked()){
                holder.checkBox.setBackgroundResource(R.drawable.img_history_delete_checked);
                holder.history_sealPage.setAlpha(0.5f);
            }

        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        try {
            // Any path containing "jpg" is decoded for its size and loaded at a fixed size, and
            // all other paths load through a 10% thumbnail.
            if (str.indexOf("jpg") != -1) {
                Uri uri = Uri.fromFile(new File(str));
                int width = MainActivity.ScreenWidth / 3;
                int[] ints = StaticUtils.getImageWidthHeight(str);
                // Scale the image to a third of the screen width, keeping its aspect ratio
                float i = (float) (ints[0] * 1.0 / (width * 1.0));
                int hei = (int) (ints[1] * 1.0 / i);
                Glide.with(BaseFragment.mContext)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(width, hei)
                        .into(holder.history_sealPage);
            } else {
                Glide.with(BaseFragment.mContext).load(str).thumbnail(0.1f).into(holder.history_sealPage);
            }



        // Value "1" shows the "more" icon and "3" the video icon. Resource 0 clears the icon so a
        // recycled cell drops its previous one.
        if ("1".equals(mDatas.get(position).getDownPath())) {
            holder.itemPlay.setImageResource(R.mipmap.img_history_imgicon_more);
        } else if ("3".equals(mDatas.get(position).getDownPath())) {
            holder.itemPlay.setImageResource(R.mipmap.img_history_imgicon_video);
        } else {
            holder.itemPlay.setImageResource(0);
        }
        }catch(Exception e){
            // An exception during image loading also skips the icon step, so the cell keeps
            // whatever icon it had before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return mDatas==null?0:mDatas.size();
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.onItemClickListener=listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // The parent is passed with attachToRoot false so the XML layout params are created for
        // the grid, which the cast in onBindViewHolder relies on.
        View view= LayoutInflater.from(mContext).inflate(R.layout.fragment_history_item, arg0, false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    public interface onItemClickListener{
        void onClick(View view,int position);
        boolean onLongClick(View view,int position);
    }

    /**
     * 数据删除对应的
     */
    public void removeData(int position){
        // The position must be in range or List.remove throws. notifyItemRemoved shifts the later
        // cells, which is why the click handler reads getAdapterPosition.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }




}
