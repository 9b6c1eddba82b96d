/*
 * Binds RecoderGrowAcitivity's views by id inside source after the base binding: the RecyclerView,
 * the SwitchButton and the EditText, failing with the quoted field description if a view is
 * missing or of the wrong type. Switch clicks go through a debouncing listener to
 * WidgetClickOther, and unbind clears the three fields and the switch's listener.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;
import com.bravolio.kindergarten.widget.SwitchButton;

public class RecoderGrowAcitivity_ViewBinding<T extends RecoderGrowAcitivity> extends BaseActivity_ViewBinding<T> {
  private View switchBtnView;

  @UiThread
  public RecoderGrowAcitivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRvPhotoVideo = Utils.findRequiredViewAsType(source, R.id.rv_photo_video, "field 'mRvPhotoVideo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'mSwitchBtn' and method 'WidgetClickOther'");
    target.mSwitchBtn = Utils.castView(view, R.id.switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
    // Kept so unbind can detach the click listener.
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRvPhotoVideo = null;
    target.mSwitchBtn = null;
    target.mEdtContent = null;

    // Detaches the listener so the switch no longer calls back into the activity.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
  }
}
