/*
 * Shows a child's growth timeline: a RecyclerView of growth posts whose header holds the avatar,
 * birth date, height, weight and a horizontal row of family accounts. Dagger injects the two
 * adapters and the presenter. updateViews asks the presenter for the account list and the first
 * timeline page, and the presenter answers through the IGrowFramentView callbacks below. Button
 * clicks in the timeline rows come back here and go on to the presenter for likes, deletes and
 * comments. A comment bar opens for one post, follows the soft keyboard and sends with the stored
 * post id, while an RxBus subscription refreshes parts of the screen on events.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerGrowFragmentComponent;
import com.bravolio.kindergarten.injector.modules.GrowFragmentModule;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.adapter.AddAcountItemsAdapter;
import com.bravolio.kindergarten.module.adapter.BabyGrowItemsAdapter;
import com.bravolio.kindergarten.module.adapter.CommentAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.growfragment.growlist.OnRecyclerViewButtonOnClickListener;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;
import com.bravolio.kindergarten.module.growfragment.wheight.ShowHWeightAcitivity;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.util.bean.StudentInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.SoftKeyBoardListener;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class GrowFragment extends BaseFragment<IGrowFragmentPresenter> implements
        IGrowFramentView, OnRecyclerViewItemClickListener, OnRecyclerViewButtonOnClickListener {

    private static final String TAG = "GrowFragment";
    @BindView(R.id.rv_baby_grow)
    RecyclerView mRvBabyGrow;
    @BindView(R.id.edt_comment)
    EditText edt_comment;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @Inject
    AddAcountItemsAdapter mAddAcountItemsAdapter;
    @Inject
    BabyGrowItemsAdapter mBabyGrowItemsAdapter;

    private ImageView mImageView;
    private RecyclerView mRvAddAcount;
    private ImageView mIvMyLogo;
    private TextView mTvAddHeight, mTvAddWeight;
    private TextView mTvBrithday;
    /**
     * Post id of the comment being written; set in sendDiscuss and sent when btn_send is pressed.
     */
    private int mGid;
    /**
     * Comment list of that same post; discusSuccess appends to it, so it stays null until a
     * comment button has been pressed.
     */
    private CommentAdapter commentAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_grow;
    }

    @Override
    protected void initInjector() {
        // The phone, student id and user id are read once here and passed to the module, so later
        // changes to the stored user do not reach the presenter built from them.
        DaggerGrowFragmentComponent.builder().applicationComponent(getAppComponent())
                .growFragmentModule(new GrowFragmentModule(this,
                        User.getPhone(mContext),
                        User.getStudentId(mContext),
                        User.getUserId(mContext))).build().inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(0, StudentInfo.get().getName() + "的成长", 0);

        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the view becomes the timeline adapter's header.
        LinearLayout headerView = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.baby_grow_header, null);
        initHeadView(headerView);

        // Must come after initHeadView, which assigns mRvAddAcount. A guardian flag of "0" hides
        // the family account row; any other value, including null, shows it.
        if ("0".equals(User.getGuardianflag(mContext))) {
            mRvAddAcount.setVisibility(View.GONE);
        } else {
            mRvAddAcount.setVisibility(View.VISIBLE);
        }
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvBabyGrow, false, mBabyGrowItemsAdapter);

        // The presenter keeps this subscription and drops it in onDestroy through unregisterRxBus.
        mPresenter.registerRxBus(CommonEvent.class, new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent commonEvent) {
                // Bus events are handled by type. FAMILY_OPERATE and DELETE_FAMILY_OPERATE both
                // reload the account list. Types not listed are ignored.
                switch (commonEvent.eventType) {
                    case CommonEvent.BABY_GROW:
                        // Reloads the first page from the current time, which replaces the list
                        // through loadGrowListData.
                        mPresenter.getGrowListData();
                        break;
                    case CommonEvent.BABY_LOGO:
                        // Same image path prefix and fallback drawable as initHeadView, so the
                        // avatar looks the same after a change event as on first load.
                        Glide.with(mContext)
                                .load("https://img.growapp.example/images/" + StudentInfo.get().getLogo())
                                .error(R.drawable.default_head)
                                .into(mIvMyLogo);
                        break;
                    case CommonEvent.BABY_HEIGHT:
                        // Re-reads the stored height; a null value shows the add prompt instead of
                        // a number.
                        mTvAddHeight.setText(User.getHeight(mContext) != null ? "身高:" + User.getHeight(mContext) + "cm" : "添加身高");
                        break;
                    case CommonEvent.BABY_WEIGHT:
                        mTvAddWeight.setText(User.getWeight(mContext) != null ? "体重:" + User.getWeight(mContext) + "kg" : "添加体重");
                        break;
                    case CommonEvent.FAMILY_OPERATE:
                        mPresenter.getData(true);
                        break;
                    case CommonEvent.DELETE_FAMILY_OPERATE:
                        mPresenter.getData(true);
                        break;
                    default:
                }
            }
        });
    }

    private void initHeadView(LinearLayout headerView) {
        mImageView = ((ImageView) headerView.findViewById(R.id.iv_recoder_grow));
        mRvAddAcount = (RecyclerView) headerView.findViewById(R.id.rv_add_account);
        mIvMyLogo = (ImageView) headerView.findViewById(R.id.iv_my_logo);
        mTvAddHeight = (TextView) headerView.findViewById(R.id.tv_add_height);
        mTvAddWeight = (TextView) headerView.findViewById(R.id.tv_add_weight);
        mTvBrithday = (TextView) headerView.findViewById(R.id.tv_date);

        // The header is added before initViews attaches the adapter to mRvBabyGrow, so it appears
        // as the first row.
        mBabyGrowItemsAdapter.addHeaderView(headerView);

        // These three views have their ids handled by the switch in WidgetClickOther.
        mTvAddHeight.setOnClickListener(this);
        mTvAddWeight.setOnClickListener(this);
        mImageView.setOnClickListener(this);

        // The account row is a horizontal list inside the header, using its own adapter.
        RecyclerViewHelper.initRecyclerViewH(mContext, mRvAddAcount, mAddAcountItemsAdapter);
        mTvBrithday.setText(DateUtil.getBirthDateMYD());
        mTvAddHeight.setText(User.getHeight(mContext) != null ? "身高:" + User.getHeight(mContext) + "cm" : "添加身高");
        mTvAddWeight.setText(User.getWeight(mContext) != null ? "体重:" + User.getWeight(mContext) + "kg" : "添加体重");
        Glide.with(this)
                .load("https://img.growapp.example/images/" + StudentInfo.get().getLogo())
                .error(R.drawable.default_head)
                .into(mIvMyLogo);
    }

    @Override
    protected void initListener() {
        // Account tiles report to onItemClick; like, delete and comment buttons in timeline rows
        // report to the OnRecyclerViewButtonOnClickListener methods below.
        mAddAcountItemsAdapter.setOnItemClickListener(this);
        mBabyGrowItemsAdapter.setOnButtonOnClickListener(this);

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom margin is set to the keyboard height so the comment bar sits just
                // above it; a 600 px keyboard gives a 600 px bottom margin. Hiding the keyboard
                // hides the bar without resetting the margin, and the next show sets it again.
                setMargins(relative_comment,0,0,0,height);
            }

            @Override
            public void keyBoardHide(int height) {
                relative_comment.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        //      刷新数据
        mPresenter.getData(isRefresh);
        // Two independent requests; isRefresh only changes how the account request reports a
        // failure.
        mPresenter.getGrowListData();
    }

    @Override
    @OnClick(R.id.btn_send)
    protected void WidgetClickOther(View v) {
        // The extra "current_item" picks the page the height/weight screen opens on: 0 from the
        // height label, 1 from the weight label.
        switch (v.getId()) {
            case R.id.tv_add_height:
                Intent intent2 = new Intent(mContext, ShowHWeightAcitivity.class);
                intent2.putExtra("current_item", 0);
                startActivity(intent2);
                break;
            case R.id.tv_add_weight:
                Intent intent3 = new Intent(mContext, ShowHWeightAcitivity.class);
                intent3.putExtra("current_item", 1);
                startActivity(intent3);
                break;
            case R.id.iv_recoder_grow:
                Intent intent4 = new Intent(mContext, RecoderGrowAcitivity.class);
                startActivity(intent4);
                break;
            case R.id.btn_send:
                //关闭键盘
                hideSoftKeyBoard();
                // The keyboard is closed and the bar hidden even for blank text, so an empty send
                // dismisses the input and only shows a toast.
                relative_comment.setVisibility(View.GONE);
                if (edt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("评论内容不能为空");
                    return;
                }else{
                    //发送评论数据
                    mPresenter.sendDiscuss(0,edt_comment.getText().toString().trim(),User.getUserId(mContext),mGid);
                    // Cleared at once, before the server replies; discusSuccess rebuilds the
                    // comment from the text handed to the presenter, not from this field.
                    edt_comment.setText("");
                }

                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadData(List<ProAccountInfo.RelistEntity> relist) {
        // An extra entry with only its relative label set is appended after the real accounts and
        // acts as the invite tile; onItemClick treats the last position as that tile.
        ProAccountInfo.RelistEntity relistEntity = new ProAccountInfo.RelistEntity();
        mAddAcountItemsAdapter.updateItems(relist);
        relistEntity.setRelative("邀请家人");
        mAddAcountItemsAdapter.addLastItem(relistEntity);
    }

    @Override
    public void loadGrowListData(List<ProBabyGrowList.DataBean> datebeen) {
        // The presenter calls this only with a non-empty page, so datebeen is never null here.
        Log.i(TAG, "loadGrowListData: datebeen" + datebeen.size());
        Log.i(TAG, "loadGrowListData: datebeen = " + datebeen);
        mBabyGrowItemsAdapter.updateItems(datebeen);
    }

    @Override
    public void loadMoreGrowListData(List<ProBabyGrowList.DataBean> datebeen) {
        // The adapter's load-more state is ended before the new page is appended.
        mBabyGrowItemsAdapter.loadComplete();
        mBabyGrowItemsAdapter.addItems(datebeen);
    }

    @Override
    public void clickGoodSuccess() {
        // The presenter changes the DataBean and its like list in place, so a full refresh redraws
        // the icons and counts.
        mBabyGrowItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void discusSuccess(String ctext, int rid) {
        // The comment is built locally with the server-given rid, so deleteDiscuss can remove it
        // later without a reload. The name falls back to a fixed label when no user name is
        // stored.
        ProBabyGrowList.DataBean.rewBean rewBen = new ProBabyGrowList.DataBean.rewBean();
        rewBen.setCtext(ctext);
        rewBen.setRid(rid);
        rewBen.setUname((User.getUsername(mContext)!=null)? ((User.getUsername(mContext))):"我");
        commentAdapter.addLastItem(rewBen);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadNoData() {
        mBabyGrowItemsAdapter.noMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_account:
                // Only the last position opens the invite screen: with 3 accounts plus the
                // appended tile, itemCount is 4 and only position 3 passes 3 + 1 == 4.
                if (mAddAcountItemsAdapter.getItemCount() == position + 1) {
                    Intent intent = new Intent(mContext, InviteFamilyActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showClickGoodCancle(int gid, ProBabyGrowList.DataBean item, ImageView ivAgree, int num) {
        mPresenter.cancleClickGood(gid, item, ivAgree, num, User.getUserId(mContext));
    }

    @Override
    public void showClickGood(int gid, ProBabyGrowList.DataBean item, ImageView ivAgree, int num) {
        mPresenter.clickGood(gid, item, ivAgree, num, User.getUserId(mContext), mContext);
    }

    @Override
    public void deleteGrow(int position, int gid, ProBabyGrowList.DataBean item) {
        // The row leaves the adapter before the request is sent; the server reply only shows a
        // toast.
        mBabyGrowItemsAdapter.removeItem(item);
        mPresenter.deleteGrow(gid);
    }

    @Override
    public void sendDiscuss(int position, int gid, RecyclerView rv_comment, CommentAdapter commentAdapter) {
        // Only gid and the adapter are kept for btn_send; position and rv_comment are not used.
        relative_comment.setVisibility(View.VISIBLE);
        showSoftKeyBoard();
        mGid=gid;
        this.commentAdapter=commentAdapter;
    }

    /**
     * 弹出软键盘
     */
    private void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            edt_comment.requestFocus();
            imm.showSoftInput(edt_comment, 0);
        }
    }

    /**
     * 关闭软键盘
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edt_comment.getWindowToken(), 0);
        }
    }

    @Override
    public void deleteDiscuss(int rid) {
        Log.i(TAG, "deleteDiscuss: rid = "+rid);
        mPresenter.deleteDiscuss(rid);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription made in initViews.
        mPresenter.unregisterRxBus();
    }
    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
