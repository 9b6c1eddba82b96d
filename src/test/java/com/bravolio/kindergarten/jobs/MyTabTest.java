/*
 * Drives the My tab of a signed-in MainActivity under Robolectric and walks one screen reached
 * from it in each test. Each test first calls myTab(), which signs in, selects pager page 3 and
 * stores the activity and the page view in fields. Results are checked in several places: on the
 * screens, in toasts, dialogs and started intents, and in the first users row that user() reads
 * from StandInServer. Screens opened from the tab are followed with open and brought back with
 * returnTo. failNext arms a server failure for the logout error path.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.assertToast;
import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.nextStarted;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.returnTo;
import static com.bravolio.kindergarten.Screens.type;
import static com.bravolio.kindergarten.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.Screens;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.model.user.UpdateUserPwdActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.module.myfragment.AboutUsActivity;
import com.bravolio.kindergarten.module.myfragment.EditBabySexyActivity;
import com.bravolio.kindergarten.module.myfragment.PersonInfoActivity;
import com.bravolio.kindergarten.module.myfragment.UpdateVersionActivity;
import com.bravolio.kindergarten.module.myfragment.UseHelpActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.User;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The My tab: profile, password, update, help, about us and logout. */
public class MyTabTest extends ScreenTest {
    /**
     * Null until myTab() runs, which every test calls before using these fields.
     */
    private MainActivity main;
    private View tab;

    /** J51: the profile shows the user's data; a new name and sex are saved and the My tab shows the name. */
    @Test
    public void editProfileSavesNameAndSex() {
        // The row is fetched before editing and read again after saving, so the final checks rely
        // on the save updating this same map in place.
        Map<String, Object> user = user();
        myTab().findViewById(R.id.iv_my_logo_back).performClick();
        PersonInfoActivity person = open(main, PersonInfoActivity.class);
        TextView name = (TextView) person.findViewById(R.id.tv_name);
        // The profile fills in after it opens, so the name is waited for before the other fields
        // are read.
        waitFor(() -> "王芳".equals(name.getText().toString()));
        assertEquals("女", ((TextView) person.findViewById(R.id.tv_sexy)).getText().toString());
        assertEquals("小明和小红的妈妈", ((TextView) person.findViewById(R.id.tv_person_name)).getText().toString());

        person.findViewById(R.id.relative_iv_baby_name).performClick();
        Activity edit = open(person, EditBabyNameActivity.class);
        type(edit, R.id.et_add, "王小芳");
        edit.findViewById(R.id.fill_add).performClick();
        // returnTo brings control back to the profile, which already shows the new name before
        // anything is saved.
        returnTo(person, edit);
        assertEquals("王小芳", name.getText().toString());

        person.findViewById(R.id.relative_iv_baby_sexy).performClick();
        Activity sex = open(person, EditBabySexyActivity.class);
        sex.findViewById(R.id.rb_man).performClick();
        sex.findViewById(R.id.fill_add).performClick();
        returnTo(person, sex);
        assertEquals("男", ((TextView) person.findViewById(R.id.tv_sexy)).getText().toString());

        // Only this final save sends name, sex and memo together. The memo is sent unchanged.
        person.findViewById(R.id.fill_add).performClick();
        waitFor(person::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王小芳", user.get("name"));
        // The man choice is stored as gender "1".
        assertEquals("1", user.get("gender"));
        assertEquals("小明和小红的妈妈", user.get("memo"));
        returnTo(main, person);
        // The My tab shows the new name after the profile closes.
        waitFor(() -> find(tab, "王小芳") != null);
    }

    /**
     * J52: a new password is sent, the user is logged out and the login screen keeps the phone; a wrong current
     * password, empty, badly sized or unmatched new passwords are refused first.
     */
    @Test
    public void changePasswordLogsOut() {
        myTab().findViewById(R.id.rb_my_pwd).performClick();
        UpdateUserPwdActivity pwd = open(main, UpdateUserPwdActivity.class);
        // Validation runs in a fixed order: a wrong current password first, then empty new
        // passwords, then length, then mismatch. Each toast is checked with the fields as set so
        // far.
        type(pwd, R.id.et_user_pwd_login, "123457");
        assertToast(pwd, R.id.b_user_pwd_ok, "您输入的当前密码不正确！");
        type(pwd, R.id.et_user_pwd_login, "123456");
        assertToast(pwd, R.id.b_user_pwd_ok, "密码不能为空！");
        type(pwd, R.id.et_user_pwd_new, "abc12");
        type(pwd, R.id.et_user_pwd_ok, "abc12");
        // Five characters are refused. The six-character pair below passes the length check and
        // fails only on the mismatch.
        assertToast(pwd, R.id.b_user_pwd_ok, "密码长度不正确！");
        type(pwd, R.id.et_user_pwd_ok, "abc123");
        type(pwd, R.id.et_user_pwd_new, "abc124");
        assertToast(pwd, R.id.b_user_pwd_ok, "两次密码不一致！");
        // The stored password value is unchanged after all the refusals.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", user().get("password"));

        type(pwd, R.id.et_user_pwd_new, "abc12345");
        type(pwd, R.id.et_user_pwd_ok, "abc12345");
        pwd.findViewById(R.id.b_user_pwd_ok).performClick();
        // A successful change goes straight to the login screen.
        LoginActivity login = open(pwd, LoginActivity.class);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("d68e90776b7859116da6eb9f673192b2", user().get("password"));
        // No user id is kept locally after the change, though the phone field is still filled.
        assertNull(User.getUserId(login));
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.et_login_phone)).getText().toString());
        // Signing in with the new password shows the server accepted it.
        Screens.signIn("13800000001", "abc12345", "李小明");
    }

    /** J53: the manual check reports the installed version as the latest while the server has no newer one. */
    @Test
    public void updateCheckFindsNoNewerVersion() {
        myTab().findViewById(R.id.rb_my_new).performClick();
        UpdateVersionActivity update = open(main, UpdateVersionActivity.class);
        // The expected text ends with a space, as the screen writes it.
        Screens.waitForText(update, "当前已是最新版本 ");
    }

    /** J53: a newer server version prompts on the main screen and in the manual check; "立即更新" installs the APK. */
    @Test
    public void newerVersionPromptsAndInstalls() {
        // Setting vertion to 99 makes the server's version newer than the one installed. content
        // becomes the prompt's message.
        StandInServer.table("versions").get(0).put("vertion", 99);
        StandInServer.table("versions").get(0).put("content", "新增相册分享");
        // Signing in alone raises the update prompt on the main screen.
        myTab();
        assertEquals("新增相册分享", messageOf(ShadowAlertDialog.getLatestAlertDialog()));
        // reset clears the recorded dialogs, so the next lookup can find only the one the update
        // screen shows.
        ShadowAlertDialog.reset();

        tab.findViewById(R.id.rb_my_new).performClick();
        UpdateVersionActivity update = open(main, UpdateVersionActivity.class);
        Screens.waitForText(update, "请更新到最新版本");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增相册分享", messageOf(dialog));
        // The positive button starts the download and then the install.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted(update);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at an APK file on disk that is not empty.
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
    }

    /** J54: the help page opens from the My tab. */
    @Test
    public void helpPageShowsHelp() {
        myTab().findViewById(R.id.rb_my_help).performClick();
        UseHelpActivity help = open(main, UseHelpActivity.class);
        assertEquals("使用帮助", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) help.findViewById(R.id.tv_use_help)).getText().toString().contains("忘记密码"));
    }

    /** J55: about us calls the hotline after the dialog and writes feedback by mail. */
    @Test
    public void aboutUsCallsHotlineAndMailsFeedback() {
        myTab().findViewById(R.id.rb_my_about).performClick();
        AboutUsActivity about = open(main, AboutUsActivity.class);
        // The phone option opens a dialog whose call button starts the call intent and closes the
        // dialog.
        about.findViewById(R.id.radiobutton_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_call).performClick();
        Intent call = nextStarted(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000000000000", call.getDataString());
        assertFalse(dialog.isShowing());
        // Idling the main looper runs the work queued by the dialog before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        // The feedback option starts a mail intent with a fixed subject.
        about.findViewById(R.id.radiobutton_fankui).performClick();
        Intent mail = nextStarted(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("问题反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** J56: logging out after the confirmation drops the session here and on the server. */
    @Test
    public void logOutReturnsToLogin() {
        myTab().findViewById(R.id.rb_my_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation is shown before any logout request is sent.
        assertEquals("确定退出登陆吗?", ((TextView) dialog.findViewById(R.id.textView_contact)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();
        LoginActivity login = open(main, LoginActivity.class);
        // Logout finishes the main screen and opens login.
        assertTrue(main.isFinishing());
        assertNull(User.getUserId(login));
        // The server's token for the user is cleared, and the login screen keeps the phone number.
        assertNull(user().get("token"));
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    /** J56 error path: a logout the server fails is reported, and the session stays here and on the server. */
    @Test
    public void failedLogOutKeepsTheSession() {
        myTab().findViewById(R.id.rb_my_close).performClick();
        // The failure is armed after the dialog opens and before the confirmation, so it falls on
        // the logout request.
        StandInServer.failNext("public/cancelToken");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> "退出登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        // The local user id stays 1 and the server token stays set.
        assertEquals("1", User.getUserId(main));
        assertNotNull(user().get("token"));
    }

    /** Signs in and shows the My tab once it has loaded the user's name. */
    private View myTab() {
        // Each call signs in and replaces main.
        main = Screens.signIn();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        // tab is assigned inside the condition because the page view may not exist yet. The same
        // wait also covers the user's name loading into it.
        waitFor(() -> (tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView()) != null
                && find(tab, "王芳") != null);
        return tab;
    }

    private static String messageOf(AlertDialog dialog) {
        // android.R.id.message is the platform id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Map<String, Object> user() {
        // Returns the first users row. Tests read it before and after an action to see what the
        // server stored.
        return StandInServer.table("users").get(0);
    }
}
