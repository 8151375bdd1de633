/*
 * Shows a paged list of common questions: onCreateView wires the BasicListView to an adapter over
 * infoList and asks for the first page, and the list's refresh and load-more callbacks ask for
 * page 1 or the next page. Each request runs InfoListTask on its own thread, which parses the JSON
 * reply and posts a coded message to mHandler, so infoList, currentPage and the list view change
 * only in the handler. listVersion, bumped on each refresh and stamped into every result message,
 * lets the handler drop replies from requests made before the latest refresh.
 */
package com.zennevik.letter.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.activity.CommonWebActivity;
import com.zennevik.letter.activity.InfoDetailActivity;
import com.zennevik.letter.adapter.InfoAdapter;
import com.zennevik.letter.interfaces.BasicListViewInterface;
import com.zennevik.letter.model.InfoObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.view.BasicListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class InfoFragment extends Fragment implements BasicListViewInterface {

    private BasicListView infoListView;

    /**
     * Backing list shared with infoAdapter; rows are only added or cleared in mHandler, each
     * change followed by notifyDataSetChanged.
     */
    private List<InfoObj> infoList = new ArrayList<InfoObj>();
    private InfoAdapter infoAdapter;
    private ImageView articleImageView;
    private InfoObj infoObj;

    // 控制显示的进度条
    private ProgressDialog progressDialog;
    // 从那一页开始请求
    private int currentPage = 1;
    // 每一页显示多少数据
    private int pageCount = 10;
    // 每次刷新加一，之前请求的结果不再使用
    private int listVersion = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("======", "InfoFragment被执行了");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        infoListView = view.findViewById(R.id.info_list_view);
        infoListView.setDivider(null);
        infoAdapter = new InfoAdapter(getActivity(), this.infoList);
        // This fragment receives the list's pull-to-refresh and load-more callbacks, onRefresh and
        // onMoreLoading below.
        infoListView.setOnListViewListener(this);
        infoListView.setAdapter(infoAdapter);
        infoListView.setOnItemClickListener(itemClickListener);
        // The first load goes through the refresh path, which resets to page 1 and bumps
        // listVersion before the request is built.
        this.requestQuestionList(0);
        return view;
    }

    /**
     * 获取常见问题列表
     *
     * @param actionType 0 为刷新，其他为加载下一页
     */
    public void requestQuestionList(int actionType) {
        JSONObject submitData = new JSONObject();
        // Refresh resets to page 1 and anything else advances one page, e.g. a refresh then two
        // load-mores ask for pages 1, 2, 3. currentPage changes before the request; a failed
        // load-more moves it back (code 103).
        if (actionType == 0) {
            currentPage = 1;
            // Bumping the version here, before InfoListTask is built, means the task captures the
            // new value, while replies still in flight from older requests carry the old one and
            // are ignored.
            listVersion++;
        } else {
            currentPage++;
        }
        submitData.put("page", currentPage);
        submitData.put("limit", pageCount);
        // One worker thread per request; earlier threads are not stopped, and the version check in
        // mHandler is what discards their results.
        InfoListTask infoListTask = new InfoListTask(this.getActivity(), submitData, actionType);
        Thread infoListThread = new Thread(infoListTask);
        infoListThread.start();
    }

    /**
     * 发送数据请求错误信息
     *
     * @param message 错误信息，为空时使用默认提示
     */
    private void sendErrorInfo(String message) {
        Bundle bundle = new Bundle();
        if (message != null) {
            bundle.putString("message", message);
        } else {
            bundle.putString("message", "系统未知错误！");
        }
        // -100 messages carry no list version; mHandler exempts them from the stale check, so
        // every failure, even of an outdated request, is shown as a toast.
        Message msg = new Message();
        msg.what = -100;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


    /**
     * Runs one question-list request off the main thread and reports the outcome to mHandler as
     * messages 100 to 103 and -100; it never touches infoList itself.
     */
    private class InfoListTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;
        private int type;
        /**
         * Captured when the task is created, which requestQuestionList does right after updating
         * listVersion, so it equals the version current for this request.
         */
        private int version = listVersion;

        InfoListTask(Activity activity, JSONObject dataObj, int type) {
            this.type = type;
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity,
                        "user/questionList", this.dataObj); //执行请求
                // The raw body goes through ApiUtil.decodeData before JSON parsing; any failure
                // here, including an absent status field unboxed to int, lands in the catch below.
                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject resultObj = JSONObject.parseObject(resultStr);
                int status = resultObj.getInteger("status");
                String message = resultObj.getString("message");
                if (status == 0) {
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    JSONArray questionArray = dataObj.getJSONArray("questionList");
                    // 列表只在主线程更新：这一页随消息交给 mHandler
                    List<InfoObj> pageList = new ArrayList<InfoObj>();
                    // Each element becomes an InfoObj; getIntValue and getLongValue yield 0 for
                    // absent numeric fields, while absent strings stay null.
                    for (int i = 0; i < questionArray.size(); i++) {
                        JSONObject questionObj = questionArray.getJSONObject(i);
                        int questionId = questionObj.getIntValue("questionId");
                        String questionTitle = questionObj.getString("questionTitle");
                        String questionAns = questionObj.getString("questionAns");
                        int questionType = questionObj.getIntValue("questionType");
                        String questionImage = questionObj.getString("questionImage");
                        String questionUrl = questionObj.getString("questionUrl");
                        int questionRead = questionObj.getIntValue("questionRead");
                        long questionDate = questionObj.getLongValue("questionDate");
                        InfoObj infoObj = new InfoObj();
                        infoObj.setQuestionId(questionId);
                        infoObj.setQuestionTitle(questionTitle);
                        infoObj.setQuestionAns(questionAns);
                        infoObj.setQuestionType(questionType);
                        infoObj.setQuestionImage(questionImage);
                        infoObj.setQuestionUrl(questionUrl);
                        infoObj.setQuestionRead(questionRead);
                        infoObj.setQuestionDate(questionDate);
                        pageList.add(infoObj);
                    }
                    // 100 is refresh done, 101 is rows appended, and 102 is an empty page, taken
                    // to mean everything is loaded. arg1 is the request's list version.
                    if (type == 0) {
                        // A refresh always posts 100, even for an empty array, so the handler
                        // clears the list and shows the empty result.
                        mHandler.obtainMessage(100, version, 0, pageList).sendToTarget();
                    } else {
                        if (questionArray.size() > 0) {
                            mHandler.obtainMessage(101, version, 0, pageList).sendToTarget();
                        } else {
                            mHandler.obtainMessage(102, version, 0).sendToTarget();
                        }
                    }
                } else {
                    // Only load-more failures post 103 first, letting the handler roll back the
                    // page advanced in requestQuestionList; a failed refresh already sits on page
                    // 1.
                    if (type != 0) {
                        mHandler.obtainMessage(103, version, 0).sendToTarget();
                    }
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (type != 0) {
                    mHandler.obtainMessage(103, version, 0).sendToTarget();
                }
                sendErrorInfo(null);
            }
        }
    }

    /**
     * 列表数据请求结果处理句柄
     */
    private Handler mHandler = new Handler() {
        //覆写这个方法，接收并处理消息。
        @Override
        public void handleMessage(Message msg) {
            // Both loading indicators are closed before the version check, so even a discarded
            // stale reply ends the spinner it started.
            try {
                // 关闭加载动画，显示列表
                infoListView.refreshComplete();
                infoListView.moreLoadingComplete();
                // 刷新之后才到的旧结果不再使用
                if (msg.what != -100 && msg.arg1 != listVersion) {
                    return;
                }
                switch (msg.what) {
                    case 100:
                        // 请求成功，刷新数据显示；刷新以第一页替换列表
                        infoList.clear();
                        infoList.addAll((List<InfoObj>) msg.obj);
                        infoAdapter.notifyDataSetChanged();
                        // 显示加载
                        infoListView.footerView.setVisibility(View.VISIBLE);
                        break;
                    case 101:
                        infoList.addAll((List<InfoObj>) msg.obj);
                        infoAdapter.notifyDataSetChanged();
                        break;
                    case 102:
                        // 102 arrives only for an empty load-more page; currentPage keeps the
                        // advanced value, so a later load-more asks for the page after it.
                        Toast.makeText(getContext(), "数据已经全部加载！", Toast.LENGTH_LONG).show();
                        // 影藏加载
                        infoListView.footerView.setVisibility(View.INVISIBLE);
                        break;
                    // A 103 from before a refresh fails the version check above, so it cannot pull
                    // currentPage below the page 1 the refresh set.
                    case 103:
                        // 加载更多失败，下次仍请求这一页
                        currentPage--;
                        break;
                    case -100:
                        // 请求失败，提示异常信息
                        Bundle data = msg.getData();
                        String message = data.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception here, such as a ClassCastException on msg.obj, is only logged and
                // the message is dropped.
                e.printStackTrace();
            }
        }
    };

    /**
     * 列表项目点击事件处理子类
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 列表带有一个头部视图
            InfoObj rowsInfo = infoList.get(position - 1);
            // Position 1 maps to infoList index 0. Type 0 opens InfoDetailActivity with the whole
            // InfoObj serialized; any other type opens CommonWebActivity on the row's questionUrl.
            if (rowsInfo.getQuestionType() == 0) {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("infoObj", rowsInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("webUrl", rowsInfo.getQuestionUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };


    @Override
    public void onRefresh() {
        // Pull-to-refresh resets to page 1 and invalidates pending replies.
        this.requestQuestionList(0);
    }

    @Override
    public void onMoreLoading() {
        // Any non-zero type means load the next page; 1 is used here.
        this.requestQuestionList(1);
    }
}
