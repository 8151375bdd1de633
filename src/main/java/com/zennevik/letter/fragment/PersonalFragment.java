/*
 * Shows the signed-in user's profile header and a paged list of that user's letters, filtered by
 * three tabs. The user object held by LetterApplication decides what appears: without a token,
 * only the login controls show; with one, the list loads. Tab clicks, pull-to-refresh and
 * load-more all go through requestLetterList. Each call runs a LetterListTask on a new thread, and
 * the task posts its page to mHandler, which updates the shared letterList and adapter.
 * listVersion stamps every task so that results from older reloads, or results arriving after
 * logout, are ignored. The login and detail screens are opened through result launchers that call
 * updateView or reload the quanbu tab.
 */
package com.zennevik.letter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.activity.KefuActivity;
import com.zennevik.letter.activity.LetterDetailActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.QueryActivity;
import com.zennevik.letter.activity.SettingActivity;
import com.zennevik.letter.adapter.LetterAdapter;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.interfaces.BasicListViewInterface;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.model.UserObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.StringUtil;
import com.zennevik.letter.view.BasicListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class PersonalFragment extends Fragment implements BasicListViewInterface{
    // view
    private ImageView infoImageView;
    private TextView idTextView;
    private TextView nameTextView;
    private ImageButton logoutButton;
    private TextView logoutTextView;
    private ImageButton loginButton;
    private TextView loginTextView;
    private ImageButton settingButton;
    /**
     * Taken from the host activity in onCreateView. It holds the user object whose token, id, name
     * and image drive every check in this class.
     */
    private LetterApplication letterApplication;

    private ImageView noDataImage;
    private TextView noDataTip;
    private TextView noDataTip2;
    private BasicListView letterListView;
    private LetterAdapter letterAdapter;
    /**
     * The same list instance is passed to LetterAdapter. It is only cleared or appended to, on the
     * handler, so the adapter keeps showing it after notifyDataSetChanged; reassigning the field
     * would leave the adapter on the old list.
     */
    private List<LetterObj> letterList=new ArrayList<>();
    /**
     * Sent as "type" in each request. quanbuClick and updateView set -1, the daifu tab sets 0 and
     * the yifu tab sets 1, each just before a page-1 reload.
     */
    private int currentType=-1;

    private TextView quanbuTextView;
    private View quanbuBView;
    private TextView daifuTextView;
    private View daifuBView;
    private TextView yifuTextView;
    private View yifuBView;

    /**
     * One-based page number. A reload sets it to 1, a "more" load raises it before sending, and a
     * failed "more" load lowers it again on the handler.
     */
    private int currentPage=1;
    /**
     * Sent as "limit", so each page asks for at most 10 rows.
     */
    private int pageCount=10;
    /**
     * Raised by each reload and by logging out; a result from an earlier request is not used.
     */
    private int listVersion=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host activity's application class to be LetterApplication.
        letterApplication=(LetterApplication) getActivity().getApplication();
        // 加载fragnment布局
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // 填充数据
        this.infoImageView=view.findViewById(R.id.info_image);
        this.idTextView=view.findViewById(R.id.info_text_view_id);
        this.nameTextView=view.findViewById(R.id.info_text_view_name);
        ImageButton kefuButton=view.findViewById(R.id.btn_kefu);
        TextView wxKefuTextView=view.findViewById(R.id.text_wxkefu);
        this.logoutButton=view.findViewById(R.id.btn_logout);
        this.logoutTextView=view.findViewById(R.id.text_logout);
        this.loginButton=view.findViewById(R.id.btn_to_login);
        this.loginTextView=view.findViewById(R.id.text_to_login);

        this.quanbuTextView=view.findViewById(R.id.info_text_quanbu);
        this.quanbuBView=view.findViewById(R.id.info_text_quanbu_b);
        this.daifuTextView=view.findViewById(R.id.info_text_daifu);
        this.daifuBView=view.findViewById(R.id.info_text_daifu_b);
        this.yifuTextView=view.findViewById(R.id.info_text_yifu);
        this.yifuBView=view.findViewById(R.id.info_text_yifu_b);

        this.quanbuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quanbuClick();
            }
        });
        // Each tab click sets its own label blue and shows its underline, greys the other two and
        // hides their underlines. It reloads only when a token exists, so a logged-out click just
        // moves the highlight.
        this.daifuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue));
                daifuBView.setVisibility(View.VISIBLE);
                quanbuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
                quanbuBView.setVisibility(View.INVISIBLE);
                yifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
                yifuBView.setVisibility(View.INVISIBLE);
                if(!StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())){
                    currentType=0;
                    requestLetterList(0);
                }
            }
        });
        this.yifuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue));
                yifuBView.setVisibility(View.VISIBLE);
                quanbuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
                quanbuBView.setVisibility(View.INVISIBLE);
                daifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
                daifuBView.setVisibility(View.INVISIBLE);
                if(!StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())){
                    currentType=1;
                    requestLetterList(0);
                }
            }
        });

        wxKefuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kefuClick();
            }
        });
        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kefuClick();
            }
        });

        logoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               logoutClick();
            }
        });
        this.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutClick();
            }
        });

        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginClick();
            }
        });
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               loginClick();
            }
        });

        this.settingButton=view.findViewById(R.id.btn_setting);
        this.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setting();
            }
        });

        // letter展示
        this.noDataImage=view.findViewById(R.id.no_data_image);
        this.noDataTip=view.findViewById(R.id.no_data_tip);
        this.noDataTip2=view.findViewById(R.id.no_data_tip_2);
        this.letterListView=view.findViewById(R.id.letter_list_view);
        this.letterListView.setDivider(null);
        // The list view calls back onRefresh and onMoreLoading on this fragment, which map to
        // loadingType 0 and 1.
        this.letterListView.setOnListViewListener(this);
        // The adapter receives letterList itself, so rows added by the handler appear once it
        // notifies the adapter.
        letterAdapter=new LetterAdapter(getActivity(),letterList);
        letterListView.setAdapter(letterAdapter);

        letterAdapter.setOnDetailClickListener(new LetterAdapter.OnDetailClickListener() {
            @Override
            public void detailClick(int letterId) {
                Intent intent=new Intent(getActivity(), LetterDetailActivity.class);
                intent.putExtra("letterId",letterId);
                // Opened through launcher rather than startActivity, so the detail screen can
                // return needRefresh and trigger a reload of the quanbu tab.
                launcher.launch(intent);
            }
        });

        letterAdapter.setOnExpNoClickListener(new LetterAdapter.OnExpNoClickListener() {
            @Override
            public void expNoClick(String expNo) {
                Intent intent=new Intent(getActivity(), QueryActivity.class);
                intent.putExtra("expNo",expNo);
                startActivity(intent);
            }
        });

        // Runs after every view above has been found, because updateView writes to all of them and
        // may start a request.
        updateView();

        return view;
    }

    // 注册
    ActivityResultLauncher launcher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode()==Activity.RESULT_OK) {
                boolean needRefresh = result.getData().getBooleanExtra("needRefresh", false);
                if (needRefresh) {
                    quanbuClick();
                }
            }
        }
    });

    // 注册
    ActivityResultLauncher launcherLogin=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
           updateView();
        }
    });


    /**
     * Refreshes the header and the whole list from the current user object. The quanbu tab is
     * highlighted because the logged-in branch reloads with type -1. Without a token it shows the
     * login controls and the no-data tip and hides the list. With a token it shows the name, or a
     * fallback built from the id when the name is empty, then starts a page-1 reload.
     */
    public void updateView(){

        // The default image is used both as the placeholder while the user image loads and as the
        // fallback when loading fails.
        Picasso.with(getContext())
                .load(letterApplication.getUserObj().getUserImage())
                .placeholder(R.drawable.user_def_image)
                .error(R.drawable.user_def_image)
                .into(this.infoImageView);

        this.idTextView.setText("ID："+String.valueOf(letterApplication.getUserObj().getUserId()));

        quanbuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue));
        quanbuBView.setVisibility(View.VISIBLE);
        daifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        daifuBView.setVisibility(View.INVISIBLE);
        yifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        yifuBView.setVisibility(View.INVISIBLE);


        if(StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())){
            this.nameTextView.setText("未登录");
            this.settingButton.setVisibility(View.INVISIBLE);

            this.logoutTextView.setVisibility(View.INVISIBLE);
            this.logoutButton.setVisibility(View.INVISIBLE);

            this.loginTextView.setVisibility(View.VISIBLE);
            this.loginButton.setVisibility(View.VISIBLE);

            this.noDataImage.setVisibility(View.VISIBLE);
            this.noDataTip.setVisibility(View.VISIBLE);
            this.noDataTip2.setVisibility(View.INVISIBLE);
            this.letterListView.setVisibility(View.INVISIBLE);
            // The list is hidden here, so bumping the version makes the handler drop any page
            // still in flight from before logout instead of filling the hidden list.
            listVersion++;
        }else{
            if(StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserName())){
                this.nameTextView.setText("手机用户"+String.valueOf(letterApplication.getUserObj().getUserId()));
            }else {
                this.nameTextView.setText(letterApplication.getUserObj().getUserName());
            }

            this.settingButton.setVisibility(View.VISIBLE);

            this.logoutTextView.setVisibility(View.VISIBLE);
            this.logoutButton.setVisibility(View.VISIBLE);

            this.loginTextView.setVisibility(View.INVISIBLE);
            this.loginButton.setVisibility(View.INVISIBLE);

            this.noDataImage.setVisibility(View.INVISIBLE);
            this.noDataTip.setVisibility(View.INVISIBLE);
            this.letterListView.setVisibility(View.VISIBLE);

            // Reset to -1 so the request matches the quanbu tab highlighted above.
            currentType=-1;
            this.requestLetterList(0);

        }
    }

    private void kefuClick() {
        Intent intent=new Intent(getActivity(), KefuActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. Only the positive button logs out; the negative button's empty
     * listener just lets the dialog close.
     */
    private void logoutClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您是否确定退出？");
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logout();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

    private void loginClick() {
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        launcherLogin.launch(intent);
    }

    /**
     * Shared by the quanbu tab and the detail-screen result. It restores the quanbu highlight and,
     * when a token exists, reloads page 1 with type -1.
     */
    private void quanbuClick(){
        quanbuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.blue));
        quanbuBView.setVisibility(View.VISIBLE);
        daifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        daifuBView.setVisibility(View.INVISIBLE);
        yifuTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        yifuBView.setVisibility(View.INVISIBLE);
        if(!StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())){
            currentType=-1;
            requestLetterList(0);
        }
    }

    /**
     * loadingType 0 starts a reload: page 1 and a new listVersion, so results from earlier
     * requests are ignored. Any other value asks for the next page. For example, after a reload,
     * two "more" loads send page 2 and then page 3; if page 3 fails, the handler's 103 case sets
     * currentPage back to 2, so the next "more" load asks for page 3 again. A reload on the quanbu
     * tab sends {"page":1,"limit":10,"type":-1}.
     */
    public void requestLetterList(int loadingType){
        JSONObject json=new JSONObject();
        if(loadingType==0){
            currentPage=1;
            listVersion++;
        }else{
            currentPage++;
        }
        json.put("page",currentPage);
        json.put("limit",pageCount);
        json.put("type",currentType);
        LetterListTask task=new LetterListTask(getActivity(),json,loadingType);
        // Each call starts its own thread; the handler drops the results of older reloads.
        new Thread(task).start();
    }


    /**
     * Replaces the user and current-letter objects with new empty ones, so the token checks
     * elsewhere see no token. It then deletes the stored login keys.
     */
    public void logout(){

        letterApplication.setUserObj(new UserObj());
        letterApplication.setCurrentLetterObj(new LetterObj());

        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("letter_auth",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.remove("user_account");
        editor.remove("user_password");
        editor.remove("user_union_id");
        editor.remove("user_type");
        // commit writes synchronously, so the keys are gone before updateView redraws the
        // logged-out state.
        editor.commit();

        updateView();
    }

    public void setting(){
        Intent intent=new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches one page off the main thread and reports the outcome to mHandler as a message code,
     * with the list version in arg1. It never touches views or letterList directly.
     */
    private class LetterListTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;
        private int loadingType;
        /**
         * Copied when the task is built, which happens after requestLetterList has already raised
         * the counter for a reload. A "more" task therefore carries the current version and
         * becomes stale if a reload starts before it returns. For example, a "more" task stamped 3
         * is dropped once a pull-to-refresh moves listVersion to 4.
         */
        private int version=listVersion;
        LetterListTask(Activity mActivity,JSONObject dataObj,int loadingType) {
            this.mActivity=mActivity;
            this.dataObj=dataObj;
            this.loadingType=loadingType;
        }
        /**
         * Runs on its own thread because a network call on the main thread would throw
         * NetworkOnMainThreadException on Android.
         */
        public void run() {
            try {
                Response response= ApiUtil.getInstance().requestApiData(mActivity,"user/letterList",dataObj);
                // The body is passed through ApiUtil.decodeData before it is parsed as JSON, and a
                // "status" of 0 is treated as success.
                String responseStr=ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject responseObj=JSONObject.parseObject(responseStr);
                int status=responseObj.getInteger("status");
                String message=responseObj.getString("message");
                if(status==0){
                    JSONObject result=responseObj.getJSONObject("data");
                    JSONArray letterListArray=result.getJSONArray("letterList");
                    // 列表只在主线程更新：这一页随消息交给 mHandler
                    List<LetterObj> pageList=new ArrayList<>();
                    // Each array entry becomes one LetterObj. fastjson's getIntValue,
                    // getDoubleValue and getLongValue give 0 for missing keys, while getString
                    // gives null.
                    for(int i=0;i<letterListArray.size();i++){
                        JSONObject tmp=letterListArray.getJSONObject(i);

                        int letterId=tmp.getIntValue("letterId");
                        String recipientAddress=tmp.getString("recipientAddress");
                        String recipientName=tmp.getString("recipientName");
                        String recipientPhone=tmp.getString("recipientPhone");

                        String senderAddress=tmp.getString("senderAddress");
                        String senderName=tmp.getString("senderName");
                        String senderPhone=tmp.getString("senderPhone");

                        int postType=tmp.getIntValue("postType");
                        int orderStatus=tmp.getIntValue("orderStatus");
                        double letterAmount=tmp.getDoubleValue("letterAmount");
                        long orderDate=tmp.getLongValue("orderDate");
                        String orderExpNo=tmp.getString("orderExpNo");
                        String orderRemark=tmp.getString("orderRemark");

                        LetterObj letterObj=new LetterObj();
                        letterObj.setLetterId(letterId);
                        letterObj.setRecipientAddress(recipientAddress);
                        letterObj.setRecipientName(recipientName);
                        letterObj.setRecipientPhone(recipientPhone);

                        letterObj.setSenderAddress(senderAddress);
                        letterObj.setSenderName(senderName);
                        letterObj.setSenderPhone(senderPhone);

                        letterObj.setPostType(postType);
                        letterObj.setOrderStatus(orderStatus);
                        letterObj.setLetterAmount(letterAmount);
                        letterObj.setOrderDate(orderDate);
                        letterObj.setOrderExpNo(orderExpNo);
                        letterObj.setOrderRemark(orderRemark);


                        pageList.add(letterObj);
                    }

                    // Codes for the handler: 100 means a full reload. 101 means a "more" load that
                    // returned rows. 102 means a "more" load that returned nothing. 103 means a
                    // "more" load failed. -100 is sent by sendErrorInfo. arg1 is the list version.
                    if(loadingType==0){
                        mHandler.obtainMessage(100,version,0,pageList).sendToTarget();
                    }else{
                        // An empty page on a "more" load means nothing is left, so it sends 102
                        // rather than appending nothing. A reload always sends 100, even when the
                        // list is empty, so the handler can show the no-data state.
                        if(letterListArray.size()>0){
                            mHandler.obtainMessage(101,version,0,pageList).sendToTarget();
                        }else {
                            mHandler.obtainMessage(102,version,0).sendToTarget();
                        }

                    }
                }else {
                    // On a server error, a "more" load sends 103 so the page counter is rolled
                    // back. A reload changes nothing in the list, and both cases show the server's
                    // message through sendErrorInfo.
                    if(loadingType!=0){
                        mHandler.obtainMessage(103,version,0).sendToTarget();
                    }
                    sendErrorInfo(message);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception, from the network, decoding or parsing, follows the same path as a
                // server error but shows the default message.
                if(loadingType!=0){
                    mHandler.obtainMessage(103,version,0).sendToTarget();
                }
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Created with the fragment, so it handles messages on that thread's looper; that is the only
     * place where letterList and the views change after a request.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message message){
            try {
                // Both loading indicators are stopped for every message, including stale and error
                // ones, so a dropped result still ends the spinner.
                letterListView.refreshComplete();
                letterListView.moreLoadingComplete();
                // A result from before the last reload or logout is dropped.
                if(message.what!=-100&&message.arg1!=listVersion){
                    return;
                }
                switch (message.what){
                    case 100:
                        // A reload replaces the list. A "more" load appends to the rows already
                        // shown.
                        letterList.clear();
                        letterList.addAll((List<LetterObj>) message.obj);
                        letterAdapter.notifyDataSetChanged();
                        // An empty reload hides the list and shows the no-data image and second
                        // tip. A non-empty one shows the footer again, in case an earlier 102 hid
                        // it.
                        if(letterList.size()==0){
                            letterListView.setVisibility(View.INVISIBLE);
                            // 没有数据提示
                            noDataImage.setVisibility(View.VISIBLE);
                            noDataTip2.setVisibility(View.VISIBLE);
                        }else{
                            letterListView.setVisibility(View.VISIBLE);
                            letterListView.footerView.setVisibility(View.VISIBLE);
                            // 没有数据提示
                            noDataImage.setVisibility(View.INVISIBLE);
                            noDataTip2.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case 101:
                        letterList.addAll((List<LetterObj>) message.obj);
                        letterAdapter.notifyDataSetChanged();
                        break;
                    case 102:
                        Toast.makeText(getContext(),"数据已经全部加载！",Toast.LENGTH_LONG).show();
                        // Hiding the footer marks the end of the data until a later non-empty
                        // reload shows it again.
                        letterListView.footerView.setVisibility(View.INVISIBLE);
                        break;
                    case 103:
                        // The failed page is asked for again by the next "more" load.
                        currentPage--;
                        break;
                    case -100:
                        Bundle data=message.getData();
                        String info=data.getString("message");
                        Toast.makeText(getContext(),info,Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Called from the worker thread; sendMessage hands the toast to mHandler. A null info is
     * replaced with a default text, so the toast always has a message.
     */
    private void sendErrorInfo(String info){
        Bundle data=new Bundle();
        if(info!=null){
            data.putString("message",info);
        }else{
            data.putString("message","系统未知错误！");
        }
        Message msg=new Message();
        msg.what=-100;
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onRefresh() {
        this.requestLetterList(0);
    }

    @Override
    public void onMoreLoading() {
        this.requestLetterList(1);
    }
}
