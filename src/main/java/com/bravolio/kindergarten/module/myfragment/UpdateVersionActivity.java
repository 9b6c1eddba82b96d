/*
 * Checks the server for a newer app version when the screen opens. initViews calls checkUpdate,
 * which sends a version request through NetworkUtil. On the main thread the returned version is
 * compared with this package's versionCode from getAppVersionCode. An equal or lower server
 * version shows an up-to-date message; a higher one shows an update message and opens an update
 * dialog with the response's content and a download URL.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProVertionUpdate;
import com.gary.update.CustomShowDialog;

public class UpdateVersionActivity extends BaseActivity {

    @BindView(R.id.textView_version)
    TextView tx_version;

    @Override
    protected int attachLayoutRes() {
        return R.layout.updateversion;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle("版本更新",0);
        checkUpdate(UpdateVersionActivity.this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    public void checkUpdate(final Activity act) {
        final ProVertionUpdate req = new ProVertionUpdate("2");
        NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                ProVertionUpdate.ProVertionUpdateResp resp = (ProVertionUpdate.ProVertionUpdateResp) pro.resp;
                // With no response, nothing is shown and the text view keeps its layout text.
                if (pro.resp != null) {//有内容

                    int serverVerstion = resp.vertion;
                    int curVersion =getAppVersionCode(act);
                    // For example, server 12 and installed 12 counts as current; server 13 and
                    // installed 12 triggers the update dialog.
                    if (serverVerstion <= curVersion) {
                        tx_version.setText("当前已是最新版本 ");
                    } else {
                        tx_version.setText("请更新到最新版本");
                        //提示更新
                        String basePath = "https://www.parent-portal.example/bzb/";
                        // The download URL is the fixed base plus resp.path.
                        CustomShowDialog.ShowCustomDialog(act, resp.content, (basePath + resp.path), 0);
                        Log.e("-------", serverVerstion+"");
                        Log.e("-------", curVersion+"");
                        // The adapter's base handling runs only in the update branch.
                        super.onEndWhileMainThread(pro);
                    }
                }
                }

        });
    }

    /**
     * Returns 0 when the package lookup fails, so any server version above 0 then counts as newer.
     */
    public int getAppVersionCode(Context context) {
        int versionCode=0;
        try {
            //獲取軟件版本號，對應AndroidManifest.xml下android:versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo pi=pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
