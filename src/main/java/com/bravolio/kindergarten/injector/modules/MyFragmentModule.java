/*
 * Fragment-scoped Dagger module for MyFragment that stores a user id and a device token. It
 * provides a MyFragmentModulePresenter, exposed as IBasePresenter, built from the fragment and
 * those two values.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.fragment.MyFragment;
import com.bravolio.kindergarten.module.fragment.MyFragmentModulePresenter;

import dagger.Provides;

@dagger.Module
public class MyFragmentModule {
   private final String userid;
    private final String token;
    private final MyFragment myFragment;

    /**
     * myuserid is stored as userid and devicetoken as token. The presenter receives them user id
     * first, then token.
     */
    public MyFragmentModule(MyFragment myFragment, String myuserid,String devicetoken) {
        this.userid = myuserid;
        token=devicetoken;
        this.myFragment = myFragment;
    }
    @PerFragment
    @Provides
    public IBasePresenter providePresenter(){
        return  new MyFragmentModulePresenter(myFragment,userid,token);


    }

}
