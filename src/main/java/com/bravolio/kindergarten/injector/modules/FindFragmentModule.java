/*
 * Fragment-scoped Dagger module for FindFragment that provides one presenter and two list
 * adapters. All three are built around the same fragment. Only the presenter also receives the
 * student id, and it is exposed as the general IBasePresenter type rather than a screen-specific
 * interface.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.FindFragmentItemsAdapter;
import com.bravolio.kindergarten.module.adapter.InfomartrionItemsAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.fragment.FindFragment;
import com.bravolio.kindergarten.module.fragment.FindFragmentModulePresenter;

import dagger.Provides;

@dagger.Module
public class FindFragmentModule {

    private final FindFragment context;
    private final String mStudentid;

    public FindFragmentModule(FindFragment context,String studentid) {
        this.context = context;
        // The parameter studentid is stored as mStudentid and handed to the presenter unchanged.
        mStudentid = studentid;
    }
    @PerFragment
    @Provides
    public IBasePresenter providePresenter(){
        return  new FindFragmentModulePresenter(context,mStudentid);


    }

    @PerFragment
    @Provides
    public FindFragmentItemsAdapter provideAdapter(){
        return  new FindFragmentItemsAdapter(context);


    }
    @PerFragment
    @Provides
    public InfomartrionItemsAdapter provideInformationAdapter(){
        return  new InfomartrionItemsAdapter(context);


    }

}
