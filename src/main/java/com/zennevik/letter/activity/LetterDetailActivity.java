/*
 * Shows one letter order. onCreate wires the buttons and builds empty photo and goods adapters
 * over currentLetterObj's lists, then starts a worker thread that fetches the letter named by the
 * letterId extra. LetterDetailTask parses the reply into currentLetterObj and a holder LetterObj,
 * then posts message 100 to mHandler. On the main thread, that message copies photos and goods
 * into the adapter lists, fills the views and calls displayCalLetter for the cost breakdown.
 * Deleting goes through a confirmation dialog and LetterDelTask, whose success message 200 returns
 * RESULT_OK with needRefresh and closes the screen, while both tasks report failures through
 * sendErrorInfo as message -100, shown as a toast.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.adapter.GoodsBuyAdapter;
import com.zennevik.letter.adapter.PhotoAdapter;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.custom.UnderLineTextView;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.DateUtil;
import com.zennevik.letter.util.StringUtil;

import okhttp3.Response;

/**
 * All network work runs on plain threads, and every view change goes back through mHandler, so the
 * two tasks never touch views directly.
 */
public class LetterDetailActivity extends AppCompatActivity {

    /**
     * Kept as a field because message 100 makes it visible when the order is unpaid; for other
     * statuses its visibility stays as the layout sets it.
     */
    private Button payButton;
    private RecyclerView photoRecyclerView;
    private ListView goodsBuyListView;
    /**
     * Created at construction so that onCreate can hand its photo and goods lists to the adapters
     * before any data arrives. The detail task fills its scalar fields, and message 100 appends to
     * its lists.
     */
    private LetterObj currentLetterObj = new LetterObj();
    private PhotoAdapter photoAdapter;
    private GoodsBuyAdapter goodsBuyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_detail);

        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the caller receives RESULT_CANCELED, unlike the
                // RESULT_OK a successful delete returns.
                LetterDetailActivity.this.finish();
            }
        });

        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and amount are read from currentLetterObj when tapped, so they match the
                // loaded letter only after the detail request has filled it.
                Intent it = new Intent(LetterDetailActivity.this, PayActivity.class);
                it.putExtra("letterId", currentLetterObj.getLetterId());
                it.putExtra("letterAmount", currentLetterObj.getLetterAmount());
                startActivity(it);
            }
        });

        Button btnPaste = findViewById(R.id.letter_btn_paste);
        btnPaste.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces the system clipboard's primary clip with the letter body as plain text
                // under the label content.
                ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("content", currentLetterObj.getLetterContent()));

                Toast toast=Toast.makeText(LetterDetailActivity.this,"信件内容已成功复制到剪贴板！",Toast.LENGTH_SHORT);
                toast.show();

            }
        });

        ImageView imgDelete = findViewById(R.id.letter_delete_image);
        imgDelete.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LetterDetailActivity.this);  //创建对话框
                builder.setTitle("提示"); //设置对话框标题
                builder.setMessage("确定删除该信件吗？删除后不可恢复！"); //设置显示的内容
                // Only the positive button sends the delete request, carrying the letter id from
                // currentLetterObj. The request runs on a new thread, and its outcome comes back
                // as message 200 or -100.
                builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() { //添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("letterId", currentLetterObj.getLetterId());
                        letterDelRequest(dataObj);
                    }
                });

                // The empty listener still creates the button, and the dialog dismisses itself
                // with nothing sent.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { //添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //图片
        photoRecyclerView = this.findViewById(R.id.photo_recycler_view);
        // The adapters are built from currentLetterObj's lists while they are still empty. Message
        // 100 later appends the loaded rows to those same lists and calls notifyDataSetChanged
        // without setting new adapters, so these list objects must not be replaced with new
        // instances.
        photoAdapter = new PhotoAdapter(LetterDetailActivity.this, currentLetterObj.getPhotoList(), true);
        // Three thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LetterDetailActivity.this, 3);

        photoRecyclerView.setAdapter(photoAdapter);
        photoRecyclerView.setLayoutManager(gridLayoutManager);

        // position indexes the same currentLetterObj photo list the adapter displays, so it
        // matches the tapped cell.
        photoAdapter.setOnClickListener(new PhotoAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent it = new Intent(LetterDetailActivity.this, PhotoPreActivity.class);
                it.putExtra("imageUrl", currentLetterObj.getPhotoList().get(position).getPhotoUrl());
                startActivity(it);
            }
        });

        goodsBuyListView = this.findViewById(R.id.goods_buy_list);
        goodsBuyListView.setDivider(null);//去掉分隔线
        // Like the photo adapter, this is bound to currentLetterObj's goods list, which stays
        // empty until message 100 appends the loaded items.
        goodsBuyAdapter = new GoodsBuyAdapter(LetterDetailActivity.this, currentLetterObj.getGoodsList());
        goodsBuyListView.setAdapter(goodsBuyAdapter);

        //快递查询
        UnderLineTextView letterNoQuery = this.findViewById(R.id.letter_no_query);
        letterNoQuery.setOnClickListener(new UnderLineTextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query screen gets the tracking number as loaded; message 100 makes this link
                // visible only when that number is non-empty.
                Intent it = new Intent(LetterDetailActivity.this, QueryActivity.class);
                it.putExtra("expNo", currentLetterObj.getOrderExpNo());
                startActivity(it);
            }
        });

        // A missing extra yields 0, and that 0 is still sent to the server as the letterId.
        int letterId = this.getIntent().getIntExtra("letterId", 0);
        JSONObject dataObj = new JSONObject();
        dataObj.put("letterId", letterId);
        letterDetailRequest(dataObj);
    }

    /**
     * Each call starts a new thread that runs the task once.
     */
    private void letterDetailRequest(JSONObject dataObj)
    {
        LetterDetailTask letterDetailTask = new LetterDetailTask(this, dataObj);
        new Thread(letterDetailTask).start();
    }

    private void letterDelRequest(JSONObject dataObj)
    {
        LetterDelTask letterDelTask = new LetterDelTask(this, dataObj);
        new Thread(letterDelTask).start();
    }

    /**
     * Worker-thread half of the detail load: it posts the request, decodes and parses the reply,
     * fills currentLetterObj, and hands the photo and goods lists to the handler.
     */
    private class LetterDetailTask implements Runnable
    {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterDetailTask(Activity activity, JSONObject dataObj)
        {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try
            {
                // requestApiData takes the activity as context plus the request body.
                // body().string() consumes the OkHttp response body, so it can be read only once.
                Response response = ApiUtil.getInstance().requestApiData(this.mActivity, "user/letterDetail", this.dataObj);

                String decodeResponse = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject replyObj = JSONObject.parseObject(decodeResponse);

                // getInteger returns an Integer. If status is missing, unboxing it to int throws,
                // and the catch below reports the generic error text.
                int replyCode = replyObj.getInteger("status");
                String replyMessage = replyObj.getString("message");

                // Status 0 is the only success value; any other code shows the server's message.
                if(replyCode == 0)
                {
                    // This local shadows the task's dataObj field, so from here on dataObj means
                    // the reply's data object, not the request.
                    JSONObject dataObj = replyObj.getJSONObject("data");

                    // fastjson's getIntValue and getDoubleValue give 0 for an absent key, while
                    // getString gives null, which the handler's isNullOrEmpty checks treat as
                    // empty.
                    int letterId = dataObj.getIntValue("letterId");
                    String letterTitle = dataObj.getString("letterTitle");
                    String letterContent = dataObj.getString("letterContent");
                    String recipientAddress = dataObj.getString("recipientAddress");
                    String recipientName = dataObj.getString("recipientName");
                    String recipientPhone = dataObj.getString("recipientPhone");
                    String senderAddress = dataObj.getString("senderAddress");
                    String senderName = dataObj.getString("senderName");
                    String senderPhone = dataObj.getString("senderPhone");
                    String remark = dataObj.getString("remark");
                    int letterType = dataObj.getIntValue("letterType");
                    int postType = dataObj.getIntValue("postType");
                    double letterAmount = dataObj.getDoubleValue("letterAmount");
                    int orderStatus = dataObj.getIntValue("orderStatus");
                    String orderExpNo = dataObj.getString("orderExpNo");
                    String orderRemark = dataObj.getString("orderRemark");
                    // The order date is kept as an int and later formatted through
                    // DateUtil.formatDateLong.
                    int orderDate = dataObj.getIntValue("orderDate");

                    // These writes happen on the worker thread. Views read them only when message
                    // 100 is handled, and that message is queued after every field is set. Photos
                    // and goods are gathered in loaded and added to the adapters' lists by 100.
                    LetterObj loaded = new LetterObj();
                    LetterDetailActivity.this.currentLetterObj.setLetterId(letterId);
                    LetterDetailActivity.this.currentLetterObj.setLetterTitle(letterTitle);
                    LetterDetailActivity.this.currentLetterObj.setLetterContent(letterContent);
                    LetterDetailActivity.this.currentLetterObj.setRecipientAddress(recipientAddress);
                    LetterDetailActivity.this.currentLetterObj.setRecipientName(recipientName);
                    LetterDetailActivity.this.currentLetterObj.setRecipientPhone(recipientPhone);
                    LetterDetailActivity.this.currentLetterObj.setSenderAddress(senderAddress);
                    LetterDetailActivity.this.currentLetterObj.setSenderName(senderName);
                    LetterDetailActivity.this.currentLetterObj.setSenderPhone(senderPhone);
                    LetterDetailActivity.this.currentLetterObj.setRemark(remark);
                    LetterDetailActivity.this.currentLetterObj.setLetterType(letterType);
                    LetterDetailActivity.this.currentLetterObj.setPostType(postType);
                    LetterDetailActivity.this.currentLetterObj.setLetterAmount(letterAmount);
                    LetterDetailActivity.this.currentLetterObj.setOrderStatus(orderStatus);
                    LetterDetailActivity.this.currentLetterObj.setOrderExpNo(orderExpNo);
                    LetterDetailActivity.this.currentLetterObj.setOrderRemark(orderRemark);
                    LetterDetailActivity.this.currentLetterObj.setOrderDate(orderDate);

                    // An absent photoList comes back as null and is skipped. The holder's list
                    // then stays empty, and message 100 hides the photo section.
                    JSONArray photoList = dataObj.getJSONArray("photoList");

                    if(photoList != null)
                    {
                        for(int p=0;p<photoList.size();p++)
                        {
                            JSONObject photoObj = photoList.getJSONObject(p);
                            int letterPhotoId = photoObj.getIntValue("letterPhotoId");
                            int letterPhotoLetterId = photoObj.getIntValue("letterId");
                            String photoUrl = photoObj.getString("photoUrl");

                            LetterObj letterObj = new LetterObj();
                            letterObj.setLetterPhotoId(letterPhotoId);
                            letterObj.setLetterId(letterPhotoLetterId);
                            letterObj.setPhotoUrl(photoUrl);

                            // Each photo is kept as a LetterObj that carries only the photo id,
                            // letter id and URL.
                            loaded.getPhotoList().add(letterObj);
                        }
                    }

                    // An absent goodsList is skipped the same way, and message 100 then hides the
                    // goods list.
                    JSONArray goodsList = dataObj.getJSONArray("goodsList");

                    if(goodsList != null)
                    {
                        for(int g=0; g<goodsList.size(); g++)
                        {
                            JSONObject goodsObj = goodsList.getJSONObject(g);
                            int goodsId = goodsObj.getIntValue("goodsId");
                            int goodsLetterId = goodsObj.getIntValue("letterId");
                            int goodsNumber = goodsObj.getIntValue("goodsNumber");
                            String goodsName = goodsObj.getString("goodsName");
                            String goodsSub = goodsObj.getString("goodsSub");
                            String goodsAttr = goodsObj.getString("goodsAttr");
                            String goodsImage = goodsObj.getString("goodsImage");
                            double goodsPrice = goodsObj.getDoubleValue("goodsPrice");

                            // The number and price set here are what displayCalLetter multiplies
                            // for the goods subtotal.
                            GoodsObj goodsItem = new GoodsObj();
                            goodsItem.setGoodsId(goodsId);
                            goodsItem.setGoodsNumber(goodsNumber);
                            goodsItem.setGoodsName(goodsName);
                            goodsItem.setGoodsSub(goodsSub);
                            goodsItem.setGoodsAttr(goodsAttr);
                            goodsItem.setGoodsImage(goodsImage);
                            goodsItem.setGoodsPrice(goodsPrice);

                            loaded.getGoodsList().add(goodsItem);
                        }
                    }

                    // The holder travels as msg.obj, so its lists are appended on the main thread,
                    // where the adapters read them.
                    LetterDetailActivity.this.mHandler.obtainMessage(100, loaded).sendToTarget();
                }
                else
                {
                    // The server's message may be null here; sendErrorInfo then substitutes the
                    // generic text.
                    LetterDetailActivity.this.sendErrorInfo(replyMessage);
                }
            }
            catch (Exception e)
            {
                // Network, decode and parse failures, including a null body or an unparsable
                // reply, end here and show the generic error toast.
                e.printStackTrace();
                LetterDetailActivity.this.sendErrorInfo(null);
            }
        }
    }

    /**
     * Uses the same request, decode and status steps as the detail task, against the delete
     * endpoint. On success it sends only the empty message 200.
     */
    private class LetterDelTask implements Runnable
    {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterDelTask(Activity activity, JSONObject dataObj)
        {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try
            {
                Response response = ApiUtil.getInstance().requestApiData(this.mActivity, "letter/updateDelete", this.dataObj);

                String decodeResponse = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject replyObj = JSONObject.parseObject(decodeResponse);

                int replyCode = replyObj.getInteger("status");
                String replyMessage = replyObj.getString("message");

                if(replyCode == 0)
                {
                    LetterDetailActivity.this.mHandler.sendEmptyMessage(200);
                }
                else
                {
                    LetterDetailActivity.this.sendErrorInfo(replyMessage);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LetterDetailActivity.this.sendErrorInfo(null);
            }
        }
    }

    /**
     * Created with no Looper argument while the activity is being constructed on the main thread,
     * so handleMessage runs there and may touch views. Code 100 binds loaded data, 200 closes
     * after a delete and -100 shows an error toast; any other code matches no case.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while binding is printed and dropped, so a failing step leaves the
            // later views as the layout defined them.
            try {

                switch (msg.what) {
                    case 200:
                    {
                        // The caller receives RESULT_OK with needRefresh set to true, telling it
                        // the letter is gone.
                        Intent it=new Intent();
                        it.putExtra("needRefresh", true);
                        LetterDetailActivity.this.setResult(Activity.RESULT_OK,it);

                        LetterDetailActivity.this.finish();
                    }
                    break;
                    case -100: {
                        // The bundle holds a message string here because sendErrorInfo, the only
                        // sender of -100, fills it in both branches.
                        Bundle bd = msg.getData();
                        Toast.makeText(LetterDetailActivity.this, bd.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                    break;
                    case 100: {
                        // Message 100 comes only from LetterDetailTask, so msg.obj is always its
                        // holder LetterObj.
                        currentLetterObj.getPhotoList().addAll(((LetterObj) msg.obj).getPhotoList());
                        currentLetterObj.getGoodsList().addAll(((LetterObj) msg.obj).getGoodsList());
                        ConstraintLayout layout = findViewById(R.id.letter_layout_address);
                        TextView recipientAddress = findViewById(R.id.recipient_address);
                        TextView recipientName = findViewById(R.id.recipient_name);
                        TextView senderAddress = findViewById(R.id.sender_address);
                        TextView senderName = findViewById(R.id.sender_name_phone);
                        TextView letterDate = findViewById(R.id.letter_date);

                        TextView orderStatus = findViewById(R.id.letter_order_status);
                        TextView orderNo = findViewById(R.id.letter_post_no);
                        TextView letterPrice = findViewById(R.id.letter_price);
                        TextView postType = findViewById(R.id.letter_post_type);
                        ImageView postImage = findViewById(R.id.post_image);
                        UnderLineTextView letterNoQuery = findViewById(R.id.letter_no_query);
                        TextView letterOrderRemark = findViewById(R.id.letter_order_remark);

                        TextView tTextRemark = findViewById(R.id.t_text_remark);

                        recipientAddress.setText(currentLetterObj.getRecipientAddress());
                        // String concatenation turns a null name into the text null before the
                        // suffix is added.
                        recipientName.setText(currentLetterObj.getRecipientName() + "（收）");

                        senderAddress.setText(currentLetterObj.getSenderAddress());
                        // The phone is shown only together with a name. A name and phone give
                        // name（phone）, a name alone gives just the name, and a phone without a
                        // name leaves the line empty.
                        if(!StringUtil.isNullOrEmpty(currentLetterObj.getSenderName()) && !StringUtil.isNullOrEmpty(currentLetterObj.getSenderPhone()))
                        {
                            senderName.setText(currentLetterObj.getSenderName() + "（" + currentLetterObj.getSenderPhone() + "）");
                        }
                        else if(!StringUtil.isNullOrEmpty(currentLetterObj.getSenderName()))
                        {
                            senderName.setText(currentLetterObj.getSenderName());
                        }
                        else
                        {
                            senderName.setText("");
                        }

                        letterDate.setText(DateUtil.formatDateLong(currentLetterObj.getOrderDate()));

                        // Casting to int drops the fraction, so an amount of 12.9 shows as 12元
                        // here, while displayCalLetter prints the same double in full as 12.9元.
                        letterPrice.setText((int) currentLetterObj.getLetterAmount() + "元");
                        //0:待付款;1:已付款,待寄出;2:已寄出;
                        int letterStatus = currentLetterObj.getOrderStatus();
                        // Status 0 shows orange text with the pay button, 1 shows green and 2
                        // shows blue with the post image. Any other value leaves these views as
                        // the layout set them.
                        if(letterStatus == 0)
                        {
                            orderStatus.setText("待付款");
                            orderStatus.setTextColor(ContextCompat.getColor(LetterDetailActivity.this,R.color.orange));
                            layout.setBackgroundColor(ContextCompat.getColor(LetterDetailActivity.this, R.color.bg_orange));
                            postImage.setVisibility(View.INVISIBLE);

                            payButton.setVisibility(View.VISIBLE);
                        }
                        else if(letterStatus == 1)
                        {
                            orderStatus.setText("已付款,待寄出");
                            orderStatus.setTextColor(ContextCompat.getColor(LetterDetailActivity.this, R.color.yifukuan));
                            layout.setBackgroundColor(ContextCompat.getColor(LetterDetailActivity.this, R.color.bg_green));
                            postImage.setVisibility(View.INVISIBLE);
                        }
                        else if(letterStatus == 2)
                        {
                            orderStatus.setText("已寄出");
                            orderStatus.setTextColor(ContextCompat.getColor(LetterDetailActivity.this, R.color.blue));
                            layout.setBackgroundColor(ContextCompat.getColor(LetterDetailActivity.this, R.color.bg_blue));
                            postImage.setVisibility(View.VISIBLE);
                        }

                        //邮寄方式，0:平邮,1:挂号信,2:特快信(EMS);
                        int letterPostType = currentLetterObj.getPostType();
                        // Post type values outside 0 to 2 leave this text unchanged.
                        if(letterPostType == 0)
                        {
                            postType.setText("平邮");
                        }
                        else if(letterPostType == 1)
                        {
                            postType.setText("挂号信");
                        }
                        else if(letterPostType == 2)
                        {
                            postType.setText("特快信EMS");
                        }

                        // With no tracking number, the query link is INVISIBLE, so it keeps its
                        // space, and orderNo keeps its layout text.
                        if(!StringUtil.isNullOrEmpty(currentLetterObj.getOrderExpNo()))
                        {
                            orderNo.setText(currentLetterObj.getOrderExpNo());
                            letterNoQuery.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            letterNoQuery.setVisibility(View.INVISIBLE);
                        }

                        letterOrderRemark.setText(currentLetterObj.getOrderRemark());

                        ConstraintLayout letterContentLayout = findViewById(R.id.detail_letter_content);
                        TextView letterContent = findViewById(R.id.letter_content);

                        // An empty body sets GONE on both the section and its text, which removes
                        // them from the layout entirely.
                        if(!StringUtil.isNullOrEmpty(currentLetterObj.getLetterContent()))
                        {
                            letterContent.setText(currentLetterObj.getLetterContent());
                        }
                        else
                        {
                            letterContentLayout.setVisibility(View.GONE);
                            letterContent.setVisibility(View.GONE);
                        }

                        ConstraintLayout photoListLayout = findViewById(R.id.detail_letter_photo);

                        // This check runs after the append above, so the size reflects the loaded
                        // photos.
                        if(currentLetterObj.getPhotoList().size() > 0)
                        {
                            photoAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            photoListLayout.setVisibility(View.GONE);
                            photoRecyclerView.setVisibility(View.GONE);
                        }

                        // The list's height is set to the total height of all its rows, so every
                        // item is laid out at once instead of scrolling inside the list's own
                        // bounds.
                        if(currentLetterObj.getGoodsList().size() > 0)
                        {
                            goodsBuyAdapter.notifyDataSetChanged();

                            int totalHeight = 0;
                            int wSpec = View.MeasureSpec.makeMeasureSpec(goodsBuyListView.getWidth(), View.MeasureSpec.AT_MOST);

                            // getView with a null convertView builds a fresh row per item only to
                            // measure it; these rows are never attached.
                            for( int i = 0, len = goodsBuyAdapter.getCount(); i < len; i++) {

                                //listView.getDividerHeight()获取子项间分隔符占用的高度
                                //params.height最后得到整个ListView完整显示需要的高度
                                View listItem = goodsBuyAdapter.getView(i, null, goodsBuyListView);
                                // With an unspecified height each row takes its natural height,
                                // while the width is capped at the list's current width.
                                listItem.measure(wSpec, View.MeasureSpec.UNSPECIFIED);
                                totalHeight += listItem.getMeasuredHeight();
                            }

                            ViewGroup.LayoutParams params = goodsBuyListView.getLayoutParams();
                            // Adds one divider fewer than the row count, plus vertical padding.
                            // For example, three 80 px rows with divider height d and 8 px padding
                            // top and bottom give 240 + 2d + 16.
                            totalHeight = totalHeight + (goodsBuyListView.getDividerHeight() * (goodsBuyAdapter.getCount() - 1) +(goodsBuyListView.getPaddingTop()+goodsBuyListView.getPaddingBottom()));
                            params.height = totalHeight;
                            goodsBuyListView.setLayoutParams(params);
                            goodsBuyListView.requestLayout();
                        }
                        else
                        {
                            goodsBuyListView.setVisibility(View.GONE);
                        }

                        // An empty or null remark clears the field rather than leaving any layout
                        // text.
                        if(StringUtil.isNullOrEmpty(currentLetterObj.getRemark()))
                        {
                            tTextRemark.setText("");
                        }
                        else
                        {
                            tTextRemark.setText(currentLetterObj.getRemark());
                        }

                        // This runs last, after the lists have been appended, because the photo
                        // count and goods subtotal read them.
                        LetterDetailActivity.this.displayCalLetter();
                    }
                    break;
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Either worker task may call this, because the Message is queued on mHandler and the toast is
     * then shown on the main thread. A null msg, from the catch paths or a reply without a
     * message, becomes the generic unknown-error text.
     */
    private void sendErrorInfo(String msg)
    {
        Bundle bd = new Bundle();

        if(msg != null)
        {
            bd.putString("message", msg);
        }
        else
        {
            bd.putString("message", "系统未知错误！");
        }

        Message message = new Message();
        message.what = -100;
        message.setData(bd);

        this.mHandler.sendMessage(message);
    }

    /**
     * Fills the cost breakdown. The total is the server's letterAmount, not a sum of the lines
     * below, and the photo and post prices come from the application's init object, which must be
     * non-null by the time message 100 is handled.
     */
    private void displayCalLetter()
    {
        LetterApplication appState = (LetterApplication)this.getApplication();
        //合计
        TextView tTextHeji = this.findViewById(R.id.t_text_heji);
        //信件
        TextView tTextXinjian = this.findViewById(R.id.t_text_xinjian);
        //照片
        TextView tTextZhaopian = this.findViewById(R.id.t_text_zhaopian);
        //商品
        TextView tTextShangpin = this.findViewById(R.id.t_text_shangpin);
        //邮寄
        TextView tTextYouji = this.findViewById(R.id.t_text_youji);

        tTextHeji.setText("费用合计：" + currentLetterObj.getLetterAmount() + "元");

        // Letter type 0 shows 0元 and type 1 shows a fixed 2元; other types leave the text as it
        // was.
        if(currentLetterObj.getLetterType() == 0) {
            tTextXinjian.setText("信件：0元");
        } else if(currentLetterObj.getLetterType() == 1) {
            tTextXinjian.setText("信件：2元");
        }

        if(currentLetterObj.getPhotoList().size() == 0) {
            tTextZhaopian.setText("照片：0元");
        } else {
            // Photo cost is the count times the configured photo price; for example, 3 photos at a
            // price of 2 give a cost of 6, followed by 3张.
            tTextZhaopian.setText("照片：" + currentLetterObj.getPhotoList().size() * appState.getInitObj().getPhotoPrice() + "元，" + currentLetterObj.getPhotoList().size() + "张");
        }

        if(currentLetterObj.getGoodsList().size() == 0) {
            tTextShangpin.setText("商品：0元");
        } else {

            double goodsPrice = 0;
            String goodsAttrs = "";

            // Sums number times price per item: 2 × 9.5 plus 1 × 3.0 gives 22.0, printed with the
            // .0 because goodsPrice is a double. Each item appends its name, attribute and count
            // followed by a space, so the detail ends with a space before the closing bracket.
            for(GoodsObj item : currentLetterObj.getGoodsList()) {
                goodsPrice = goodsPrice + (item.getGoodsNumber() * item.getGoodsPrice());
                goodsAttrs = goodsAttrs + item.getGoodsName() + "，规格：" + item.getGoodsAttr() + "，数量：x" + item.getGoodsNumber() + " ";
            }

            tTextShangpin.setText("商品：" + goodsPrice + "元，（" + goodsAttrs + "）");
        }

        // Post types use the init object's prices one position up: type 0 uses getPostType1, 1
        // uses getPostType2 and 2 uses getPostType3. Other values leave the line unchanged.
        if(currentLetterObj.getPostType() == 0) {
            tTextYouji.setText("平邮：" + appState.getInitObj().getPostType1() + "元");
        } else if(currentLetterObj.getPostType() == 1) {
            tTextYouji.setText("挂号信：" + appState.getInitObj().getPostType2() + "元");
        } else if(currentLetterObj.getPostType() == 2) {
            tTextYouji.setText("特快信EMS：" + appState.getInitObj().getPostType3() + "元");
        }
    }

}
