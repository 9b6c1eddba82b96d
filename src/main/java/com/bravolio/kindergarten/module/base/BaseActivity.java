/*
 * Gives MVP activities a fixed start-up sequence and shared title-bar, loading and refresh
 * handling. onCreate() inflates the layout, binds the optional views, colours the status bar and
 * registers the activity in ActivityStackUtil. It then wires the title bar and pull-to-refresh and
 * calls initInjector(), initViews() and updateViews(false) in that order. Clicks on the back and
 * right buttons, and on any other view using this as its listener, go through onClick() into
 * WidgetClickOther() or WidgetClickAdd(). The IBaseView methods drive EmptyLayout and
 * SwipeRefreshLayout when the layout has them and do nothing otherwise.
 */
package com.bravolio.kindergarten.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.ApplicationComponent;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.util.tool.ActivityStackUtil;
import com.bravolio.kindergarten.utils.StatusBarUtil;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * MVP Activity基类<br>
 * onCreate 依次：设置布局、绑定控件、状态栏、注入、初始化控件、加载数据。
 * 标题栏（title_bar）：tv_back 返回，fill_add 右侧操作 -> WidgetClickAdd()，其余点击 -> WidgetClickOther(View)。
 * 布局里有 empty_layout / swipe_refresh 时，由它们显示加载、无数据、无网络和下拉刷新。
 */
public abstract class BaseActivity<T extends IBasePresenter> extends RxAppCompatActivity
        implements IBaseView, View.OnClickListener {

    /**
     * 把 Presenter 提取到基类需要配合基类的 Dagger 注入，由子类的 Component 注入
     */
    @Inject
    protected T mPresenter;

    /**
     * Every bound view is optional: a layout without that id leaves the field null, so each use
     * below is null-checked.
     */
    @Nullable
    @BindView(R.id.tv_back)
    protected TextView mTvBack;
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    /**
     * 标题栏右侧按钮
     */
    @Nullable
    @BindView(R.id.fill_add)
    protected TextView mTvAdd;
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    @Nullable
    @BindView(R.id.swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefresh;

    /**
     * 绑定布局文件
     *
     * @return 布局文件ID
     */
    protected abstract int attachLayoutRes();

    /**
     * Dagger 注入
     */
    protected abstract void initInjector();

    /**
     * 初始化视图控件
     */
    protected abstract void initViews();

    /**
     * 更新视图控件
     *
     * @param isRefresh 是否是下拉刷新
     */
    protected abstract void updateViews(boolean isRefresh);

    /**
     * 标题栏右侧以外的点击（含 @OnClick 绑定的控件和 setOnClickListener(this) 的控件）
     */
    protected abstract void WidgetClickOther(View v);

    /**
     * 标题栏右侧按钮的点击
     */
    protected abstract void WidgetClickAdd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind(), which looks the views up in it;
        // initTitleBar() and initSwipeRefresh() then rely on the bound fields.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        setStatusBar();
        // Paired with the remove() in onDestroy(), so the stack holds this activity only between
        // these two callbacks.
        ActivityStackUtil.add(this);
        initTitleBar();
        initSwipeRefresh();
        // Injection runs before initViews() and updateViews(), since mPresenter stays null until
        // the subclass component has filled it.
        initInjector();
        initViews();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.remove(this);
    }

    /**
     * 状态栏颜色，子类可改为透明
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * 获取 ApplicationComponent
     */
    protected ApplicationComponent getAppComponent() {
        // Assumes the application class is HomeApplication; any other application type fails this
        // cast with a ClassCastException.
        return ((HomeApplication) getApplication()).getApplicationComponent();
    }

    private void initTitleBar() {
        if (mTvBack != null) {
            mTvBack.setOnClickListener(this);
        }
        if (mTvAdd != null) {
            mTvAdd.setOnClickListener(this);
        }
    }

    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull gesture reloads with isRefresh true; the spinner keeps turning until
                    // finishRefresh() is called.
                    updateViews(true);
                }
            });
        }
    }

    /**
     * 设置标题，右侧按钮显示“保存”（编辑/提交页面用，点击调用 WidgetClickAdd）
     */
    protected void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (mTvAdd != null) {
            mTvAdd.setText(R.string.save);
            // Clears any icon set earlier by setTitle(String, int), so the right button shows only
            // the text.
            mTvAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题和右侧图标
     *
     * @param rightIconRes 右侧按钮图标，0 表示不显示右侧按钮
     */
    protected void setTitle(String title, int rightIconRes) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (mTvAdd != null) {
            mTvAdd.setText("");
            // An icon id of 0 hides the button; the text cleared above keeps an icon-only button
            // from also showing an old label.
            if (rightIconRes == 0) {
                mTvAdd.setVisibility(View.GONE);
            } else {
                mTvAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0);
                mTvAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // 子类可在 WidgetClickOther 中处理返回（发广播、setResult），之后返回上一页
                WidgetClickOther(v);
                // Skips the default back step when WidgetClickOther() has already called finish(),
                // so back is not handled twice.
                if (!isFinishing()) {
                    onBackPressed();
                }
                break;
            case R.id.fill_add:
                WidgetClickAdd();
                break;
            default:
                WidgetClickOther(v);
                break;
        }
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError(final EmptyLayout.OnRetryListener onRetryListener) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // The listener passed with each no-network call is handed to the EmptyLayout along
            // with the status.
            mEmptyLayout.setRetryListener(onRetryListener);
        }
    }

    @Override
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    @Override
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public <X> LifecycleTransformer<X> bindToLife() {
        // Lets presenters bind their Rx streams to this activity's lifecycle through the view
        // interface, without depending on RxAppCompatActivity.
        return this.<X>bindToLifecycle();
    }
}
