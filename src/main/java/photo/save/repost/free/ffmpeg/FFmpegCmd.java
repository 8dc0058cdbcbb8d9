/*
 * Runs a command array through a native library on a new background thread and reports begin,
 * progress and the result code to one listener. The listener sits in a static field, so starting a
 * second run replaces the listener that a run still in progress reports to.
 */
package photo.save.repost.free.ffmpeg;

public class FFmpegCmd {
    public static OnHandleListener mOnHandleListener;

    static {
        // Loads the native library when the class is first used, before handle can be called.
        System.loadLibrary("media-handle");
    }

    public static void execute(final String[] commands, OnHandleListener onHandleListener) {
        FFmpegCmd.mOnHandleListener = onHandleListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mOnHandleListener != null) {
                    mOnHandleListener.onBegin();
                }

                // Blocks this background thread until the native command returns; its result code
                // goes to onEnd.
                int result = handle(commands);

                if (mOnHandleListener != null) {
                    mOnHandleListener.onEnd(result);
                }
            }
        }).start();
    }

    // Called from native code while a command is running
    public static void onProgress(int second) {
        if (mOnHandleListener != null) {
            mOnHandleListener.onProgress(second);
        }
    }

    private native static int handle(String[] cmd);

    public interface OnHandleListener {
        void onBegin();

        void onProgress(int second);

        void onEnd(int resultCode);
    }
}
