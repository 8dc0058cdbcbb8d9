/*
 * Reads and writes the SQLite table instagram_file, whose rows are keyed by accountNumber and come
 * in two kinds: rows with userImg = 1 (username, imgPath, showStatus, updateTime), and all other
 * rows (imgPath, videoPath, downPath). Every method builds its own MyDBOpenHelper from the static
 * BaseFragment.mContext and opens a writable database. It then runs one statement with bound
 * arguments and closes the cursor and database before it returns, so no connection is kept between
 * calls. The inserts can leave an account with several userImg = 1 rows, and
 * selectRepeatAccountNumber and the two deleteRepeat overloads find and prune those duplicates.
 */
package photo.save.repost.free.MyDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.base.BaseFragment;

public class ContactInfoDao {
    /**
     * Bound as the showStatus value by addUserImg and addHomeUserImg; addUserVideo leaves
     * showStatus unset.
     */
    private String showStatus_show = "1";

    /**
     * Returns image and video paths of this account's rows that are not userImg = 1, in whatever
     * order SQLite yields. A row whose userImg is NULL fails "!= 1" under SQL NULL rules, so it is
     * not returned here or by the userImg = 1 queries. An account with no such rows gives an empty
     * list, not null.
     */
    public List<InstaGramItem> selectAllImg(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        // The same userImg != 1 filter recurs in many methods below and defines the non-user rows
        // throughout the class.
        String sql = "select imgPath,videoPath  from instagram_file where accountNumber = ? and userImg != 1";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        List<InstaGramItem> list = new ArrayList<>();
        // moveToNext returns false on an empty cursor, so no row means no item.
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String img = cursor.getString(0);
            item.setImgPath(img);

            String video = cursor.getString(1);
            item.setVideoPath(video);

            list.add(item);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the imgPath of the account's userImg = 1 row, or null when there is none.
     */
    public String selectUsernameImg(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select imgPath  from instagram_file where accountNumber = ? and userImg = 1";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        String imgPath = null;
        // If duplicates exist, each pass overwrites imgPath, so the value from the last row the
        // cursor yields wins.
        while (cursor.moveToNext()) {
            imgPath = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return imgPath;
    }

    /**
     * Removes every row of the account, both userImg = 1 and other rows; deleteAnHistory runs the
     * same statement.
     */
    public void deleteTotalData(String account) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE accountNumber = ?;";
        db.execSQL(sql, new Object[]{account});
        db.close();
    }

    /**
     * Deletes by primary id whatever the userImg value; an id that matches nothing is a no-op.
     */
    public void deleteImage(int id) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE id = ?;";
        db.execSQL(sql, new Object[]{id});
        db.close();

    }

    /**
     * Picks the account's most recently stamped non-user row: updateTime is epoch milliseconds, so
     * "desc limit 1" yields the largest stamp.
     */
    public InstaGramItem selectSealPage(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select imgPath,videoPath  from instagram_file where accountNumber = ? and userImg != 1 order by updateTime desc limit 1";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        // The item is created before the loop, so an account with no matching rows yields an empty
        // item rather than null; callers must check its paths.
        InstaGramItem item = new InstaGramItem();
        while (cursor.moveToNext()) {
            String imgPath = cursor.getString(0);
            item.setImgPath(imgPath);

            String videoPath = cursor.getString(1);
            item.setVideoPath(videoPath);
        }
        cursor.close();
        db.close();
        return item;
    }

    /**
     * Counts the account's userImg = 1 rows; 0 means none, above 1 means duplicates that
     * deleteRepeat(accountNumber) can trim.
     */
    public Integer selectUserImg(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(*) from instagram_file where accountNumber = ? and userImg = 1";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        int s = cursor.getCount();
        int totalNum = 0;
        // count(*) without GROUP BY always returns exactly one row, so the loop runs once and the
        // 0 default is only a fallback.
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }

    /**
     * Counts rows of any kind with this exact videoPath, so it can test for an existing entry
     * before insert.
     */
    public Integer selectOneVideo(String videoPath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        // A null videoPath binds as NULL and "= NULL" is never true, so the count would be 0.
        String sql = "select count(*) from instagram_file where videoPath = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{videoPath});
        int s = cursor.getCount();
        int totalNum = 0;
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }
    /**
     * Same as selectOneVideo but matched on imgPath across all rows, including userImg = 1 rows
     * that share the path.
     */
    public Integer selectOneImage(String imgPath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(*) from instagram_file where imgPath = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{imgPath});
        int totalNum = 0;
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }

    /**
     * Appends one row stamped with the current time in milliseconds and showStatus from
     * showStatus_show; it never checks for an existing row, so repeated calls add duplicates.
     */
    public void addUserImg(String username, String accountNumber, String downPath, String imgPath, String userImg, Integer statusImg) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "insert into instagram_file (username,accountNumber,downPath,imgPath,videoPath,userImg,showStatus,updateTime) values (?,?,?,?,?,?,?,?);";
        db.execSQL(sql, new Object[]{username, accountNumber, downPath, imgPath, userImg, statusImg, showStatus_show, time});
        db.close();
    }

    /**
     * Inserts a row with no videoPath, statusImg going to userImg; passing 1 creates a userImg = 1
     * row for the account, which may duplicate an existing one.
     */
    public void addHomeUserImg(String username, String accountNumber, String downPath, String imgPath, Integer statusImg) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "insert into instagram_file (username,accountNumber,downPath,imgPath,userImg,showStatus,updateTime) values (?,?,?,?,?,?,?);";
        db.execSQL(sql, new Object[]{username, accountNumber, downPath, imgPath, statusImg, showStatus_show, time});
        db.close();
    }

    /**
     * Restamps every row with this imgPath to now, which moves them to the top of the updateTime
     * desc orderings in selectSealPage, selectListAll and selectHistoryList.
     */
    public void updateImageDownTime(String imgPath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET updateTime = ? WHERE imgPath = ?;";
        db.execSQL(sql, new Object[]{time, imgPath});
        db.close();
    }


    /**
     * Inserts a row with both paths and statusImg as its userImg; showStatus is not bound, so it
     * takes the column's default.
     */
    public void addUserVideo(String username, String accountNumber, String downPath, String imgPath, String videoPath, Integer statusImg) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "insert into instagram_file (username,accountNumber,downPath,imgPath,videoPath,userImg,updateTime) values (?,?,?,?,?,?,?);";
        db.execSQL(sql, new Object[]{username, accountNumber, downPath, imgPath, videoPath, statusImg, time});
        db.close();
        // Writes a fixed message to standard output after the insert; it carries no data.
        System.out.println("保存完毕");
    }

    /**
     * Restamps every row with this videoPath to now; zero matches leaves the table unchanged.
     */
    public void updateVideoDownTime(String videoPath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET updateTime = ? WHERE videoPath = ?;";
        db.execSQL(sql, new Object[]{time, videoPath});
        db.close();
    }

    /**
     * Updates every userImg = 1 row of the account, so duplicates all receive the same imgPath and
     * showStatus.
     */
    public void updateUserImg(String accountNumber, String imgPath, int showStatus) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET imgPath = ?,showStatus = ? WHERE userImg = 1 and accountNumber = ?;";
        db.execSQL(sql, new Object[]{imgPath, showStatus, accountNumber});
        db.close();
    }

    /**
     * Gives the same count as selectUserImg, with the conditions in the opposite order, and
     * returns a primitive int.
     */
    public int selectUserInfo(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(*) from instagram_file where userImg = 1 and accountNumber = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        int s = cursor.getCount();
        int totalNum = 0;
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }

    /**
     * Counts userImg = 1 rows across all accounts, duplicates included.
     */
    public int selectItemNum() {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(*) from instagram_file where userImg =1";
        Cursor cursor = db.rawQuery(sql, null);
        int s = cursor.getCount();
        int totalNum = 0;
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }
    /**
     * Lists every userImg = 1 row, newest updateTime first, for all accounts.
     */
    public List<InstaGramItem> selectListAll(){
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        // status and showStatus are both read with getString, so numeric values come back as their
        // text form, such as "1".
        String sql = "select username,accountNumber,imgPath,status,showStatus from instagram_file where userImg =1 order by updateTime desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String username = cursor.getString(0);
            item.setUsername(username);

            String accountNumber = cursor.getString(1);
            item.setAccountNumber(accountNumber);

            item.setUsername(username);

            String imgPath = cursor.getString(2);
            item.setImgPath(imgPath);

            String status = cursor.getString(3);
            item.setStatus(status);

            String showStatus = cursor.getString(4);
            item.setShowStatus(showStatus);
            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }

    /**
     * Returns the account's non-user rows with downPath filled in, unsorted.
     */
    public List<InstaGramItem> selectDownSuucess(String account) {
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select username,accountNumber,downPath,imgPath,videoPath from instagram_file where userImg != 1 and  accountNumber = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{account});
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String username = cursor.getString(0);
            item.setUsername(username);

            String accountNumber = cursor.getString(1);
            item.setAccountNumber(accountNumber);

            String downPath = cursor.getString(2);
            item.setDownPath(downPath);

            String imgPath = cursor.getString(3);
            item.setImgPath(imgPath);

            String videoPath = cursor.getString(4);
            item.setVideoPath(videoPath);
            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }


    /**
     * Like selectListAll but without the status columns and with downPath, newest updateTime
     * first.
     */
    public List<InstaGramItem> selectHistoryList() {
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select username,accountNumber,downPath,imgPath from instagram_file where userImg = 1 order by updateTime desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String username = cursor.getString(0);
            item.setUsername(username);

            String accountNumber = cursor.getString(1);
            item.setAccountNumber(accountNumber);

            String downPath = cursor.getString(2);
            item.setDownPath(downPath);

            String imgPath = cursor.getString(3);
            item.setImgPath(imgPath);
            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }
    /**
     * Returns only the two paths of the account's non-user rows; the result matches
     * selectAllImg(accountNumber) row for row.
     */
    public List<InstaGramItem> selectAnHistoryToImg(String accountNumber){
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select imgPath,videoPath from instagram_file where userImg != 1 and accountNumber = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            item.setImgPath(cursor.getString(0));
            item.setVideoPath(cursor.getString(1));
            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }

    /**
     * Counts the same rows that selectAnHistoryToImg and selectDownSuucess return for the account.
     */
    public int selectImgTotal(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(*) from instagram_file where userImg != 1 and accountNumber = ?;";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber});
        int totalNum = 0;
        while (cursor.moveToNext()) {
            totalNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return totalNum;
    }

    /**
     * Orders by id descending, which follows insertion order reversed as long as ids grow with
     * each insert; restamping with updateImageDownTime does not change this order.
     */
    public List<InstaGramItem> selectItemList(String account) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select username,accountNumber,imgPath,videoPath,status from instagram_file where userImg != 1 and accountNumber = ? Order by id desc;";
        Cursor cursor = db.rawQuery(sql, new String[]{account});
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String username = cursor.getString(0);
            item.setUsername(username);

            String accountNumber = cursor.getString(1);
            item.setAccountNumber(accountNumber);

            String imgPath = cursor.getString(2);
            item.setImgPath(imgPath);

            String videoPath = cursor.getString(3);
            item.setVideoPath(videoPath);

            String status = cursor.getString(4);
            item.setStatus(status);

            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }

    /**
     * Removes every row of the account, the same statement as deleteTotalData.
     */
    public void deleteAnHistory(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE accountNumber = ?;";
        db.execSQL(sql, new Object[]{accountNumber});
        db.close();
    }


    /**
     * Orders by updateTime ascending, oldest first, the reverse of the other lists, and is the
     * only account list that fills id, which deleteImage(int) accepts.
     */
    public List<InstaGramItem> selectItemListByNumber(String account) throws Exception {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        String sql = "select username,accountNumber,imgPath,videoPath,status,downPath,id from instagram_file where userImg != 1 and accountNumber = ? Order by updateTime asc;";
        String[] selectionArgs = new String[]{account};
        List<InstaGramItem> instaGramItems = new ArrayList<>();
        SQLiteDatabase db = h.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            String username = cursor.getString(0);
            item.setUsername(username);

            String accountNumber = cursor.getString(1);
            item.setAccountNumber(accountNumber);

            String imgPath = cursor.getString(2);
            item.setImgPath(imgPath);

            String videoPath = cursor.getString(3);
            item.setVideoPath(videoPath);

            String status = cursor.getString(4);
            item.setStatus(status);

            String downPath = cursor.getString(5);
            item.setDownPath(downPath);

            // getInt on the id column; this id is what deleteImage and updateUserDownDate take.
            int id = cursor.getInt(6);
            item.setId(id);
            instaGramItems.add(item);
        }
        cursor.close();
        db.close();
        return instaGramItems;
    }

    /**
     * Changes showStatus on all of the account's userImg = 1 rows without touching updateTime, so
     * the list order is kept.
     */
    public void updateShowStatus(String accountNumber, String showStatus) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET showStatus = ? WHERE userImg = 1 and accountNumber = ?;";
        db.execSQL(sql, new Object[]{showStatus, accountNumber});
        db.close();
    }
    /**
     * Also writes the caller's updateDate into updateTime, so the value sets where the account
     * lands in the updateTime desc lists; pass System.currentTimeMillis() to move it to the top.
     */
    public void updateShowStatus(String accountNumber, String showStatus,long updateDate) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET showStatus = ?,updateTime = ? WHERE userImg = 1 and accountNumber = ?;";
        db.execSQL(sql, new Object[]{showStatus,updateDate, accountNumber});
        db.close();

    }

    /**
     * Restamps only when the id belongs to a userImg = 1 row; an id of a non-user row matches
     * nothing.
     */
    public void updateUserDownDate(int updateId) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        long time = System.currentTimeMillis();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET updateTime = ? WHERE userImg = 1 and id = ?;";
        db.execSQL(sql, new Object[]{time, updateId});
        db.close();
    }

    /**
     * Matches the given value against videoPath on rows of any kind, unlike deleteOneVideo, which
     * skips userImg = 1 rows.
     */
    public void deleteVideo(String imagePath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE videoPath = ?;";
        db.execSQL(sql, new Object[]{imagePath});
        db.close();

    }

    /**
     * Deletes, across all accounts, the single lowest-id userImg = 1 row of each account that has
     * more than one. Example: an account with three such rows, ids 2, 5 and 9, loses only id 2, so
     * one call does not always leave one row; deleteRepeat(accountNumber) keeps only the highest
     * id.
     */
    public void deleteRepeat() {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "delete from instagram_file where id in (select min(id ) from instagram_file where userImg = 1 group by accountNumber having count(accountNumber) > 1);";
        // An empty argument array is passed because the statement has no placeholders.
        db.execSQL(sql, new Object[]{});
        db.close();

    }

    /**
     * Deletes this account's userImg = 1 rows whose id is below the highest id among them, so the
     * newest one stays. When the account has a single userImg = 1 row, the subquery returns
     * nothing, the comparison is NULL and nothing is deleted. Example: userImg = 1 rows with ids 3
     * and 7 keep only 7, whatever the ids of the media rows.
     */
    public void deleteRepeat(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        // Both placeholders take the same accountNumber, hence the two bound arguments: the outer
        // filter and the subquery.
        String sql = "delete from instagram_file  where accountNumber = ? and userImg = 1  and "
                + " id < ( select max(id) from instagram_file t2 where t2.accountNumber = ? and t2.userImg = 1 group by accountNumber having count(t2.accountNumber) > 1 );";
        db.execSQL(sql, new Object[]{accountNumber, accountNumber});
        db.close();
    }

    /**
     * Returns each accountNumber that has more than one userImg = 1 row, one entry per account,
     * and an empty list when none do.
     */
    public List<String> selectRepeatAccountNumber() {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        List<String> rRepeatAccountNumber = new ArrayList<>();
        SQLiteDatabase db = h.getWritableDatabase();
        // The inner query groups userImg = 1 rows by accountNumber and counts them; the outer
        // query keeps the groups whose count is above 1.
        String sql = "select s.accountNumber accountNumber from (select count(*) count, * from instagram_file where userImg = 1 group by accountNumber) s where count > 1;";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            String username = cursor.getString(0);
            rRepeatAccountNumber.add(username);
        }
        cursor.close();
        db.close();

        return rRepeatAccountNumber;
    }

    /**
     * Returns the id of a userImg = 1 row whose imgPath equals path, or 0 when none matches; with
     * several matches, the id of the last row read is returned.
     */
    public int selectExistsAnUser(String path) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        int id = 0;
        SQLiteDatabase db = h.getWritableDatabase();
        // SQLite accepts "==" as equality, the same as "=".
        String sql = "select id from instagram_file where userImg == 1 and imgPath = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{path});

        while (cursor.moveToNext()) {
            int userId = cursor.getInt(0);
            id = userId;
        }
        cursor.close();
        db.close();
        return id;
    }

    /**
     * Like selectExistsAnUser but returns that row's accountNumber, or null when no userImg = 1
     * row has this imgPath.
     */
    public String selectExistsAccountNumber(String path) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        String accountNumber = null;
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select accountNumber from instagram_file where userImg == 1 and imgPath = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{path});

        while (cursor.moveToNext()) {
            String num = cursor.getString(0);
            accountNumber = num;
        }
        cursor.close();
        db.close();
        return accountNumber;
    }

    /**
     * Returns the paths of the account's lowest-id non-user row, that is, the first one inserted
     * if ids grow with each insert.
     */
    public InstaGramItem selectDateMix(String accountNumber) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        InstaGramItem item = new InstaGramItem();
        SQLiteDatabase db = h.getWritableDatabase();
        // The subquery yields one row holding min(id); on an account with no non-user rows that
        // value is NULL, the join matches nothing and the returned item stays empty.
        String sql = "select t1.imgPath,t1.videoPath from instagram_file t1,"
                + "(select min(id) id from instagram_file where userImg != 1 and accountNumber = ?)  t2"
                + "  where t1.userImg != 1 and t1.accountNumber = ? and t1.id = t2.id";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber, accountNumber});

        while (cursor.moveToNext()) {
            item.setImgPath(cursor.getString(0));
            item.setVideoPath(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return item;
    }


    /**
     * Writes to downPath and imgPath of all the account's userImg = 1 rows.
     */
    public void updateUserInfo(String accountNumber, String imgStatus, String downPath) {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "update instagram_file SET downPath = ?,imgPath = ? WHERE userImg = 1 and accountNumber = ?;";
        db.execSQL(sql, new Object[]{imgStatus, downPath, accountNumber});
        db.close();
    }

    /**
     * Counts userImg = 1 rows across all accounts, as selectItemNum does; count(id) skips rows
     * whose id is NULL.
     */
    public int selectTableCount() {
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        int count = 0;
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select count(id) from instagram_file where userImg == 1";
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    //选择所有
    public List<InstaGramItem> selectAllImg(){
        // Returns every non-user row in the table with id, account and both paths, unsorted, for
        // all accounts.
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        List<InstaGramItem> items = new ArrayList<>();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select id,accountNumber,imgPath,videoPath from instagram_file where userImg != 1";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            item.setId(cursor.getInt(0));
            item.setAccountNumber(cursor.getString(1));
            item.setImgPath(cursor.getString(2));
            item.setVideoPath(cursor.getString(3));
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Cross-joins the account's rows with a one-row subquery counting all of its rows, both kinds,
     * so that count appears on every returned row.
     */
    public List<InstaGramItem> selectIdToImgPath(String accountNumber){
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        List<InstaGramItem> items = new ArrayList<>();
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "select t2.num,accountNumber,downPath,imgPath,videoPath from instagram_file t1,"
                + "(select count(id) num from instagram_file where accountNumber = ?) t2 where accountNumber = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{accountNumber,accountNumber});
        while (cursor.moveToNext()) {
            InstaGramItem item = new InstaGramItem();
            // The first column is t2.num, the account's row count, so this sets each item's id to
            // that count, the same on every item. For example, 4 rows give 4 items each with id 4.
            item.setId(cursor.getInt(0));
            item.setAccountNumber(cursor.getString(1));
            item.setDownPath(cursor.getString(2));
            item.setImgPath(cursor.getString(3));
            item.setVideoPath(cursor.getString(4));
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Deletes the non-user rows with this imgPath in any account; a userImg = 1 row with the same
     * path is kept.
     */
    public void deleteOneImg(String imgPath){
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE userImg != 1 and imgPath = ?";
        db.execSQL(sql, new Object[]{imgPath});
        db.close();
    }

    /**
     * Deletes the non-user rows with this videoPath; zero matches is a no-op.
     */
    public void deleteOneVideo(String videoPath){
        MyDBOpenHelper h = new MyDBOpenHelper(BaseFragment.mContext);
        SQLiteDatabase db = h.getWritableDatabase();
        String sql = "DELETE FROM instagram_file WHERE userImg != 1 and videoPath = ?";
        db.execSQL(sql, new Object[]{videoPath});
        db.close();
    }
}
