/*
 * Gives MVP fragments a one-time set-up and a cached root view, plus the same title-bar, loading
 * and refresh helpers as BaseActivity. onAttach() records the context. The first onCreateView()
 * inflates the layout, binds the optional views, wires the title bar and pull-to-refresh, then
 * calls initInjector(), initViews(), initListener() and updateViews(false). Later onCreateView()
 * calls return the same root, detached from any earlier parent, so none of these steps run twice.
 * Every title-bar click goes through onClick(), where only the right button is told apart.
 */
package com.bravolio.kindergarten.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.ApplicationComponent;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

/**
 * MVP Fragment基类<br>
 * 第一次创建视图时依次：加载布局、绑定控件、注入、初始化控件、设置监听、加载数据；
 * 之后 ViewPager 重建视图时复用同一个根布局。
 * 标题栏与 empty_layout / swipe_refresh 的处理同 BaseActivity。
 */
public abstract class BaseFragment<T extends IBasePresenter> extends RxFragment
        implements IBaseView, View.OnClickListener {

    /**
     * 把 Presenter 提取到基类需要配合基类的 Dagger 注入，由子类的 Component 注入
     */
    @Inject
    protected T mPresenter;

    /**
     * Set in onAttach(), so it is null for a fragment that has not been attached yet.
     */
    protected Context mContext;

    @Nullable
    @BindView(R.id.tv_back)
    protected TextView mTvBack;
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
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
     * 缓存的根布局
     */
    private View mRootView;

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
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 更新视图控件
     *
     * @param isRefresh 是否是下拉刷新
     */
    protected abstract void updateViews(boolean isRefresh);

    /**
     * 标题栏右侧以外的点击
     */
    protected abstract void WidgetClickOther(View v);

    /**
     * 标题栏右侧按钮的点击
     */
    protected abstract void WidgetClickAdd();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Example: a ViewPager destroys this fragment's view when the page leaves the pager's kept
        // range and asks for it again on return. The root is then already set, so
        // updateViews(false) is not called and nothing reloads.
        if (mRootView == null) {
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
            ButterKnife.bind(this, mRootView);
            initTitleBar();
            initSwipeRefresh();
            // Injection comes after binding but before initViews() and updateViews(), because
            // mPresenter is null until the component fills it.
            initInjector();
            initViews();
            initListener();
            updateViews(false);
        }
        // A reused root may still sit in the container of its previous view. A View can have only
        // one parent, so it is removed first to avoid an IllegalStateException when the framework
        // adds it again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 获取 ApplicationComponent
     */
    protected ApplicationComponent getAppComponent() {
        // getActivity() is null while the fragment is not attached, so calling this before
        // onAttach() or after onDetach() throws a NullPointerException.
        return ((HomeApplication) getActivity().getApplication()).getApplicationComponent();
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
                    updateViews(true);
                }
            });
        }
    }

    /**
     * 设置标题栏
     *
     * @param leftIconRes  左侧图标，0 表示不显示左侧按钮
     * @param title        标题
     * @param rightIconRes 右侧图标，0 表示不显示右侧按钮
     */
    protected void setTitle(int leftIconRes, String title, int rightIconRes) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (mTvBack != null) {
            // Unlike BaseActivity, the back button can be hidden too: passing 0 for either icon
            // hides that button, and a non-zero icon replaces the button's text.
            if (leftIconRes == 0) {
                mTvBack.setVisibility(View.GONE);
            } else {
                mTvBack.setText("");
                mTvBack.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
                mTvBack.setVisibility(View.VISIBLE);
            }
        }
        if (mTvAdd != null) {
            if (rightIconRes == 0) {
                mTvAdd.setVisibility(View.GONE);
            } else {
                mTvAdd.setText("");
                mTvAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0);
                mTvAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // There is no default back handling here: a click on tv_back goes to WidgetClickOther()
        // like any other view.
        if (v.getId() == R.id.fill_add) {
            WidgetClickAdd();
        } else {
            WidgetClickOther(v);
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
        // Presenters use this to end their Rx streams with this fragment's lifecycle.
        return this.<X>bindToLifecycle();
    }
}
