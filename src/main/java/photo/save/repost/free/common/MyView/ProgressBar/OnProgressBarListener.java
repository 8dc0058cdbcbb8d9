/*
 * Callback that receives a current progress value together with its maximum.
 */
package photo.save.repost.free.common.MyView.ProgressBar;

public interface OnProgressBarListener {
	void onProgressChange(int current, int max);
}
