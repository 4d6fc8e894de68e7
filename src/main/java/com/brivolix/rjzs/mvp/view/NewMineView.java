/*
 * Builds the merchant "mine" screen: it inflates the layout, fills the head image, name and level
 * from WholeConfig.mLoginBean, and sends each row tap to another activity, a call dialog or a
 * head-image picker. Requests go out through MineNewPresenter (getUserInfo, changeHead) and come
 * back through the MineNewContract.View callbacks. There, type 1 refreshes the merchant's own
 * profile and type 2 stores the recommender's phone number. Camera, gallery, call-permission and
 * real-name results come in through the public onActivityResult and onRequestPermissionsResult,
 * matched by the request codes that play, choose and playPhone use. setmPresenter has to run
 * before obtainRootView, because building the view can already call the presenter.
 */
package com.brivolix.rjzs.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.InfoActivity;
import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.activity.SettingActivity;
import com.brivolix.rjzs.activity.ShouQuanActivity;
import com.brivolix.rjzs.activity.UserAgreementActivity;
import com.brivolix.rjzs.activity.XinYongKaActivity;
import com.brivolix.rjzs.bean.ChangeCardOutBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.SigninOutBean;
import com.brivolix.rjzs.config.UrlConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.NewMineFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.MineNewContract;
import com.brivolix.rjzs.mvp.presenter.MineNewPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.DialogUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ReadImgToBinary2;
import com.brivolix.rjzs.utils.Tool;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.RoundImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams") public class NewMineView extends BaseView implements View.OnClickListener,
        MineNewContract.View
{
    private LayoutInflater mInflater;
    private View mView;
    private Dialog mPhoneDialog;
    /**
     * Customer-service number read from resources on the kefu tap; the code-1 permission callback
     * dials it.
     */
    private String mPhoneNo;
    private MineNewPresenter mPresenter;
    private RoundImageView mHeadImg;

    //头像
    private Bitmap mBitmap;
    //图片保存路径
    private File mFile;
    //设置拍照回调码
    private static final int REQUEST_CODE=100;
    //设置相册回调码
    private static final int CODE_GALLERY_REQUEST=200;
    //设置实名认证回调码
    private static final int REAL_NAME_REQUEST=1000;
    /**
     * Starts empty, so the exclusive-business row shows the no-recommender toast until a type-2
     * user-info response stores a number here.
     */
    private String mReCommendPhoneStr="";
    private NewMineFragment mFragment;
    private TextView mIntergralTv;
    private TextView mRealNameState;
    private TextView mNameTxt;
    private TextView mLevelTxt;
    private TextView mTjrTxt;
    private PullToRefreshScrollView mScroll;
    /**
     * Static handle set in initView; getInstance returns null until obtainRootView has run for
     * some instance, and afterwards returns the most recently built one.
     */
    public static NewMineView mThis;

    public NewMineView(Context context)
    {
        // mContext comes from BaseView and is only read after super(context) has returned, so the
        // inflater gets a non-null context.
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView whenever the merchant has a recommender number:
     * initData ends in refreshData, which calls mPresenter. mFragment is the component that
     * launches camera and gallery intents.
     */
    public void setmPresenter(MineNewPresenter mPresenter, NewMineFragment mFragment) {
        this.mPresenter = mPresenter;
        this.mFragment=mFragment;
    }

    public static NewMineView getInstance(){
        return mThis;
    }
    @Override public View obtainRootView()
    {
        // The layout is inflated without a parent, which is why the class suppresses the
        // InflateParams lint warning.
        mView = mInflater.inflate(R.layout.fragment_new_mine, null);
        // initView must come first because initData uses mScroll, mHeadImg and the text views it
        // looks up.
        initView();
        initData();
        return mView;
    }

    /**
     * This is declared before mLastUpdateTime on purpose. Field initializers run in textual order,
     * so mTimeFormat must already exist when mLastUpdateTime is formatted.
     */
    private SimpleDateFormat mTimeFormat=new SimpleDateFormat("HH:mm:ss");
    /**
     * Timestamp of the last refresh shown in the pull header; it is set once at construction and
     * again on each pull-down.
     */
    private String mLastUpdateTime=mTimeFormat.format(new Date(System.currentTimeMillis()));
    private void initView()
    {
        // Publishes this instance through the static mThis, so getInstance works from here on.
        mThis=NewMineView.this;
        mScroll=ViewHelper.findView(mView,R.id.scroll);

        mHeadImg=ViewHelper.findView(mView, R.id.img_head);

        mNameTxt=ViewHelper.findView(mView,R.id.name);
        mLevelTxt=ViewHelper.findView(mView,R.id.level);
        //提现明细
        ViewHelper.setOnClickListener(mView, R.id.tixian_record_layout, this);
        //我的信用卡
        ViewHelper.setOnClickListener(mView, R.id.card_layout, this);
        //专属商务
        ViewHelper.setOnClickListener(mView, R.id.service_merchant_layout, this);
        //消息
        ViewHelper.setOnClickListener(mView, R.id.message_layout, this);
        //客服
        ViewHelper.setOnClickListener(mView, R.id.kefu_layout, this);
        //收码授权
        ViewHelper.setOnClickListener(mView, R.id.shouquan_layout, this);
        //设置
        ViewHelper.setOnClickListener(mView, R.id.setting_layout, this);
        //头部大布局
        ViewHelper.setOnClickListener(mView, R.id.top_layout, this);
        //头像
        ViewHelper.setOnClickListener(mView, R.id.img_head, this);
        //收银协议
        ViewHelper.setOnClickListener(mView, R.id.shouze_layout, this);
    }

    private void initData()
    {
        // Puts the current mLastUpdateTime into the pull header before the listener is attached.
        CommonUtils.initScrollView(mScroll,mLastUpdateTime);
        // Only pulling from the top is enabled, so onPullUpToRefresh is left empty.
        mScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try{
                    // The time is refreshed before the request, so the header shows when this pull
                    // began.
                    mLastUpdateTime=mTimeFormat.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScroll,mLastUpdateTime);
                    if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getMerchant()!=null&&
                            !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        // Type 1 marks the reply as the merchant's own profile. The scroll view
                        // goes along with the request, so the refresh can be ended when the reply
                        // arrives.
                        mPresenter.getUserInfo(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),mScroll,1);
                    }else {
                        // No merchant number means no request, so the refresh is ended here;
                        // without this the header would stay in its loading state.
                        mScroll.onRefreshComplete();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception also ends the refresh, for the same reason.
                    mScroll.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {

            }
        });
        // Fills the views from the cached login data straight away, without waiting for a pull.
        refreshData();
    }

    /**
     * Reads only from WholeConfig.mLoginBean; when it or its merchant is null, nothing changes.
     * Public, so callers can redraw the profile after the login data changes.
     */
    public void refreshData(){
        if (WholeConfig.mLoginBean!=null && WholeConfig.mLoginBean.getMerchant()!=null) {
            LoginOutBean.MerchantBean merchantBean=WholeConfig.mLoginBean.getMerchant();
            if (!TextUtils.isEmpty(merchantBean.getMerchantNo())){
                String mchtNo=WholeConfig.mLoginBean.getMerchant().getMerchantNo();
                String headIcon=WholeConfig.mLoginBean.getMerchant().getHeadImage();
                // An empty image name falls back to the default icon rather than loading PHOTO_URI
                // alone. Picasso also shows that icon if the download fails.
                if (!TextUtils.isEmpty(headIcon)){
                    Picasso.with(mContext)
                            .load(UrlConfig.PHOTO_URI+headIcon)
                            .resize(400, 400)
                            .centerCrop()
                            .error(R.drawable.icon_default)
                            .into(mHeadImg);
                }else {
                    mHeadImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));
                }
            }

            String name = merchantBean.getName();
            // An empty name shows the guest label.
            if (!TextUtils.isEmpty(name)){
                mNameTxt.setText(name);
            }else {
                mNameTxt.setText("游客");
            }

            // Levels 1 to 10 map to V0 to V9 (levelValue minus one), e.g. 3 shows "V2". Any other
            // value leaves the previous text in place.
            int levelValue=merchantBean.getLevelValue();
            if (levelValue==1){
                mLevelTxt.setText("V0");
            }else if (levelValue==2){
                mLevelTxt.setText("V1");
            }else if (levelValue==3){
                mLevelTxt.setText("V2");
            }else if (levelValue==4){
                mLevelTxt.setText("V3");
            }else if (levelValue==5){
                mLevelTxt.setText("V4");
            }else if (levelValue==6){
                mLevelTxt.setText("V5");
            }else if (levelValue==7){
                mLevelTxt.setText("V6");
            }else if (levelValue==8){
                mLevelTxt.setText("V7");
            }else if (levelValue==9){
                mLevelTxt.setText("V8");
            }else if (levelValue==10){
                mLevelTxt.setText("V9");
            }

            String reCommendNo = merchantBean.getRecommendNo();
            if (!TextUtils.isEmpty(reCommendNo)) {
                // Type 2 asks for the recommender's profile; getUserInfoSuccess stores that phone
                // number for the exclusive-business row.
                mPresenter.getUserInfo(reCommendNo,mScroll,2);
            }
        }
    }

    /**
     * Shows a confirm dialog with the number. type 1 means the service line and type 2 the
     * recommender; both are passed on as codes 1 and 111, the same codes
     * onRequestPermissionsResult checks.
     */
    private void playPhone(final String phonenumber,final int type) {
        // Layout and ids are looked up by resource name through MResource, not through R
        // constants.
        View view = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_ios1"), null);
        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext,"id","btn_dialog_cancel"));
        content.setText(phonenumber);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is read at click time; it is set at the end of this method, before the
                // dialog can receive a click.
                if (mPhoneDialog != null) {
                    if (mPhoneDialog.isShowing()) {
                        mPhoneDialog.dismiss();
                    }
                }
                // An empty number only closes the dialog, with no call.
                if (!TextUtils.isEmpty(phonenumber)){
                    if (type==1) {
                        CommonUtils.playPhone(mContext, phonenumber, 1);
                    }else {
                        if (type==2){
                            CommonUtils.playPhone(mContext, phonenumber, 111);
                        }
                    }
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null) {
                    if (mPhoneDialog.isShowing()) {
                        mPhoneDialog.dismiss();
                    }
                }
            }
        });
        // The dialog is kept in a field so that both buttons can dismiss it.
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }
    @Override public void onClick(View v)
    {
        // Most rows first require WholeConfig.mLoginBean, and otherwise hand over to
        // CommonUtils.checkLogin. Settings, agreement, service and head taps work without login.
        switch (v.getId()) {
            case R.id.tixian_record_layout:
                //提现明细
                if (WholeConfig.mLoginBean != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
                        // Withdrawal records, the settlement card and code authorization also need
                        // checkState 2. Any other state goes to checkRealNanmeState, and return
                        // leaves onClick. If the merchant object is null, the check is skipped and
                        // the page opens.
                        if (WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                            CommonUtils.checkRealNanmeState(mContext);
                            return;
                        }
                    }
                    mContext.startActivity(new Intent(mContext, EarningRecordActivity.class));
                }else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.card_layout:
                //结算卡
                if (WholeConfig.mLoginBean != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
                        if (WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                            CommonUtils.checkRealNanmeState(mContext);
                            return;
                        }
                    }
                    mContext.startActivity(new Intent(mContext, XinYongKaActivity.class)
                            .putExtra("title", "结算卡").putExtra("type", 1));
                }else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.service_merchant_layout:
                //专属商务
                if (WholeConfig.mLoginBean != null) {
                    // Filled only after the type-2 recommender lookup has succeeded.
                    if (!TextUtils.isEmpty(mReCommendPhoneStr)){
                        playPhone(mReCommendPhoneStr,2);
                    }else {
                        showToast("未有推荐人");
                    }
                }else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.message_layout:
                //消息
                if (WholeConfig.mLoginBean != null) {
                    mContext.startActivity(new Intent(mContext,InfoActivity.class));
                }else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.kefu_layout:
                //客服
                mPhoneNo = mContext.getResources().getString(MResource.getIdByName(mContext,"string","tip_my_service_tel"));
                playPhone(mPhoneNo,1);
                break;
            case R.id.shouquan_layout:
                //收码授权
                if (WholeConfig.mLoginBean != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
                        if (WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                            CommonUtils.checkRealNanmeState(mContext);
                            return;
                        }
                    }
                    mContext.startActivity(new Intent(mContext,ShouQuanActivity.class));
                }else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.setting_layout:
                //设置
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.top_layout:
                //头部大布局
                if (WholeConfig.mLoginBean == null) {
                    // mContext is cast to Activity, so this view must be built with an Activity
                    // context. The current screen is finished after the login screen starts.
                    mContext.startActivity(new Intent(mContext,
                            LoginActivity.class));
                    ((Activity)mContext).finish();
                }else {
                    mContext.startActivity(new Intent(mContext, InfoActivity.class));
                }
                break;
            case R.id.img_head:
                //头像
                headClick();
                break;
            case R.id.shouze_layout:
                //收银协议
                mContext.startActivity(new Intent(mContext, UserAgreementActivity.class)
                        .putExtra("type",3));
                break;
            default:
                break;
        }
    }
    /**
     * Dialog offering camera or gallery for a new head image. Each choice starts its flow and then
     * closes the dialog.
     */
    private void headClick() {
        View dView = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_choose"), null);

        final Dialog dialog=DialogUtils.showDialogNoTitle(mContext, dView, true, true);

        // Replaces the default window background with an empty bitmap drawable, so only the
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView play= dialog.findViewById(MResource.getIdByName(mContext,"id","play"));
        TextView choose= dialog.findViewById(MResource.getIdByName(mContext,"id","choose"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
                dialog.dismiss();
            }
        });

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
                dialog.dismiss();
            }
        });
    }
    /**
     * Without the camera permission, this only asks for it (camera plus read storage, code
     * REQUEST_CODE), and on API 23+ only. The capture starts on a later tap, once the permission
     * is held.
     */
    private void play() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_CODE);
            }
        }else {
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the numeric id of a drawable plus "head.jpg", in external storage;
            // onActivityResult builds the identical path.
            mFile=new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext,"drawable","back")+"head.jpg");
            Uri imageUri=null;
            if(Build.VERSION.SDK_INT>=24)
            {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri=FileProvider.getUriForFile(mContext,mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider",mFile);
            }
            else
            {
                imageUri=Uri.fromFile(mFile);
            }
            // With EXTRA_OUTPUT the camera writes the full image to mFile. The result handler
            // therefore reads mFile and ignores the returned intent data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            // Started from the fragment, so the result comes back to the fragment under
            // REQUEST_CODE.
            mFragment.startActivityForResult(intent,REQUEST_CODE);
        }

    }
    private void choose() {
        // Same pattern as play: without read permission it only requests read and write storage
        // under CODE_GALLERY_REQUEST.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions((Activity)mContext,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},CODE_GALLERY_REQUEST);
            }
        }else {
            //在相册里面选择
            Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            mFragment.startActivityForResult(intent,CODE_GALLERY_REQUEST);
        }

    }
    @Override
    public void getUserInfoSuccess(LoginOutBean.UserData bean,int type) {
        try{
            LoginOutBean.MerchantBean merchantBean=bean.getMerchant();
            // Type 1 is accepted only when the returned merchant number equals the logged-in one.
            // A reply for another merchant, or with no login, falls through to the type-2 check.
            if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getMerchant()!=null&&
                    !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())&&
                    WholeConfig.mLoginBean.getMerchant().getMerchantNo().equals(merchantBean.getMerchantNo())&&type==1){
                // Saves the name under "mchtName" in the private "main" preferences. commit writes
                // synchronously before refreshData redraws the views.
                SharedPreferences shared = mContext.getSharedPreferences("main",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString("mchtName", bean.getMerchant().getName());
                editor.commit();
                refreshData();
            }else if (type==2){
                String name = merchantBean.getName();
                if (name != null && name.length() > 0) {
                    int length = name.length();
                    if (length == 2) {
                        name = name.substring(0, 1) + "*";
                    } else if (length > 2) {
                        name = name.substring(0, 1) + Tool.getxing(length - 2) + name.substring(
                                length - 1, length);
                    }
                }
                // This phone number feeds the exclusive-business row and the code-111 call
                // callback.
                mReCommendPhoneStr=merchantBean.getPhoneNumber();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void getChangeInfoSuccess(boolean canReChange, String mContent, ChangeCardOutBean data) {

    }

    @Override
    public void getSignInfoSuccess(ArrayList<SigninOutBean> data) {

    }

    @Override
    public void changeHeadSuccess() {
    }

    @Override
    public void IsSignSuccess() {
    }

    @Override
    public void getProfitSuccess(String totalProfit) {
    }

    @SuppressLint("MissingPermission") public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                                              @NonNull int[] grantResults)
    {
        // Codes 1 and 111 are the ones playPhone passes to CommonUtils.playPhone. The granted call
        // dials mPhoneNo for 1 or mReCommendPhoneStr for 111, with ACTION_CALL and a tel: Uri.
        if(requestCode==1)
        {
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhoneNo));
                mContext.startActivity(intent);
            }else{
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==111){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mReCommendPhoneStr));
                mContext.startActivity(intent);
            }else{
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * startActivityForResult返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // mFile is null when this instance did not run play(), for example if it was built
            // anew. The path is then rebuilt the same way play() builds it, and the image is used
            // only if the file exists.
            if (mFile == null) {
                mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext,"drawable","back")+"head.jpg");
                try {
                    if (mFile.exists()){
                        String path = mFile.getAbsolutePath().toString();
                        // Decoded with both bounds at twice the view width, e.g. an 80px view asks
                        // for 160x160.
                        mBitmap = ReadImgToBinary2.getBitmap(path,
                                mHeadImg.getWidth()*2,
                                mHeadImg.getWidth()*2);
                        mHeadImg.setImageBitmap(mBitmap);
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if (WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getMerchant()!=null&&
                                !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())){
                            // The upload runs only for a logged-in merchant with a number. The
                            // image is shown locally first either way, and the base64 text is
                            // built from the saved file and the decoded bitmap.
                            mPresenter.changeHead(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(),mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                        }
                    } else{
                        // A missing file, or any failure while decoding or uploading, shows the
                        // retake-photo toast.
                        showToast("保存失败！请重新拍照");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    showToast("保存失败！请重新拍照");
                }
            }else {
                // The usual path: play() set mFile in this instance, so the photo is read from it
                // straight away.
                String path=mFile.getAbsolutePath().toString();
                mBitmap = ReadImgToBinary2.getBitmap(path,
                        mHeadImg.getWidth()*2,
                        mHeadImg.getHeight()*2);
                mHeadImg.setImageBitmap(mBitmap);
                mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getMerchant()!=null&&
                        !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())){
                    mPresenter.changeHead(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                            ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(),mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                }
            }
        }
        else if (requestCode == CODE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK){
            // A null intent means nothing was picked, so nothing happens.
            if (data!=null){
                try {
                    // 獲取圖片路徑
                    Uri selectedImage = data.getData();
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, since the decode and base64 helpers take a path.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = mContext.getContentResolver().query(selectedImage, filePathColumns,
                            null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    // The cursor is closed as soon as the path is read; an exception before this
                    // point goes to the fallback below.
                    c.close();

                    mBitmap = ReadImgToBinary2.getBitmap(imagePath,
                            mHeadImg.getWidth() * 2,
                            mHeadImg.getWidth() * 2);
                    mHeadImg.setImageBitmap(mBitmap);
                    mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getMerchant()!=null&&
                            !TextUtils.isEmpty(
                                    WholeConfig.mLoginBean.getMerchant().getMerchantNo())){
                        mPresenter.changeHead(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                                ReadImgToBinary2.imgToBase64(imagePath,mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,
                                        null));
                    }
                } catch (Exception queryError) {
                    queryError.printStackTrace();
                    // 查询失败时直接用Uri路径读取
                    try {
                        // Fallback: the Uri's own path is used as a file path. This can work for
                        // file Uris; if it fails too, the failure toast appears.
                        String path = data.getData().getPath();
                        mBitmap = ReadImgToBinary2.getBitmap(path,
                                mHeadImg.getWidth() * 2,
                                mHeadImg.getWidth() * 2);
                        if (WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getMerchant()!=null&&
                                !TextUtils.isEmpty(
                                        WholeConfig.mLoginBean.getMerchant().getMerchantNo())){
                            mPresenter.changeHead(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                                    ReadImgToBinary2.imgToBase64(path,mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                        }
                        mHeadImg.setImageBitmap(mBitmap);
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } catch (Exception pathError) {
                        pathError.printStackTrace();
                        Toast.makeText(mContext, "选择图片失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if(requestCode==REAL_NAME_REQUEST){
          // Runs for any result code, so the profile, including checkState, is reloaded as type 1
          // whether or not the real-name flow finished.
          if (WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getMerchant()!=null&&
                  !TextUtils.isEmpty(
                          WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
              mPresenter.getUserInfo(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mScroll, 1);
          }
        }
    }
}
