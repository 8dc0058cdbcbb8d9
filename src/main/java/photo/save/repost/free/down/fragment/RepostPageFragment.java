/*
 * Drives the repost screen. initView inflates the layout, fills the static view fields, runs a
 * one-time database rewrite of old history rows, sizes the guide images and schedules a rating
 * prompt one second later. Tapping ivRotate validates the pasted address, saves it and passes it
 * to downloadImg, which runs InstaGram.img on a worker thread. Results and failures reach the UI
 * through the handler field, where what 1 reloads the adapter from ContactInfoDao. Addresses that
 * fail are kept in errorAddress.txt, and a second failure in a row of the same address is reported
 * to a server. Small marker and counter files under MainActivity.mFilesDir keep this state across
 * launches.
 */
package photo.save.repost.free.down.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import mobi.charmer.lib.rate.Feedback;
import mobi.charmer.lib.rate.dialog.RateDialog;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.MyDB.ContactInfoDao;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.FunctionUtils;
import photo.save.repost.free.downUtils.InstaGram;
import photo.save.repost.free.list.fragment.HistoryFragment;

/**
 * Most view fields are static, so each initView call overwrites them and every instance shares
 * them, and the handler and the adapter refresh read them through the class.
 */
public class RepostPageFragment extends BaseFragment {

    /**
     * Address input; its text is copied into MainActivity.mText on each tap, before validation.
     */
    public static EditText downPath;
    /**
     * First line of errorAddress.txt as read during a failure check, or null; the report thread
     * also clears it after sending.
     */
    private String mStatus;

    /**
     * Passed into InstaGram.img; the handler hides it for every message except what 1.
     */
    public static ProgressBar mPbRound;

    public static ImageView ivRotate;

    public static LinearLayout llRecycle;

    /**
     * Holds the rows of the last downloaded account and is refilled by the handler on what 1.
     */
    public static RepostAdapter adapter;

    /**
     * Created in initView before the migration block; the handler uses it to load the downloaded
     * account's rows.
     */
    public static ContactInfoDao dao;

    public static RelativeLayout mRlHomeStep;

    private ImageView mIv_step1;
    private ImageView mIv_step2;
    private TextView mTvStep;
    private FunctionUtils mFunctionUtils;

    public static RecyclerView rec;
    private boolean flag = true;
    private ImageView mSkip_instagram;

    private ScrollView mSrollView;
    /**
     * Set in initView to 94% of the screen width plus 70 px; a 1080 px screen gives 1015 + 70 =
     * 1085.
     */
    private int mSkipHeight;

    /**
     * Creates the FunctionUtils helper on the first call and returns that same instance on later
     * calls.
     */
    private FunctionUtils getFunctionUtils() {
        if (mFunctionUtils == null) {
            mFunctionUtils = new FunctionUtils();
        }
        return mFunctionUtils;
    }

    /**
     * Builds the view and runs its setup in order: view lookups and the list, the version label,
     * the one-time row rewrite, guide image sizing, button listeners, then the delayed rating
     * check.
     */
    @Override
    public View initView() {
        // 创建初始化界面
        View view = View.inflate(mContext, R.layout.fragment_repost, null);
        // This image works as the download button; initButton attaches its click handler later, so
        // it must be found first.
        ivRotate = (ImageView)view.findViewById(R.id.iv_rotate);
        TextView title = (TextView)view.findViewById(R.id.title_download);
        TextView title_step1 = (TextView)view.findViewById(R.id.tv_step1);
        TextView title_step2 = (TextView)view.findViewById(R.id.tv_step2);
        // The same font asset is applied to the title and to both step captions below.
        Typeface created = Typeface.createFromAsset(mContext.getAssets(),"fonts/ProductSans-Regular.ttf");

        downPath = (EditText)view.findViewById(R.id.et_path);
        rec = (RecyclerView)view.findViewById(R.id.rec);
        // The adapter is built with MainActivity's static context and screen width, not this
        // fragment's context.
        adapter = new RepostAdapter(MainActivity.mContext, MainActivity.ScreenWidth);
        llRecycle = (LinearLayout)view.findViewById(R.id.ll_recycle);
        GridLayoutManager manager=new GridLayoutManager(MainActivity.mContext,1,1,false);//RecyclerView 单列垂直滚动
        rec.setLayoutManager(manager);
        rec.setItemAnimator(new DefaultItemAnimator());
        rec.setAdapter(adapter);
        title.setTypeface(created);
        title_step1.setTypeface(created);
        title_step2.setTypeface(created);


        mSkip_instagram = (ImageView)view.findViewById(R.id.instagram);

        mSrollView = (ScrollView)view.findViewById(R.id.sv_scroll);

        TextView tvVersion=(TextView) view.findViewById(R.id.tv_version);

        //显示版本号
        String versionName = "";
        // If the package lookup fails, versionName stays empty and the label shows nothing.
        try {
            PackageManager manager1 = mContext.getPackageManager();
            PackageInfo info = manager1.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText(versionName);


        // Must exist before the migration below and before the handler gets what 1.
        dao = new ContactInfoDao();

        //数据库旧数据更新,只执行一次
        try {
            // A path named updateDB.txt is the one-time marker; exists() is true whether it is a
            // file or the directory that mkdir creates.
            File updateDB=new File(MainActivity.mFilesDir,"updateDB.txt");
            if (!updateDB.exists()){
                // The row count decides whether rows are rewritten; with zero rows only the
                // history refresh below runs.
                int selectTableCount = dao.selectTableCount();//判定数据是否是空的
                if (dao!=null){
                    System.out.println("数据是不是空："+selectTableCount);
                    if (selectTableCount!=0){
                        String imgStatus;
                        String savePath;
                        // alertFalg keeps the wait dialog to one showing per fragment instance.
                        if (alertFalg){
                            alertFalg=false;
                            dialogShow2();
                        }
                        System.out.println("数据库变量："+dao);
                        List<InstaGramItem> allItem = dao.selectListAll();//这个是查询全部的数据
                        // Each row is rewritten per account: status starts at "2", becomes "3"
                        // when the earliest record has no image path, and becomes "1" when the
                        // account has more than one download, which overrides both.
                        for (InstaGramItem item:allItem){
                            imgStatus="2";
                            String accountNumber = item.getAccountNumber();
                            int imgTotal = dao.selectImgTotal(accountNumber);//1、校验有几次下载记录，主要看要不要显示+号
                            InstaGramItem instaGramItem = dao.selectDateMix(accountNumber);//2、获取时间最小的一条数据，用来判定是图片还是视频
                            try{
                                // If either earliest path contains "nomedia", the row is left as
                                // it is. A null image path makes indexOf throw, so control goes to
                                // the catch, where the same choice runs without the nomedia test
                                // and picks the video path with status "3"; a null video path also
                                // lands there and picks the image path.
                                if (instaGramItem.getImgPath().indexOf("nomedia")==-1 &&  instaGramItem.getVideoPath().indexOf("nomedia")==-1){//3、如果包含"nomedia" 的话--说明图片和视频的地址都是空的
                                    if (instaGramItem.getImgPath()!=null){
                                        savePath=instaGramItem.getImgPath();
                                        System.out.println(item.getAccountNumber()+"要保存的是图片："+item.getImgPath());
                                    }else {
                                        savePath = instaGramItem.getVideoPath();
                                        imgStatus="3";
                                        System.out.println(item.getAccountNumber()+"要保存的是视频："+instaGramItem.getVideoPath());
                                    }
                                    // Example: an account with 3 downloads whose earliest record
                                    // is a video ends with status "1" and the video path.
                                    if (imgTotal>1){
                                        imgStatus="1";
                                    }
                                    dao.updateUserInfo(item.getAccountNumber(),imgStatus,savePath);
                                }
                            }catch (Exception i){
                                if (instaGramItem.getImgPath()!=null){
                                    savePath=instaGramItem.getImgPath();
                                    System.out.println(item.getAccountNumber()+"要保存的是图片："+instaGramItem.getImgPath());
                                }else {
                                    savePath = instaGramItem.getVideoPath();
                                    imgStatus="3";
                                    // 图片地址为空时当做视频处理
                                    System.out.println(item.getAccountNumber()+"要保存的是视频："+instaGramItem.getVideoPath());
                                }
                                if (imgTotal>1){//4、如果次数大于1，则说明要显示的是+号
                                    imgStatus="1";
                                }
                                dao.updateUserInfo(item.getAccountNumber(),imgStatus,savePath);//更新旧数据的显示字段
                            }
                        }

                        // 5、2秒后关闭等待框
                        new Thread(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    // The rewrite above has already finished on the calling
                                    // thread, so this sleep only keeps the wait dialog on screen
                                    // 2000 ms longer.
                                    Thread.sleep(2000);
                                    Handler handler = new Handler(Looper.getMainLooper());//切回主线程关闭等待框
                                    handler.post(new Runnable(){
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Marks the rewrite as done before the history refresh, so later calls
                        // skip the whole block.
                        updateDB.mkdir();// 标记已更新
                    }
                    // This refresh runs whenever the marker was absent, even for an empty table,
                    // so HistoryFragment.mMyListAdapter must already exist by then.
                    List<InstaGramItem> instaGramItems = dao.selectHistoryList();//再次进行查询的数据显示
                    System.out.println("重新查询的数据："+instaGramItems);
                    HistoryFragment.mMyListAdapter.reData(instaGramItems);
                    HistoryFragment.mMyListAdapter.notifyDataSetChanged();
                }
            }
            // Creates the marker even when the table was empty; if it already exists, mkdir just
            // returns false.
            updateDB.mkdir();// 标记已更新
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRlHomeStep = (RelativeLayout) view.findViewById(R.id.rl_home_step);
        RelativeLayout rlStep= new RelativeLayout(getActivity());
        mIv_step1=  (ImageView) view.findViewById(R.id.iv_dowb_step1);

        mIv_step2= (ImageView) view.findViewById(R.id.iv_dowb_step2);
        mTvStep = (TextView) view.findViewById(R.id.tv_step1);
        // Guide images are sized from the screen width in pixels, not from the layout.
        int mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        //引导页第一张图片设置
        int downloadPng = (mScreenWidth * 94) / 100;//用于计算mSkipHeight
        // Example for a 1080 px screen: step 1 is 972 px wide and (int)(972 * 1.073) = 1042 px
        // tall.
        int step1Width = (mScreenWidth * 90) / 100;
        ViewGroup.LayoutParams layoutParams1 = mIv_step1.getLayoutParams();
        layoutParams1.width=step1Width;
        layoutParams1.height= (int) (step1Width*1.073);

        mIv_step1.setLayoutParams(layoutParams1);

        mIv_step1.setImageResource(R.mipmap.img_repost_step1);

        //引导页第二张图片设置
        int step2Width = (mScreenWidth*90)/100;
        ViewGroup.LayoutParams layoutParams2 = mIv_step2.getLayoutParams();
        layoutParams2.width=step2Width;
        layoutParams2.height=(int) (step2Width*1.174);

        mIv_step2.setLayoutParams(layoutParams2);
        mIv_step2.setImageResource(R.mipmap.img_repost_step2);

        mPbRound = (ProgressBar) view.findViewById(R.id.pb_round);

        // initButton needs ivRotate, downPath and mSkip_instagram, so it runs after those lookups.
        initButton();

        mSkipHeight = downloadPng+70;

        //延迟1秒判断是否弹出评分对话框
        Handler handler = new Handler();
        // Reads a launch counter from assess.txt and acts on it one second after the view is
        // built.
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                try {
                    File assess=new File(MainActivity.mFilesDir,"assess.txt");
                    String s1=null;
                    // A missing or empty file counts as 1.
                    if (assess.exists() && assess.length()>0){
                        FileInputStream fileInputStream=new FileInputStream(assess);
                        BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fileInputStream));
                        s1 = bufferedReader.readLine();//把txt中的内容赋值给String类型
                        bufferedReader.close();
                    }
                    if (s1==null){
                        s1="1";
                    }
                    // A non-numeric first line makes valueOf throw; the catch below then leaves
                    // the file unchanged.
                    Integer s2 = Integer.valueOf(s1);//读取不到内容时已经赋值为1
                    // Trace: the first run reads nothing, treats it as 1 and writes 2; the next
                    // run reads 2, shows the RateDialog and writes 3; from 3 on neither branch
                    // matches, so the dialog is not shown again while the file holds 3 or more.
                    if (s2==2){
                        // Feedback hook for the RateDialog; its startFeedback opens the mail
                        // chooser through toMailFeedback.
                        Feedback b=new Feedback(){
                            @Override
                            public void startFeedback() {
                                toMailFeedback();//进行邮件反馈
                            }
                        };
                        RateDialog Negative = new RateDialog(mContext,RateDialog.Mode.Like,b);
                        Negative.show();
                        // The counter advances only after show() returns, so if showing throws, 2
                        // stays in the file and the prompt is tried on the next launch.
                        File tracker = new File(MainActivity.mFilesDir,"assess.txt");//下面三行就是 assess.txt 累加1
                        FileOutputStream fileOutputStream = new FileOutputStream(tracker);
                        fileOutputStream.write(String.valueOf(s2 + 1).getBytes());
                        fileOutputStream.close();
                    }else if (s2<2){
                        File tracker = new File(MainActivity.mFilesDir,"assess.txt");//下面三行就是 assess.txt 累加1
                        FileOutputStream fileOutputStream = new FileOutputStream(tracker);
                        fileOutputStream.write(String.valueOf(s2+1).getBytes());
                        fileOutputStream.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A Handler built with no arguments posts to the looper of the thread running initView.
        handler.postDelayed(runnable,1000);
        return view;
    }

    private void initButton() {//对输入的网址格式进行判定
        // Copies the input into MainActivity.mText; every later step and the report thread read
        // that static field instead of downPath.
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("resource")
            @Override
            public void onClick(View v) {
                MainActivity.mText = downPath.getText().toString();
                String regex="https://www.instagram.com/(.*?)/(.*?)/(.*?)";
                String regex1="https://www.instagram.com/(.*?)/(.*?)";
                String regex2="https://ig.me/(.*?)";
                if (!TextUtils.isEmpty(MainActivity.mText) && (MainActivity.mText.matches(regex) || MainActivity.mText.matches(regex1) || MainActivity.mText.matches(regex2))) {
                    try {
                        // info.txt keeps only the latest accepted address; each tap overwrites it.
                        File info = new File(MainActivity.mFilesDir, "info.txt");//保存当前网址到 info.txt
                        FileOutputStream fileOutputStream = new FileOutputStream(info);
                        fileOutputStream.write(MainActivity.mText.getBytes());
                        fileOutputStream.close();

                        downPath.setText(MainActivity.mText);
                        InstaGram.mDownloadNumber =0;// 每次初始化为0，不然点击的时候，一直累加....
                        // downloadImg returns at once and its work and failures stay on its own
                        // thread, so this catch only sees errors from writing info.txt or starting
                        // that thread.
                        downloadImg(MainActivity.mText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // what 1 reloads the list for InstaGram.accountNumber and does not touch
                        // the progress bar.
                        handler.sendEmptyMessage(1);
                        try {
                            mStatus=null;
                            // errorAddress.txt holds a single address: the last one that failed.
                            File errorText=new File(MainActivity.mFilesDir,"errorAddress.txt");
                            if (errorText.exists() && errorText.length()>0){
                                FileInputStream fileInputStream=new FileInputStream(errorText);
                                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fileInputStream));
                                mStatus = bufferedReader.readLine();//把txt中的内容赋值给String类型
                                bufferedReader.close();
                            }
                            if (MainActivity.mText.equals(mStatus)){//同一网址连续出错时上报
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String mText=MainActivity.mText.replaceAll("/","[").replaceAll("\\.","@").replaceAll("\\?","]");
                                            URL url=new URL("http://203.0.113.10:8080/youplus/home/getErrorAddress/"+mText);
                                            HttpURLConnection httpUrlConn= (HttpURLConnection) url.openConnection();
                                            httpUrlConn.setRequestMethod("GET");
                                            httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                            // Reading a header makes the connection send the GET
                                            // and wait for the response; a missing Content-Length
                                            // makes parseInt throw, which the catch below prints.
                                            int contentLength = Integer.parseInt(httpUrlConn.getHeaderField("Content-Length"));
                                            mStatus=null;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                mStatus=null;
                            }

                            // Writes the current address whenever mStatus is null, which the else
                            // branch ensures, so a new failing address replaces the stored one
                            // while a repeat normally leaves the file as it is.
                            if (!(mStatus!=null && mStatus!="")){
                                File errorAddress = new File(MainActivity.mFilesDir, "errorAddress.txt");//记录出错的网址
                                FileOutputStream fos= new FileOutputStream(errorAddress);
                                fos.write(MainActivity.mText.getBytes());
                                fos.close();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The NO_CONTENT toast shows both when starting the download fails and
                        // when the address fails validation.
                        Toast.makeText(mContext, StaticUtils.NO_CONTENT, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Invalid input also sends what 1, refreshing the list for whichever account
                    // InstaGram.accountNumber last held.
                    handler.sendEmptyMessage(1);
                    // Text without "http" is neither recorded nor reported, though the toast below
                    // still shows.
                    try {
                        if (MainActivity.mText!=null && MainActivity.mText!="" && MainActivity.mText.contains("http")){//网址格式不对时记录,同一网址连续出错时上报
                            mStatus=null;
                            File errorText=new File(MainActivity.mFilesDir,"errorAddress.txt");
                            if (errorText.exists() && errorText.length()>0){
                                FileInputStream fileInputStream=new FileInputStream(errorText);
                                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fileInputStream));
                                mStatus = bufferedReader.readLine();//把txt中的内容赋值给String类型
                                bufferedReader.close();
                            }

                            // Same repeat check and report as in the accepted-address branch
                            // above.
                            if (MainActivity.mText.equals(mStatus)){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String mText=MainActivity.mText.replaceAll("/","[").replaceAll("\\.","@").replaceAll("\\?","]");
                                            URL url=new URL("http://203.0.113.10:8080/youplus/home/getErrorAddress/"+mText);
                                            HttpURLConnection httpUrlConn= (HttpURLConnection) url.openConnection();
                                            httpUrlConn.setRequestMethod("GET");
                                            httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                            int contentLength = Integer.parseInt(httpUrlConn.getHeaderField("Content-Length"));
                                            mStatus=null;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                mStatus=null;
                            }
                            if (!(mStatus!=null && mStatus!="")){
                                File errorAddress = new File(MainActivity.mFilesDir, "errorAddress.txt");//记录出错的网址
                                FileOutputStream fos= new FileOutputStream(errorAddress);
                                fos.write(MainActivity.mText.getBytes());
                                fos.close();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    Toast.makeText(mContext, StaticUtils.NO_CONTENT, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mSkip_instagram.setOnClickListener(new View.OnClickListener() {

            @Override//单击过后
            public void onClick(View v) {
                try {
                    // Logs the tap as a custom Answers event before trying to open the app.
                    Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME).putCustomAttribute(StaticUtils.EXPECTD, "click skip Instagram"));
                    // setPackage limits the view intent to the Instagram app, so startActivity
                    // throws when that app is missing and the catch offers its Play Store page
                    // instead.
                    Uri uri = Uri.parse(StaticUtils.INSTAGRAM_PATH);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.instagram.android");
                    mContext.startActivity(intent);
                }catch (Exception e){
                    // 没有安装 com.instagram.android 的话就弹框显示
                    AlertDialog(R.string.instagram_not_installed,R.string.install_instagram,R.string.instagram_close,R.string.instagram_install, "https://play.google.com/store/apps/details?id=com.instagram.android");
                }

            }
        });
    }

    /**
     * Each call starts its own worker thread; it sends what 0 first, which hides mPbRound, then
     * runs InstaGram.img on the given path with mPbRound and the context.
     */
    public void downloadImg(final String path) {
        new Thread(){
            @Override
            public void run() {
                try {
                    InstaGram down = new InstaGram();
                    handler.sendEmptyMessage(0);
                    down.img(path,mPbRound, mContext);
                } catch (Exception e) {

                    e.printStackTrace();
                    // On failure the list is refreshed with what 1, and the same errorAddress.txt
                    // check as in the click handler runs, reading MainActivity.mText rather than
                    // path.
                    handler.sendEmptyMessage(1);
                    try {
                        mStatus=null;
                        File errorText=new File(MainActivity.mFilesDir,"errorAddress.txt");
                        if (errorText.exists() && errorText.length()>0){
                            FileInputStream fileInputStream=new FileInputStream(errorText);
                            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fileInputStream));
                            mStatus = bufferedReader.readLine();//把txt中的内容赋值给String类型
                            bufferedReader.close();
                        }
                        if (MainActivity.mText.equals(mStatus)){//同一网址连续出错时上报
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String mText=MainActivity.mText.replaceAll("/","[").replaceAll("\\.","@").replaceAll("\\?","]");
                                        URL url=new URL("http://203.0.113.10:8080/youplus/home/getErrorAddress/"+mText);
                                        HttpURLConnection httpUrlConn= (HttpURLConnection) url.openConnection();
                                        httpUrlConn.setRequestMethod("GET");
                                        httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                        int contentLength = Integer.parseInt(httpUrlConn.getHeaderField("Content-Length"));
                                        mStatus=null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }else {
                            mStatus=null;
                        }

                        // As in the click handler, only a null mStatus leads to the file being
                        // rewritten with the current address.
                        if (!(mStatus!=null && mStatus!="")){
                            File errorAddress = new File(MainActivity.mFilesDir, "errorAddress.txt");//记录出错的网址
                            FileOutputStream fos= new FileOutputStream(errorAddress);
                            fos.write(MainActivity.mText.getBytes());
                            fos.close();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The toast is shown on the main thread, so this worker thread ends here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.EXCEPTION, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    // 下载结果处理
    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        // what 1 loads the rows for InstaGram.accountNumber, or an empty list when it is null, and
        // gives a single result a top margin of a fifth of MainActivity.ScreenHeight, such as 384
        // px on a 1920 px screen; any other count gets no margin.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                System.out.println("下载成功，查询的用户：" + InstaGram.accountNumber);
                List<InstaGramItem> instaGramItems = new ArrayList<InstaGramItem>();
                if (InstaGram.accountNumber != null) {
                    instaGramItems = dao.selectDownSuucess(InstaGram.accountNumber);
                }
                System.out.println("下载成功，查询的结果：" + instaGramItems);
                if (instaGramItems.size() == 1) {
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) llRecycle.getLayoutParams(); //取llRecycle当前的布局参数
                    linearParams.setMargins(0, MainActivity.ScreenHeight/5, 0, 0);// 上边距设为ScreenHeight/5
                    llRecycle.setLayoutParams(linearParams);
                }else{
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) llRecycle.getLayoutParams(); //取llRecycle当前的布局参数
                    linearParams.setMargins(0, 0, 0, 0);// 上边距设为0
                    llRecycle.setLayoutParams(linearParams);
                }
                adapter.reData(instaGramItems);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 0) {
                mPbRound.setVisibility(View.GONE);
            } else if (msg.what != 0) {
                mPbRound.setVisibility(View.GONE);
            }
        };
    };


    /**
     * Cleared on the first dialogShow2 call, so the wait dialog shows at most once per instance.
     */
    private boolean alertFalg=true;
    //更新数据库时显示的等待框
    private Dialog dialog;
    /**
     * Shows a non-cancelable dialog and swaps in the activity_main_alert layout after show(), once
     * its window exists; the timed thread in initView dismisses it.
     */
    @SuppressLint("NewApi")
    private void dialogShow2() {
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(mContext);
        View v= LayoutInflater.from(mContext).inflate(R.layout.activity_main_alert,null);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 邮件反馈
    public void toMailFeedback() {
        // Opens a chooser for a send intent to StaticUtils.EMAIL with an empty body, started for a
        // result with request code 1001; any failure is only printed.
        try {
            /* Send it off to the Activity Chooser */
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{StaticUtils.EMAIL});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, StaticUtils.EMAIL_SUBJECT);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivityForResult(Intent.createChooser(emailIntent, "EMail"), 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 创建一个取消和确定的提示框
    public void AlertDialog(int title,int Content,int left,int right,final String path){

        // Builds a two-button dialog from string resources: the left button only closes it, and
        // the right one opens path with a view intent.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(title)
                .setMessage(Content)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse(path);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }
                }).create();
        // Styling comes after show() because the message view and the buttons exist only then;
        // getButton returns null before that.
        dialog.show();
        // 设置Content
        TextView tvMsg = (TextView) dialog.findViewById(android.R.id.message);
        tvMsg.setTextSize(16);// 设置Content的字体
        tvMsg.setTextColor(Color.parseColor("#4E4E4E"));// 字体颜色
        // 取消
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#8C8C8C"));
        // 确定
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));// 字体
        // 标题
        Field mAlert = null;
        // The title view is private in the support AlertDialog, so reflection reads mAlert and
        // then its mTitleView; if either field is missing, the exception is printed and the title
        // keeps its default style.
        try {
            mAlert = android.support.v7.app.AlertDialog.class
                    .getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField(
                    "mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(16);
                mTitleView.setTextColor(Color.parseColor("#000000"));// 字体颜色
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
