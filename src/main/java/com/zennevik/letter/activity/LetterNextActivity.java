/*
 * Lets the user attach photos and goods to the letter held by the application, then moves on to
 * the address screen. Gallery picks are uploaded, the letter's photo list is fetched again and the
 * result replaces both the adapter list and the application's list. Photo deletes and goods
 * changes update the screen first and then call the server. Each request runs on its own thread
 * and reports back only through mHandler message codes, so views and lists change only on the UI
 * thread. A loading dialog covers photo uploads and deletes until a success or error message
 * dismisses it.
 */
package com.zennevik.letter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.ybq.android.spinkit.style.Wave;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zennevik.letter.R;
import com.zennevik.letter.adapter.GoodsBuyAdapter;
import com.zennevik.letter.adapter.PhotoAdapter;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.custom.UnderLineTextView;
import com.zennevik.letter.model.FileObj;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.selector.GlideEngine;
import com.zennevik.letter.selector.ImageFileCompressEngine;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LetterNextActivity extends AppCompatActivity {

  private RecyclerView photoRecyclerView;
  private PhotoAdapter photoAdapter;
  private ImageView addPhotoImage;
  private ImageView addGoodsImage;
  private UnderLineTextView delGoodsTextView;
  private LetterApplication letterApplication;
  private ListView goodsBuyListView;
  private GoodsBuyAdapter goodsBuyAdapter;
  private AlertDialog dialogPopup;
  /**
   * Backing list of photoAdapter, copied from the application's current letter in onCreate; after
   * any change to it, notifyDataSetChanged must be called so the grid matches.
   */
  private List<LetterObj> photoList = new ArrayList<>();
  /**
   * Backing list of goodsBuyAdapter, filled the same way from the letter's goods list and kept
   * equal to it by the goods handlers.
   */
  private List<GoodsObj> goodsBuyList = new ArrayList<>();

  private int photoNumber = 0;

  /**
   * The no-argument Handler binds to the looper of the thread that creates it, and the activity is
   * constructed on the main thread, so handleMessage runs there for messages posted by the worker
   * threads.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // 注意：这个方法运行在主线程中，即UI线程！
      try {

        // Message codes: -100 error toast, 100 goods saved, 200 upload done, 300 photo list
        // reloaded, 400 photo deleted, -400 photo not deleted. Background tasks only post these
        // codes, so views and adapters are touched here.
        switch (msg.what) {
          case -100:
            hidePopup();
            // The popup is hidden before the toast, so every failure path ends the loading dialog;
            // the text comes from the bundle built in sendErrorInfo.
            Toast.makeText(LetterNextActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
            break;
          case 100:
            //商品
            refreshAddItemImage();
            break;
          case 200:
            //照片 校验
            JSONObject dataObj = new JSONObject();
            // Upload succeeded: an empty body asks the server for the letter's current photos, so
            // the list gets the new photos with their server ids and URLs.
            letterTempRequest(dataObj);
            break;
          case 300:
            //照片 校验
            // Both the shared letter's list and the adapter's list are rebuilt from the list the
            // task built from the response, here on the UI thread.
            letterApplication.getCurrentLetterObj().getPhotoList().clear();
            letterApplication.getCurrentLetterObj().getPhotoList().addAll((List<LetterObj>) msg.obj);
            photoList.clear();
            photoList.addAll((List<LetterObj>) msg.obj);
            refreshAddItemImage();
            photoAdapter.notifyDataSetChanged();
            hidePopup();
            break;
          case 400:
            //删除照片
            letterApplication.getCurrentLetterObj().getPhotoList().clear();
            for (LetterObj letterObj : photoList) {
              letterApplication.getCurrentLetterObj().getPhotoList().add(letterObj);
            }
            photoAdapter.notifyDataSetChanged();
            refreshAddItemImage();
            hidePopup();
            break;
          case -400:
            //删除失败，照片仍在信件中
            photoList.clear();
            photoList.addAll(letterApplication.getCurrentLetterObj().getPhotoList());
            photoAdapter.notifyDataSetChanged();
            refreshAddItemImage();
            break;
          default:
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_letter_next);
    // The application object holds the current letter that this screen reads at start and writes
    // back as photos and goods change.
    letterApplication = (LetterApplication) getApplication();
    TextView lnTip = findViewById(R.id.ln_text_1);
    // The per-photo price in the tip is read from the application's init object when the screen is
    // created.
    String tip = "提示：您上传的照片(最多50张)我们会帮您打印跟信件一起寄出，每张照片" + letterApplication.getInitObj().getPhotoPrice() + "元(佳能高清)。如果发现不能上传照片的请联系微信客服，不需要可以直接点击下一步！";
    lnTip.setText(tip);
    //返回
    ImageButton backBtn = findViewById(R.id.custom_btn_back);
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    //添加照片
    UnderLineTextView addPhotoText = findViewById(R.id.letter_add_photo);
    addPhotoText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickPhotoAdd();
      }
    });

    addPhotoImage = findViewById(R.id.photo_add_item);
    addPhotoImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickPhotoAdd();
      }
    });

    photoRecyclerView = findViewById(R.id.photo_recycler_view);
    // Copied into a separate list so the adapter's list and the letter's list can differ while a
    // delete is waiting for the server.
    for (LetterObj letterPhoto : letterApplication.getCurrentLetterObj().getPhotoList()) {
      photoList.add(letterPhoto);
    }
    photoAdapter = new PhotoAdapter(this, photoList, false);
    // Photos are laid out three per row.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    photoRecyclerView.setAdapter(photoAdapter);
    photoRecyclerView.setLayoutManager(layoutManager);
    photoAdapter.setOnClickListener(new PhotoAdapter.OnClickListener() {
      @Override
      public void onClick(View v, int position) {
        Intent photoIntent = new Intent(LetterNextActivity.this, PhotoPreActivity.class);
        // The position indexes photoList, the same list the adapter displays, so the preview gets
        // the tapped photo's URL.
        photoIntent.putExtra("imageUrl", photoList.get(position).getPhotoUrl());
        startActivity(photoIntent);
      }

    });
    photoAdapter.setOnLongClickListener(new PhotoAdapter.OnLongClickListener() {
      @Override
      public void onLongClick(View v, int position) {
        Log.d("====", "长按了图片");
      }
    });
    //删除照片
    photoAdapter.setOnDeleteClickListener(new PhotoAdapter.OnDeleteClickListener() {
      @Override
      public void onDeleteClick(View v, int position) {
        List<String> deleteList = new ArrayList<>();
        // A one-element list holding the photo's server id as a string; the id must be read before
        // the item is removed below.
        deleteList.add(String.valueOf(photoList.get(position).getLetterPhotoId()));
        //删除
        photoDeleteRequest(deleteList);
        // Removed locally right away, before the server answers. The application's letter list is
        // only brought in line when message 400 arrives; -400 shows the letter's photos again.
        photoList.remove(position);
        photoAdapter.notifyDataSetChanged();
        refreshAddItemImage();
        showPopup();
      }
    });

    // Registered inside onCreate, since an activity result launcher has to be registered before
    // the activity starts; both goods buttons reuse it.
    final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
          // The shop's result replaces the goods instead of adding to them: with 2 goods already
          // chosen and 1 returned, the letter ends with 1.
          goodsBuyList.clear();
          letterApplication.getCurrentLetterObj().getGoodsList().clear();
          GoodsObj calGoodsObj = (GoodsObj) result.getData().getSerializableExtra("calGoodsObj");
          //初始化产品列表
          for (GoodsObj goodsObj : calGoodsObj.getCalGoodsList()) {
            goodsBuyList.add(goodsObj);
            letterApplication.getCurrentLetterObj().getGoodsList().add(goodsObj);
          }
          goodsBuyAdapter.notifyDataSetChanged();
          // Builds the body sent to the server, for example letterId 57 with goodsList [{goodsId
          // 3, goodsNumber 2}]; no popup is shown while it runs.
          JSONArray goodsArray = new JSONArray();
          for (GoodsObj goodsBuyObj : goodsBuyList) {
            JSONObject goodsObj = new JSONObject();
            goodsObj.put("goodsId", goodsBuyObj.getGoodsId());
            goodsObj.put("goodsNumber", goodsBuyObj.getGoodsNumber());
            goodsArray.add(goodsObj);
          }
          JSONObject dataObj = new JSONObject();
          dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
          dataObj.put("goodsList", goodsArray);
          updateGoodsRequest(dataObj);
        }
      }
    });
    //选择商品
    UnderLineTextView addGoodTextView = findViewById(R.id.letter_btn_add_goods);
    addGoodTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(LetterNextActivity.this, ShopActivity.class);
        launcher.launch(intent);
      }
    });
    //删除商品
    delGoodsTextView = findViewById(R.id.letter_btn_del_goods);
    delGoodsTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both lists are emptied at once and the server gets an empty goodsList; the add image
        // reappears only when message 100 runs refreshAddItemImage.
        goodsBuyList.clear();
        letterApplication.getCurrentLetterObj().getGoodsList().clear();
        goodsBuyAdapter.notifyDataSetChanged();
        delGoodsTextView.setVisibility(View.INVISIBLE);
        JSONObject dataObj = new JSONObject();
        dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
        dataObj.put("goodsList", new JSONArray());
        updateGoodsRequest(dataObj);
      }
    });
    //选择商品
    addGoodsImage = findViewById(R.id.goods_add_item);
    addGoodsImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(LetterNextActivity.this, ShopActivity.class);
        launcher.launch(intent);
      }
    });

    //下一步
    Button nextBtn = findViewById(R.id.letter_btn_next);
    nextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // No extras are passed; the next screen starts from the intent alone.
        Intent addressIntent = new Intent(LetterNextActivity.this, LetterAddressActivity.class);
        startActivity(addressIntent);
      }
    });

    goodsBuyListView = findViewById(R.id.goods_buy_list);
    // Removes the list's dividers.
    goodsBuyListView.setDivider(null);

    for (GoodsObj goodsBuy : letterApplication.getCurrentLetterObj().getGoodsList()) {
      goodsBuyList.add(goodsBuy);
    }
    goodsBuyAdapter = new GoodsBuyAdapter(LetterNextActivity.this, goodsBuyList);
    goodsBuyListView.setAdapter(goodsBuyAdapter);
    //刷新添加图片项显示
    refreshAddItemImage();

  }

  /**
   * 刷新标签项和添加图片项的显示
   */
  public void refreshAddItemImage() {
    // The add-photo placeholder shows only while there are no photos; the add-goods image and the
    // delete-goods text always show opposite states.
    if (photoList.size() == 0) {
      addPhotoImage.setVisibility(View.VISIBLE);
    } else {
      addPhotoImage.setVisibility(View.INVISIBLE);
    }
    if (goodsBuyList.size() == 0) {
      addGoodsImage.setVisibility(View.VISIBLE);
      delGoodsTextView.setVisibility(View.INVISIBLE);
    } else {
      addGoodsImage.setVisibility(View.INVISIBLE);
      delGoodsTextView.setVisibility(View.VISIBLE);
    }
  }

  public void clickPhotoAdd() {
    // The consent dialog appears only when the channel constant equals "huawei", the init object's
    // verify flag is 1 and image read permission is not yet granted; every other case opens the
    // gallery directly.
    if (LetterApplication.CHANNEL_NO.equals("huawei")) {
      if (letterApplication.getInitObj().getVerify() == 1) {
        //动态权限检查
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
          // Choosing allow opens the gallery; choosing refuse closes the dialog and nothing else
          // happens.
          new AlertDialog.Builder(this).setTitle("提示").setMessage("应用需要征询您的同意，才能访问相册，用于上传照片功能，如禁止将无法上传照片。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              createOpenGallery();
            }
          }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
          }).create().show();
        } else {
          createOpenGallery();
        }
      }else{
        createOpenGallery();
      }
    } else {
      createOpenGallery();
    }
  }

  //打开相册
  private void createOpenGallery() {
    // The pick limit is what is left under the 50-photo cap: with 12 photos already attached, at
    // most 38 more can be chosen.
    PictureSelector.create(LetterNextActivity.this).openGallery(SelectMimeType.ofImage()).
      setImageEngine(GlideEngine.createGlideEngine()). // 外部传入图片加载引擎，必传项
      setMaxSelectNum(50 - photoList.size()).setCompressEngine(new ImageFileCompressEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
          List<FileObj> fileList = new ArrayList<>();
          for (LocalMedia media : result) {
            FileObj fileObj = new FileObj();
            // Each file name is the letter id, a colon and a value from StringUtil.createRandom,
            // such as "57:" followed by that value.
            fileObj.setFileName(letterApplication.getCurrentLetterObj().getLetterId() + ":" + StringUtil.createRandom());
            // The compressed file is sent when the compress engine made one, otherwise the
            // original file's real path.
            if (media.isCompressed()) {
              fileObj.setFilePath(media.getCompressPath());
            } else {
              fileObj.setFilePath(media.getRealPath());
            }
            fileList.add(fileObj);
          }
          // The upload thread starts and the popup is shown; it is dismissed later by message 300
          // on success or -100 on failure.
          photoUploadRequest(fileList);
          showPopup();
        }

        @Override
        public void onCancel() {

        }
      });
  }

  //显示弹出框
  public void showPopup() {
    // The dialog is built once and reused. hidePopup dismisses it, and later show calls bring
    // back the same dialog.
    if (dialogPopup == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.popup, null, false);
      ProgressBar progressBar = view.findViewById(R.id.spin_kit);
      Wave wave = new Wave();
      progressBar.setIndeterminateDrawable(wave);
      // Uses a transparent dialog style, and touching outside does not close it while a request
      // runs.
      dialogPopup = new AlertDialog.Builder(this, R.style.dialogTransparent).setView(view).create();
      dialogPopup.setCanceledOnTouchOutside(false);
    }
    dialogPopup.show();
  }

  //隐藏弹出框
  public void hidePopup() {
    // Error messages can arrive before any popup has been built, so a null dialog is skipped.
    if (dialogPopup != null) {
      dialogPopup.dismiss();
    }
  }

  /**
   * Each request below starts a new plain thread; its outcome reaches the screen only as a message
   * on mHandler.
   */
  private void updateGoodsRequest(JSONObject dataObj) {
    UpdateGoodsTask updateGoodsTask = new UpdateGoodsTask(LetterNextActivity.this, dataObj);
    new Thread(updateGoodsTask).start();
  }

  private void photoUploadRequest(List<FileObj> fileList) {
    PhotoUploadTask photoUploadTask = new PhotoUploadTask(LetterNextActivity.this, fileList);
    new Thread(photoUploadTask).start();
  }

  //获取信件的照片列表
  private void letterTempRequest(JSONObject dataObj) {
    LetterTempTask letterTempTask = new LetterTempTask(LetterNextActivity.this, dataObj);
    new Thread(letterTempTask).start();
  }

  //删除照片
  private void photoDeleteRequest(List<String> fileIdList) {
    PhotoDeleteTask photoDeleteTask = new PhotoDeleteTask(LetterNextActivity.this, fileIdList);
    new Thread(photoDeleteTask).start();
  }

  /**
   * A null text becomes a generic error text; the -100 message both hides the popup and shows the
   * toast.
   */
  private void sendErrorInfo(String info) {
    Bundle bundle = new Bundle();
    if (info != null) {
      bundle.putString("message", info);
    } else {
      bundle.putString("message", "系统未知错误！");
    }
    Message msg = new Message();
    msg.what = -100;
    msg.setData(bundle);
    mHandler.sendMessage(msg);
  }

  //更新商品
  private class UpdateGoodsTask implements Runnable {

    private Activity mActivity;
    private JSONObject dataObj;

    UpdateGoodsTask(Activity mActivity, JSONObject dataObj) {
      this.mActivity = mActivity;
      this.dataObj = dataObj;
    }

    @Override
    public void run() {
      try {
        // The raw response body goes through decodeData before it is parsed as JSON; status 0
        // means success and any other value shows the server's message.
        Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/updateGoods", dataObj);
        JSONObject responseObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
        // A missing status field throws when unboxed to int and ends in the catch below, the same
        // as a network failure.
        int status = responseObj.getInteger("status");
        String message = responseObj.getString("message");
        if (status == 0) {
          mHandler.sendEmptyMessage(100);
        } else {
          sendErrorInfo(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        sendErrorInfo(null);
      }
    }
  }

  //上传照片
  private class PhotoUploadTask implements Runnable {

    private Activity mActivity;
    private List<FileObj> fileObjList;

    PhotoUploadTask(Activity mActivity, List<FileObj> fileObjList) {
      this.mActivity = mActivity;
      this.fileObjList = fileObjList;
    }

    @Override
    public void run() {
      try {
        Response response = ApiUtil.getInstance().requestFileData(mActivity, "user/upload/photo", fileObjList);
        JSONObject responseObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
        int status = responseObj.getInteger("status");
        String message = responseObj.getString("message");
        if (status == 0) {
          mHandler.sendEmptyMessage(200);
        } else {
          sendErrorInfo(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        // The exception's text is added to the message, so the toast shows the reason the upload
        // failed.
        sendErrorInfo("无法上传照片，请联系微信客服！" + e.toString());
      }
    }
  }

  //获取信件的照片列表
  private class LetterTempTask implements Runnable {

    private Activity mActivity;
    private JSONObject dataObj;

    LetterTempTask(Activity mActivity, JSONObject dataObj) {
      this.mActivity = mActivity;
      this.dataObj = dataObj;
    }

    @Override
    public void run() {
      try {
        Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/temp", dataObj);
        JSONObject responseObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
        int status = responseObj.getInteger("status");
        String message = responseObj.getString("message");
        if (status == 0) {
          JSONObject resultObj = responseObj.getJSONObject("data");
          //照片列表
          JSONArray photoArray = resultObj.getJSONArray("photoList");
          // 列表只在主线程更新：新列表随消息 300 交给 mHandler
          List<LetterObj> newPhotoList = new ArrayList<>();
          if (photoArray != null) {
            int photoArrayLen = photoArray.size();
            for (int i = 0; i < photoArrayLen; i++) {
              JSONObject photoObj = photoArray.getJSONObject(i);
              // getIntValue returns 0 for a missing field, so a photo without an id still enters
              // the list with id 0.
              int letterPhotoId = photoObj.getIntValue("letterPhotoId");
              int letterId = photoObj.getIntValue("letterId");
              String photoUrl = photoObj.getString("photoUrl");
              LetterObj letterPhoto = new LetterObj();
              letterPhoto.setLetterPhotoId(letterPhotoId);
              letterPhoto.setLetterId(letterId);
              letterPhoto.setPhotoUrl(photoUrl);
              newPhotoList.add(letterPhoto);
            }
          }
          // The built list travels as msg.obj, and case 300 casts it back to a list of LetterObj.
          mHandler.obtainMessage(300, newPhotoList).sendToTarget();
        } else {
          sendErrorInfo(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        sendErrorInfo(null);
      }
    }
  }

  //删除照片
  private class PhotoDeleteTask implements Runnable {

    private Activity mActivity;
    private List<String> fileIdList;

    PhotoDeleteTask(Activity mActivity, List<String> fileIdList) {
      this.mActivity = mActivity;
      this.fileIdList = fileIdList;
    }

    @Override
    public void run() {
      try {
        // Sends the list of photo ids to the delete endpoint.
        Response response = ApiUtil.getInstance().requestFileDelete(mActivity, "user/delete/photo", fileIdList);
        JSONObject responseObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
        int status = responseObj.getInteger("status");
        String message = responseObj.getString("message");
        if (status == 0) {
          mHandler.sendEmptyMessage(400);
        } else {
          // Messages from one thread arrive in order, so -400 restores the photo before the -100
          // that follows hides the popup and shows the error.
          mHandler.sendEmptyMessage(-400);
          sendErrorInfo(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        mHandler.sendEmptyMessage(-400);
        sendErrorInfo(null);
      }
    }
  }
}
