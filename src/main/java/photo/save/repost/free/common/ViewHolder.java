/*
 * Public slots for the views of a settings row and a history row. Nothing here fills them; the
 * code that inflates a row assigns them.
 */
package photo.save.repost.free.common;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	
	public TextView setting_name;  
	public TextView setting_depict;
	public ImageView setting_help;  

  
    public TextView history_name;
    public TextView history_downNum;

	public TextView history_depict;
    public ImageViewPlus history_img;  

}
