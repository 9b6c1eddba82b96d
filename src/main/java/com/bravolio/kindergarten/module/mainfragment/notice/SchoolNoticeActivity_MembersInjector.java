/*
 * Fills a SchoolNoticeActivity's injected fields from two providers: the presenter through the
 * base activity's injector, and mNoticeAdapter directly. Every injection calls get() on each
 * provider, so whether instances are shared depends on the provider.
 */
package com.bravolio.kindergarten.module.mainfragment.notice;

import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolNoticeActivity_MembersInjector
          implements MembersInjector<SchoolNoticeActivity> {
    private final Provider<IBasePresenter> mPresenterProvider;
    private final Provider<BaseQuickAdapter> mNoticeAdapterProvider;

    public SchoolNoticeActivity_MembersInjector(
              Provider<IBasePresenter> mPresenterProvider,
              Provider<BaseQuickAdapter> mNoticeAdapterProvider) {
        // These asserts check for null only when assertions are enabled; otherwise a null provider
        // fails later, at get().
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
        assert mNoticeAdapterProvider != null;
        this.mNoticeAdapterProvider = mNoticeAdapterProvider;
    }

    public static MembersInjector<SchoolNoticeActivity> create(
              Provider<IBasePresenter> mPresenterProvider,
              Provider<BaseQuickAdapter> mNoticeAdapterProvider) {
        return new SchoolNoticeActivity_MembersInjector(
                  mPresenterProvider, mNoticeAdapterProvider);
    }

    @Override
    public void injectMembers(SchoolNoticeActivity instance) {
        // A null activity is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are set first, then the activity's own adapter field.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        instance.mNoticeAdapter = mNoticeAdapterProvider.get();
    }

    /**
     * Sets only the adapter, for callers that inject the fields one at a time.
     */
    public static void injectMNoticeAdapter(
              SchoolNoticeActivity instance,
              Provider<BaseQuickAdapter> mNoticeAdapterProvider) {
        instance.mNoticeAdapter = mNoticeAdapterProvider.get();
    }
}
