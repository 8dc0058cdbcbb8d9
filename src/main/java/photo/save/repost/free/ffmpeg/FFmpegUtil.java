package photo.save.repost.free.ffmpeg;

/**
 * Builds ffmpeg command lines for FFmpegCmd.execute.
 */
public class FFmpegUtil {

    /**
     * Lays the image over the video with its top left corner at (x, y), keeps the audio as it is
     * and encodes the video at bitRate bits per second into outputPath, replacing a file there.
     */
    public static String[] addWaterMark(String videoPath, String imagePath, String outputPath, int bitRate, int x, int y) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", imagePath,
                "-filter_complex", "overlay=" + x + ":" + y,
                "-b:v", String.valueOf(bitRate), "-c:a", "copy", outputPath};
    }
}
