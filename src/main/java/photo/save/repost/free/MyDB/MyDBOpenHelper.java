/*
 * Opens the SQLite database "instaDown" at schema version 1. On first creation it builds the one
 * table, instagram_file, which stores an account, several file paths, two one-character status
 * fields and two timestamps for each row.
 */
package photo.save.repost.free.MyDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBOpenHelper  extends SQLiteOpenHelper {

	public MyDBOpenHelper(Context context) {
		super(context, "instaDown", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
		// SQLite fills createTime with local time when an insert leaves it out. updateTime has no
		// default, so it stays null unless it is written.
		db.execSQL("CREATE TABLE instagram_file (id integer primary key autoincrement, username varchar(100),accountNumber varchar(100), downPath varchar(1000),imgPath varchar(1000),videoPath varchar(1000),userImg varchar(1000),status varchar(1),showStatus varchar(1), createTime TIMESTAMP default (datetime('now', 'localtime')),updateTime long(20));");
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
