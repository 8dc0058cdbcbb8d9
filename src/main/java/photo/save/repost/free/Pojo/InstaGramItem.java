/*
 * Plain holder for one stored download record: the account, the paths of its files, its two status
 * texts and the selection flag of a history row. The DAO fills it, and the history list reads it.
 */
package photo.save.repost.free.Pojo;

/**
 * One row of the instagram_file table, as the DAO fills it. checked is the delete-mode mark of a
 * history cell and is not stored.
 */
public class InstaGramItem {
    /**
     * Row id from the table, 0 until set.
     */
    private int id;
    private String username;
    private String accountNumber;
    /**
     * After the first-start pass, MainActivityTest reads a number as text here instead of a path:
     * "2" for its photo account and "3" for its video account.
     */
    private String downPath;
    /**
     * The cover image path. The first-start pass copies it from the account's first media row, as
     * MainActivityTest checks.
     */
    private String imgPath;
    private String videoPath;
    private String status;
    private String showStatus;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Leaves out username, the two status texts and checked, so two items that differ only in
        // those print alike.
        return "InstaGramItem{id=" + id + ", accountNumber=" + accountNumber + ", downPath=" + downPath
                + ", imgPath=" + imgPath + ", videoPath=" + videoPath + "}";
    }
}
