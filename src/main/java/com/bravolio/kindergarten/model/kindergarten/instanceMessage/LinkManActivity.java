/*
 * Lists the current student's contacts and lets the user open a chat with any of them, view their
 * avatar, or dial their number. initViews binds the views, and initData then posts the student id
 * to the friends endpoint. A successful reply is parsed with Gson into the contacts field, and a
 * FINSH message is sent to mHandler, which attaches the adapter the first time and refreshes it
 * after that. The adapter, its click listeners and onItemClick all index the shared contacts field
 * by row position. Pressing back sets CONTACT_OK as the result before finishing.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ObserveBigPicActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProLinkmenList;
import com.bravolio.kindergarten.util.adapter.CommonBaseAdapter;
import com.bravolio.kindergarten.util.adapter.ViewHolder;
import com.bravolio.kindergarten.util.bean.User;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LinkManActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "LinkManActivity";
    /**
     * Message code sent to mHandler once contact data is ready.
     */
    private static final int FINSH = 1;
    /**
     * Result code handed to the caller when the user leaves through the back control.
     */
    private static final int CONTACT_OK = 3;
    /**
     * Filled only by showLinkmanList with the chat server's contact names; the rows on screen are
     * bound from contacts.
     */
    private List<String> usernames;
    private ListView listView;
    private CommonBaseAdapter mLinkManAdapter;
    private LinearLayout linear_group;
    /**
     * Replaced as a whole by each successful friends reply. It stays null until the first one, and
     * until then the list has no adapter and so no rows to tap.
     */
    List<ProLinkmenList.DataBean> contacts;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views even when the message was sent from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The first message builds and attaches the adapter, and
                // later ones only refresh it.
                case FINSH:
                    if (mLinkManAdapter == null) {
                        // The adapter is handed the list current at this moment. convert reads the
                        // contacts field directly on every bind.
                        mLinkManAdapter = new CommonBaseAdapter<ProLinkmenList.DataBean>(LinkManActivity.this, contacts, R.layout.link_list_item) {
                            @Override
                            public void convert(ViewHolder holder, final int position) {
                                // Each row binds the name, avatar and phone number of the contacts
                                // entry at its position.
                                holder.setText(R.id.tv_name, contacts.get(position).getName());
                                // The logo value is appended to a fixed image base path, and a
                                // failed load shows the default avatar instead.
                                Glide.with(LinkManActivity.this)
                                        .load("https://img.app-server.example/images/" + contacts.get(position).getLogo())
                                        .error(R.drawable.ease_default_avatar)
                                        .into((ImageView) holder.getView(R.id.iv_pic));
                                holder.setText(R.id.tv_telephone_number, contacts.get(position).getTel());
                                // Tapping the avatar opens ObserveBigPicActivity with the same
                                // full image URL under the "big_img_url" extra.
                                holder.setOnclickListener(R.id.iv_pic, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(LinkManActivity.this, ObserveBigPicActivity.class);
                                        intent.putExtra("big_img_url", "https://img.app-server.example/images/" + contacts.get(position).getLogo());
                                        startActivity(intent);
                                    }
                                });
                                // Tapping the phone number only opens a confirmation dialog, so
                                // dialing needs a second tap on its ok button.
                                holder.setOnclickListener(R.id.tv_telephone_number, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog dialog = new Dialog(LinkManActivity.this, R.style.dialog);
                                        View contentView = LayoutInflater.from(LinkManActivity.this).inflate(R.layout.dialog_exit, null);
                                        dialog.setContentView(contentView);
                                        // Touching outside the dialog or pressing cancel closes it
                                        // without dialing.
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                        // The exit-dialog layout is reused here; only its message
                                        // text is replaced with the dial question.
                                        TextView ok = (TextView) contentView.findViewById(R.id.button_ok);
                                        TextView text = (TextView) contentView.findViewById(R.id.textView_dialoag);
                                        text.setText("您确定要拨打电话么?");
                                        TextView cacel = (TextView) contentView.findViewById(R.id.button_cacel);
                                        ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 用intent启动拨打电话
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in, and the user still presses call, so no
                                                // call permission is needed.
                                                intent.setData(Uri.parse("tel:" + contacts.get(position).getTel()));
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                        cacel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });

                            }
                        };
                        // Because the adapter is attached here rather than in initViews, the list
                        // stays empty until the first successful reply.
                        listView.setAdapter(mLinkManAdapter);
                    } else {
                        mLinkManAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int attachLayoutRes() {
        return R.layout.linkmen_list_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Order matters: initView must find listView and linear_group before initListener
        // registers on them and before a reply can reach the handler.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            // Back sets CONTACT_OK as the activity result, then finishes.
            case R.id.tv_back:
                setResult(CONTACT_OK);
                finish();
                break;
            case R.id.linear_group:
                // The group row opens GroupActivity on top, leaving this list beneath it.
                startActivity(new Intent(LinkManActivity.this, GroupActivity.class));
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    public void initView() {
        listView = (ListView) findViewById(R.id.lv_linkman);
        linear_group = (LinearLayout) findViewById(R.id.linear_group);

    }

    public void initData() {
        setTitle(getString(R.string.linkmanActivity), 0);
        Log.i(TAG, "initData:  User.getInstance().getStudentId()" + User.getStudentId(this));
        showLinkmenList();
    }

    /**
     * Fetches contact names from the chat server's contact manager. The call blocks on the
     * network, hence the separate thread, and it then sends FINSH to the handler. On
     * HyphenateException only the stack trace is printed.
     */
    private void showLinkmanList() {
        new Thread() {

            public void run() {
                try {
                    usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();

                    Log.i(TAG, "initData: size" + usernames.size());
                    mHandler.sendEmptyMessage(FINSH);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Posts the current student id to the friends endpoint. On a zero code it stores the returned
     * list and signals mHandler; any failure shows the same failure toast.
     */
    private void showLinkmenList() {
        String url;
        // User.isTest picks the test host on port 8085 over plain HTTP instead of the HTTPS
        // production host; the path is the same for both.
        if (User.isTest) {
            url = "http://www.app-server.example:8085/bzb//parent/friends";
        } else {
            url = "https://www.app-server.example/bzb//parent/friends";
        }
        // Base parameters come from BaseProtocol for this URL, and studentid is the only field
        // added here.
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("studentid", User.getStudentId(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, which the null check covers. A non-zero
                // code leaves the current list and adapter untouched, and says so.
                ProLinkmenList proLinkmenList = new Gson().fromJson(result,ProLinkmenList.class);
                if(proLinkmenList!=null && proLinkmenList.getCode() == 0){
                    contacts = proLinkmenList.getData();
                    mHandler.sendEmptyMessage(FINSH);
                } else {
                    Toast.makeText(LinkManActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error shows the same message as a bad reply code, and
                // contacts keeps its previous value.
                Toast.makeText(LinkManActivity.this, "获取联系人失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    public void initListener() {
        linear_group.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The contact's phone number serves as the chat user id passed to ChatActivity, with the
        // display name passed as userName.
        startActivity(new Intent(LinkManActivity.this, ChatActivity.class).putExtra("userId", contacts.get(position).getTel()).putExtra("userName", contacts.get(position).getName()));
    }


    /**
     * bitmap转为PNG字节数组
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // Encodes the bitmap as PNG into memory and returns the bytes; PNG is lossless, so the
        // quality value 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
