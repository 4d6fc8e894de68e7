/*
 * Lets the user write text, add images and send them as a post. Up to six images can be picked
 * from the gallery, or one photo at a time taken with the camera. Picked media live in
 * mSelectList, which the grid adapter shows; the hosting activity forwards onActivityResult, where
 * gallery picks replace the list and compressed camera shots are appended to it. Sending encodes
 * each image into the shared Bimp.list, and a background thread then calls the presenter, whose
 * success callback clears this state and finishes the activity. setmPresenter must be called
 * before obtainRootView, because initData builds the layout manager, adapter and permission helper
 * from the stored activity.
 */
package com.brivolix.rjzs.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.brivolix.rjzs.Adapter.GridImageAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.SendPictureActivity;
import com.brivolix.rjzs.bean.UpImgCicleOnBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.friends.selector.Bimp;
import com.brivolix.rjzs.friends.utils.MyPopupWindow;
import com.brivolix.rjzs.mine.model.PlaceBean;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.SendPictureContract;
import com.brivolix.rjzs.mvp.presenter.SendPicturePresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.FullyGridLayoutManager;
import com.brivolix.rjzs.utils.ViewHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendPictureView extends BaseView implements View.OnClickListener, SendPictureContract.View {
    private View mView;
    private RecyclerView mRecyView;
    private SendPicturePresenter mPresenter;
    private GridImageAdapter mAdapter;
    private RxPermissions mRxPermissions;
    /**
     * Media currently shown in the grid. A gallery result replaces it wholesale, camera results
     * are appended to it, and sendCircle reads it.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Absolute path of the file handed to the camera app. onActivityResult reads it back, because
     * the capture result carries no path.
     */
    private String cameraPath;
    /**
     * Holds the last list delivered to the compression callback, just before it is appended to
     * mSelectList.
     */
    private ArrayList<LocalMedia> mSelectS = new ArrayList<>();
    private LayoutInflater mInflater;
    private EditText editText;
    /**
     * ID from the launching intent's "ID" extra, 0 when absent. upImage replaces 0 with the
     * logged-in merchant's ID.
     */
    private int mId;
    /**
     * The adapter's add tile opens the bottom chooser for camera or gallery.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPopupWindow();
        }
    };
    private SendPictureActivity mActivity;

    public SendPictureView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(SendPicturePresenter mPresenter, SendPictureActivity activity) {
        this.mPresenter = mPresenter;
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_send_picture, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyView = ViewHelper.findView(mView, R.id.recycler);
        editText = ViewHelper.findView(mView, R.id.et_input);
        ViewHelper.setOnClickListener(mView, R.id.btn_send_circle, this);
    }

    private void initData() {
        if (mSelectList != null || mSelectList.size() > 0) {
            mSelectList.clear();
        }

        // Casting mContext to Activity requires that the view was built with an Activity context.
        mId = ((Activity) mContext).getIntent().getIntExtra("ID", 0);
        // Four columns, laid out vertically.
        mRecyView.setLayoutManager(new FullyGridLayoutManager(mActivity,
                4, GridLayoutManager.VERTICAL, false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        mRecyView.setAdapter(mAdapter);
        mRxPermissions = new RxPermissions(mActivity);

    }

    /*** 底部的popupwindow*/
    private void showPopupWindow() {
        MyPopupWindow popupWindow = new MyPopupWindow(mContext);

        popupWindow.showPopupWindowForFoot(new String[]{"拍照", "从相册中选择"}, new MyPopupWindow.Callback() {
            @Override
            public void callback(String text, int position) {
                // Positions follow the order of the item array: 0 opens the camera, 1 opens the
                // gallery.
                switch (position) {
                    case 0:
                        photo();
                        break;
                    case 1:
                        choose();
                        break;
                }
            }
        });
    }

    //打开相册
    private void choose() {
        // Opens the picker for one to six images with compression on. The current grid is passed
        // through selectionMedia, so those items start out checked. The result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(6)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .cropCompressQuality(100)
                .isGif(true)
                .openClickSound(false)
                .selectionMedia(mSelectList)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** 拍照**/
    private void photo() {

        // The permission request is asynchronous, and onNext delivers whether it was granted. The
        // capture intent is started only when some app can handle it; otherwise nothing happens.
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                                // A target file is created up front and its path kept, because the
                                // camera app writes the photo into the EXTRA_OUTPUT location
                                // instead of returning it.
                                File cameraFile = PictureFileUtils.createCameraFile(mContext,
                                        PictureConfig.TYPE_IMAGE, "",
                                        "");
                                cameraPath = cameraFile.getAbsolutePath();
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, parUri(cameraFile));
                                ((Activity) mContext).startActivityForResult(cameraIntent, PictureConfig.REQUEST_CAMERA);
                            }
                        } else {
                            ToastManage.s(mContext, "获取系统相机权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Uri parUri(File cameraFile) {
        Uri imageUri;
        String authority = mActivity.getPackageName() + ".provider";
        // Above M, that is from API 24 on, file URIs cannot be handed to other apps, so a
        // FileProvider content URI with the authority package name plus ".provider" is used. The
        // manifest must declare a provider with that authority, or getUriForFile throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick or shot leaves mSelectList unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    mAdapter.setList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // 压缩
                    List<LocalMedia> list = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(cameraPath);
                    localMedia.setPictureType(PictureMimeType.createImageType(cameraPath));
                    localMedia.setDuration(0);
                    localMedia.setMimeType(PictureMimeType.ofImage());
                    list.add(localMedia);
                    Luban.with(mContext)
                            .loadLocalMedia(list)
                            .ignoreBy(100)
                            .setTargetDir("")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    //开始压缩
                                }

                                @Override
                                public void onSuccess(List<LocalMedia> list) {
                                    //压缩完成
                                    RxBus.getDefault().post(new EventEntity(2770));
                                    // The compressed result is appended, so camera shots pile up
                                    // after any existing picks.
                                    mSelectS = (ArrayList<LocalMedia>) list;
                                    if (mSelectS.size() > 0) {
                                        mSelectList.addAll(mSelectS);
                                        mAdapter.setList(mSelectList);
                                        mAdapter.notifyDataSetChanged();

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //压缩出错,直接使用原图
                                    RxBus.getDefault().post(new EventEntity(2770));
                                    // Here list is the uncompressed one-item list built above,
                                    // because onError has no list parameter. The original photo is
                                    // still shown, and since it is not marked compressed,
                                    // sendCircle encodes it from its own path.
                                    mSelectS = (ArrayList<LocalMedia>) list;
                                    if (mSelectS.size() > 0) {
                                        mSelectList.addAll(mSelectS);
                                        mAdapter.setList(mSelectList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }).launch();    //启动压缩
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_circle:
                sendCircle();
                break;
            default:
                break;
        }
    }

    //发表图文-----------------------------------------------------------
    private void sendCircle() {
        List<String> list = new ArrayList<>();
        // Bimp.list is shared: it is cleared here and in sendPictureSuccess, so a retry sends each
        // image once.
        Bimp.list.clear();
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each image is converted using its compress path, or its own path when compressing
            // failed.
            LocalMedia media = mSelectList.get(i);
            Bimp.list.add(CommonUtils.getImageStr(media.isCompressed() ? media.getCompressPath() : media.getPath()));
        }
        // The loading view is shown on the UI thread. The upload then runs on a new thread, so
        // sendPicture and the editText read in upImage happen off the main thread.
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                upImage();
            }
        }).start();
    }

    private void upImage() {
        // Falls back to the logged-in merchant's ID when the intent gave none; with no login, 0 is
        // sent.
        if(mId==0){
            if ((WholeConfig.mLoginBean != null) &&
                    (WholeConfig.mLoginBean.getMerchant() != null)) {
                mId = WholeConfig.mLoginBean.getMerchant().getID();
            }
        }
        // The post carries mId, an empty second field, the typed text, the encoded images from
        // Bimp.list and the agent ID as a string.
        mPresenter.sendPicture(new
                UpImgCicleOnBean(new PlaceBean.GraphicSharingbean(mId,
                "", editText.getText().toString()), Bimp.list, APPConfig.AgentID + ""));
    }

    @Override
    public void sendPictureSuccess() {
        // Clears the picks and the shared encoded images so a later screen starts empty, then
        // closes the hosting activity.
        if (mSelectList != null || mSelectList.size() > 0) {
            mSelectList.clear();
        }
        Bimp.list.clear();
        ((Activity) mContext).finish();
    }
}
