/*
 * Dagger module for TodayLearnActivity that supplies the screen's presenter, built with the
 * activity and a class id, and its list adapter, built with the activity alone. Both are
 * @PerActivity, so one component hands out one of each.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.adapter.TodayLearnAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnPresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class TodayLearnModule {

    private final TodayLearnActivity mActivity;
    private final String mClassid;

    public TodayLearnModule(TodayLearnActivity mActivity, String mClassid) {
        this.mActivity = mActivity;
        this.mClassid = mClassid;
    }

    @PerActivity
    @Provides
    public IBasePresenter providePresenter() {
        // mClassid is fixed when the module is built, so showing a different class needs a new
        // module.
        return new TodayLearnPresenter(mActivity,mClassid);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter provideAdapter() {
        return new TodayLearnAdapter(mActivity);

    }
}
