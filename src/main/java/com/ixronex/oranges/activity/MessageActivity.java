/*
 * Shows the signed-in user's message list, lets the user tick rows and delete them by type, and
 * opens a per-type screen when a row is tapped. Requests go out through mHttpModeBase.xPost with a
 * request code, and each reply comes back into handleMessage under the same code: 257 loads the
 * list, 258 confirms a delete, and 256 dismisses the progress HUD and shows a text. Each list
 * reply replaces mList and builds a new adapter, so rows are redrawn from isEdit and the bean
 * data. The right-hand button toggles isEdit, and leaving edit mode sends the ticked types to
 * delet. Every toggle reloads the list under code 257.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.MessageBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManagers;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息模块
 */
public class MessageActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;  //消息列表控件
    
    @BindView(R.id.txt_right)
    TextView mRight; //"编辑/删除"文字按钮
    
    @BindView(R.id.txt_title)
    TextView txt_title; //消息列表头部 "消息"标题
    
    @BindView(R.id.ll_no_message)
    LinearLayout mLlMessage; //无消息界面
    
    /**
     * Starts empty so that onClick's size check works before the first reply arrives.
     * handleMessage replaces this reference with the parsed list and checks that result for null.
     */
    List<MessageBean> mList = new ArrayList<>(); //消息实体对象列表
    
    private LinearLayoutManager mLayoutManager; //recyclerView管理对象

    BaseRecyclerAdapter adapter; //recyclerView 对应的适配器对象
    
    /**
     * True while rows show checkboxes. onClick flips it, and convert reads it each time a row is
     * bound, so a change appears only once the list is rebuilt by the reload.
     */
    boolean isEdit = false;
    
    /**
     * Holds one type string for each ticked row. Duplicates occur when several ticked rows share a
     * type, and unticking removes only the first equal entry.
     */
    List<String> mTypeList = new ArrayList<>(); //存储消息type类型消息，删除时候会使用到
    
    /**
     * Sent with the per-type list request in initClick.
     */
    int page = 1; //页数
    int pagesize = 6; //页数大小
    
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initView() {
        //初始化除消息界面以外，界面元素的状态
        mRight.setVisibility(View.GONE);
        txt_title.setText("消息");
        // setHasFixedSize(false) tells RecyclerView that its size may change with the adapter's
        // contents, and nested scrolling is turned off for this list.
        mLayoutManager = new FullyLinearLayoutManagers(mContext, FullyLinearLayoutManagers.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        // Request code 257 routes the reply to the list branch of handleMessage. The user id and
        // token are read from LoginUtil on every call.
        mHttpModeBase.xPost(257, UrlUtils.my_news(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")),true);
    }

    /**
     * 给消息列表recyclerView设置数据，将消息实体对象的列表，设置给适配器
     */
    private void setAdapter() {
        // A new adapter is built over the current mList on every list reply, so the previous
        // adapter and its checkbox states are discarded rather than updated.
        adapter = new BaseRecyclerAdapter<MessageBean>(mContext, mList, R.layout.message_recycler_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, MessageBean item, final int position, boolean isScrolling) {
                /**
                 * 消息实体对象中 type消息类型为5则显示"您已有新消息..." 和 "消息已读..."
                 * 否则 在holder控件中显示消息实体中的消息文字content
                 */
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.iv_choose);
                // Rows of type "5" show a fixed text chosen by count instead of the content. A
                // count of 3 gives the new-messages text, and a count of 0 gives the read text.
                if(item.getType().equals("5")){
                    if(mList.get(position).getCount() > 0){
                        holder.setText(R.id.message_item_content,"您已有新消息...");
                    }else{
                        holder.setText(R.id.message_item_content,"消息已读...");
                    }
                }
                else{
                    holder.setText(R.id.message_item_content,item.getContent());
                }
                
                /**
                 * 消息实体对象中的消息count为零，控件item_notread（消息未读数量，小红红点）隐藏
                 * 否则显示
                 */
                if(mList.get(position).getCount() > 0)
                    holder.setVisible(R.id.message_item_notread,true);
                else
                    holder.setVisible(R.id.message_item_notread,false);
                /**
                 * 当处于编辑状态（isEdit= true），checkbox 可显示
                 * 否则不显示，isEdit在onClick()方法中切换
                 */
                if(isEdit) {
                    holder.setVisible(R.id.iv_choose, true);
                } else {
                    holder.setVisible(R.id.iv_choose, false);
                }
                
                /**
                 * 处理，加载网络图片
                 * 控件item_image显示消息实体对象中的图片
                 * 控件item_t_name（消息列表用户名称）显示消息实体对象中用户名称
                 * 控件item_time（消息列表用户发布的消息时间）显示消息实体对象中消息发布的时间
                 */
                ImageView imageView = (ImageView) holder.getView(R.id.message_item_image);
                // The avatar, sender name and creation time come straight from the bean, with the
                // image loaded through UIUtil.loadIcon.
                UIUtil.loadIcon(MessageActivity.this, item.getImg(), imageView);
                TextView name = (TextView) holder.getView(R.id.message_item_name);
                name.setText(item.getT_name());
                holder.setText(R.id.message_item_time,item.getCreate_time());
                
                /**
                 * checkbox 改变状态事件是否为选中状态
                 * 是：mTypeList集合中加入当前消息项对应的消息类型数据，
                 * 否：mTypeList集合中remove当前消息项对应的消息类型数据
                 */
                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // position is captured when the row is bound. If the row at position 2 has
                        // type "3", ticking it adds "3" to mTypeList and unticking it removes one
                        // "3".
                        if(isChecked){
                            mTypeList.add(mList.get(position).getType());
                        }else {
                            mTypeList.remove(mList.get(position).getType());
                        }
                    }
                });
            }
        };
        // The click listener is attached after the adapter is set, and it is replaced each time
        // setAdapter runs.
        recyclerView.setAdapter(adapter);
        
        /**
         * 上述绘制完消息列表，处理消息列表点击事件
         */
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The type is read from mList by adapter position. The red dot is hidden on the
                // tapped view only, and the bean's count is not changed, so a later rebuild shows
                // the dot again if the reloaded data still has a count above zero.
                String type = mList.get(position).getType();
                View mView = view.findViewById(R.id.message_item_notread);
                mView.setVisibility(View.GONE); //小红圈消失
                /**
                 * 消息类型为1、2，则跳转官方公告界面OfficAnnounActvity，并传递参数
                 * 类型为5，则标记为已读并请求该类型的消息列表
                 * 其他类型跳转NotifyMessageActivity，并传递参数
                 */
                if(type.equals("1") || type.equals("2")){
                    // Types "1" and "2" open OfficAnnounActvity, and every other type except "5"
                    // opens NotifyMessageActivity. Both screens receive the row's type and sender
                    // name as the extras "type" and "name".
                    Intent intent = new Intent(MessageActivity.this, OfficAnnounActvity.class);
                    intent.putExtra("type",mList.get(position).getType());
                    intent.putExtra("name", mList.get(position).getT_name());
                    startActivity(intent);
                }
                else{
                    if(type.equals("5")){
                        HashMap<String, String> map = new HashMap<>();
                        TextView tv = (TextView) view.findViewById(R.id.message_item_content);
                        tv.setText("消息已读...");
                        // Type "5" stays on this screen: the row text is switched to the read text
                        // locally, and initClick requests that type's list.
                        initClick(type); //请求该类型的消息列表
                    }
                    else{
                        Intent intent = new Intent(MessageActivity.this, NotifyMessageActivity.class);
                        intent.putExtra("type",mList.get(position).getType());
                        intent.putExtra("name",mList.get(position).getT_name());
                        startActivity(intent);
                    }
                }
            }
        });
    }
    private void initClick(String type) {
        // Posts under request code 259 with the message type and the current page.
        mHttpModeBase.xPost(259, UrlUtils.my_news_list(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type,page),true);
    }
    
    //删除消息条目操作，处理多条则删掉最后一个逗号方法，网络请求删除指定对应消息条目
    public void delet(String s) {

        // Expects a comma-separated list of types, and a single trailing comma is cut, so "1,3,"
        // becomes "1,3" before it is sent under code 258.
        if(s.endsWith(","))      
            s = s.substring(0, s.length() - 1);
        mHttpModeBase.xPost(258, UrlUtils.my_news_del(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),s),true);
    }

    /**
     * 具体消息处理方法
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.what is the request code the reply belongs to, and msg.obj holds the reply text. The
        // method returns false in every case.
        switch (msg.what) {
            case 256:
                // Code 256 carries a plain text in msg.obj, which is shown as a toast after the
                // HUD is dismissed.
                SimpleHUD.dismiss();
                String Data = (String) msg.obj;
                ToastUtil.show(mContext,Data);
                break;
            case 257: //消息列表
                /**
                 * 处理返回json数据，将list内数据解析给mList（消息实体对象列表）
                 * 该返回消息列表有数据，调用setAdapter()方法绘制消息列表界面
                 * 没有数据则消息界面列表界面隐藏，显示无消息界面
                 * 按编辑状态（isEdit）设置右上角按钮文字
                 */
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // A status of 1 means success. Any other status shows the server's message
                    // text instead.
                    if(jsonObject.optInt("status") == 1){
                        JSONObject result = jsonObject.optJSONObject("result");
                        if(result.has("list")){
                            // When list is a Boolean, nothing here runs, so the previous list and
                            // button label stay as they were. Any other value is parsed into
                            // MessageBean objects.
                            if(!(result.opt("list") instanceof Boolean)) {
                                mList  = FastJsonTools.getPersons(result.optString("list"), MessageBean.class);
                                if(mList != null){
                                    setAdapter();
                                    // A null or empty list hides the recycler and shows the
                                    // no-message layout. A non-empty list only makes the right
                                    // button visible and leaves the recycler's visibility as it
                                    // was.
                                    if(mList.size()<1){
                                        recyclerView.setVisibility(View.GONE);
                                        mLlMessage.setVisibility(View.VISIBLE);
                                    }else{
                                        mRight.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    recyclerView.setVisibility(View.GONE);
                                    mLlMessage.setVisibility(View.VISIBLE);
                                }
                                
                                // The button label follows isEdit: it reads edit while browsing
                                // and delete while checkboxes are shown.
                                if(!isEdit)
                                    mRight.setText("编辑");
                                else
                                    mRight.setText("删除");
                            }
                        }
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 258: //删除消息
                /**
                 * 处理返回json数据,删除消息后，重新获取数据，修改消息列表界面
                 */
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if(jsonObject.optInt("status") == 1){
                       // A successful delete reloads the list through initData, and that reply
                       // arrives under code 257.
                       initData();
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * 消息界面事件处理
     * 
     * 左上角返回键，返回上一个界面
     * 
     * “编辑”vs“删除”文字按钮，判断消息列表长度，是否还有消息
     * 有则，负责点击不同，编辑状态vs删除操作 ，isEdit切换，网络请求，获取消息数据，渲染界面，界面更新
     * 否则就是消息列表已清空，没必要删除了
     * @param view 传过来的控件
     */
    @Override
    @OnClick({R.id.iv_left,R.id.txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right: //编辑删除控键视图交互
                // With an empty list nothing is toggled and a toast is shown instead.
                if(mList.size() > 0){
                    if(isEdit){ //点击后为false已进行删除，删除数据，更新消息列表界面
                        isEdit = false;
                        // A delete is sent only if something is ticked. For ["1","3"] the builder
                        // produces "1,3,", which delet trims. mTypeList is then cleared so the
                        // next edit session starts with no selections.
                        if(mTypeList.size() > 0){
                            StringBuilder builder = new StringBuilder();
                            for(String type : mTypeList){
                                builder.append(type + ",");
                            }
                            delet(builder.toString());
                            mTypeList.clear();
                        }
                    }else{ //点击后准备为编辑状态
                        isEdit = true;
                    }
                    // The list is reloaded in both directions so that every row is rebuilt with
                    // the new isEdit and the label is updated. This reload is posted right after
                    // any delete request, without waiting for its reply.
                    mHttpModeBase.xPost(257, UrlUtils.my_news(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")),true);//刷新消息列表布局状态
                }else{
                    ToastUtil.show(MessageActivity.this,"已经没有什么可删的了");
                }
                break;
        }
    }
}
