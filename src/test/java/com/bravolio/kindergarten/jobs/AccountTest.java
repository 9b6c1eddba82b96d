/*
 * Walks the account screens: password reset and registration by SMS code, the refused and failed
 * logins, switching to the other child and unbinding one. Each test builds a screen, types with
 * Screens.type, taps, then checks the toast or the next screen with assertToast, open and
 * nextStarted. Server tables (users, smsCodes, relations) are read directly, both to learn the
 * code the server sent and to prove what a step changed or left alone. Toasts and screens that
 * depend on a reply are polled with waitFor, because replies land on the main looper only as it
 * idles.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.assertToast;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.nextStarted;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.type;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.Screens;
import com.bravolio.kindergarten.model.user.FindPasswordActivity;
import com.bravolio.kindergarten.model.user.SettingPasswordActivity;
import com.bravolio.kindergarten.model.user.WriteAuthCodeActivity;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.User;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and account: registration and password reset by SMS, login errors, switching and unbinding a child. */
public class AccountTest extends ScreenTest {
    /**
     * The seeded parent, who logs in with 123456 and is linked to 李小明 (101) and 李小红 (102).
     */
    private static final String PHONE = "13800000001";

    /**
     * J3: the code the server sent by SMS lets the user set a new password and log in with it; a bad phone, a wrong
     * code, a short or unmatched password each stop the reset with a toast.
     */
    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        // Built with no intent, as the launcher starts it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        // open fails the test unless the screen started next is FindPasswordActivity.
        FindPasswordActivity find = open(login, FindPasswordActivity.class);
        assertEquals("找回密码", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        // assertToast resets toasts, taps and idles first, so only the toast from this tap is
        // compared.
        assertToast(find, R.id.btn_next, "手机号不能为空");
        // Eleven digits that the screen still refuses on format, before any request is made.
        type(find, R.id.edt_num, "12345678901");
        assertToast(find, R.id.btn_next, "手机号格式不正确");
        type(find, R.id.edt_num, PHONE);
        // A valid phone asks the server to send a code; the next screen opens from the reply.
        find.findViewById(R.id.btn_next).performClick();

        WriteAuthCodeActivity code = open(find, WriteAuthCodeActivity.class);
        assertEquals(PHONE, ((TextView) code.findViewById(R.id.tv_telephone_number)).getText().toString());
        // Types a code that cannot be the real one: if the server sent "0000", "0001" is typed,
        // otherwise "0000".
        type(code, R.id.edt_num, smsCode(PHONE).equals("0000") ? "0001" : "0000");
        assertToast(code, R.id.btn_next, "验证码不正确");
        // getNextStartedActivity takes the intent off the queue; null shows the wrong code opened
        // nothing.
        assertNull(shadowOf(code).getNextStartedActivity());
        // The real code is read from the server's smsCodes table.
        type(code, R.id.edt_num, smsCode(PHONE));
        code.findViewById(R.id.btn_next).performClick();

        SettingPasswordActivity setting = open(code, SettingPasswordActivity.class);
        assertEquals("密码为 6-18 位", ((TextView) setting.findViewById(R.id.tv_password_prompt)).getText().toString());
        // Five characters, one below the 6-character minimum the prompt states.
        type(setting, R.id.edt_num, "abc12");
        type(setting, R.id.edt_password_num, "abc12");
        assertToast(setting, R.id.btn_next, "密码不能少于6位或者多于18位");
        type(setting, R.id.edt_num, "abc123");
        // Long enough, but the two fields differ in their last character.
        type(setting, R.id.edt_password_num, "abc124");
        assertToast(setting, R.id.btn_next, "两次输入的密码不一致");
        // The password column still holds its seeded value, so neither refused attempt reached the
        // server.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", StandInServer.table("users").get(0).get("password"));
        type(setting, R.id.edt_num, "abc12345");
        type(setting, R.id.edt_password_num, "abc12345");
        // Eight matching characters, inside 6-18, so the reset goes through.
        setting.findViewById(R.id.btn_next).performClick();

        // A successful reset returns to a fresh login screen and shows its toast.
        LoginActivity again = open(setting, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        type(again, R.id.et_login_phone, PHONE);
        type(again, R.id.et_login_password, "abc12345");
        again.findViewById(R.id.email_sign_in_button).performClick();
        // The new password now logs in.
        assertEquals(BabyListActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /**
     * J4: 注册 on the login screen; a registered phone is refused, a new one gets an SMS code, a wrong code is refused,
     * the right code and a password register the account, which then logs in.
     */
    @Test
    public void newUserRegistersWithSmsCode() {
        // A phone that no seeded user has.
        String phone = "13700000009";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register).performClick();
        FindPasswordActivity find = open(login, FindPasswordActivity.class);
        type(find, R.id.edt_num, PHONE);
        find.findViewById(R.id.btn_next).performClick();
        // The "account exists" toast comes from a reply, so the test polls for it.
        waitFor(() -> "账号已经存在".equals(ShadowToast.getTextOfLatestToast()));
        // The registered phone stops on this screen.
        assertNull(shadowOf(find).getNextStartedActivity());
        type(find, R.id.edt_num, phone);
        find.findViewById(R.id.btn_next).performClick();

        WriteAuthCodeActivity code = open(find, WriteAuthCodeActivity.class);
        // Same choice of a wrong code as in the reset test.
        type(code, R.id.edt_num, smsCode(phone).equals("0000") ? "0001" : "0000");
        assertToast(code, R.id.btn_next, "验证码不正确");
        type(code, R.id.edt_num, smsCode(phone));
        code.findViewById(R.id.btn_next).performClick();

        SettingPasswordActivity setting = open(code, SettingPasswordActivity.class);
        type(setting, R.id.edt_num, "abc12345");
        type(setting, R.id.edt_password_num, "abc12345");
        setting.findViewById(R.id.btn_next).performClick();

        LoginActivity again = open(setting, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        type(again, R.id.et_login_phone, phone);
        type(again, R.id.et_login_password, "abc12345");
        again.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(BabyListActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // The login toast is checked after nextStarted, which idled until the reply had been
        // handled.
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    /** J3: the code screen's resend countdown stops once the screen is closed. */
    @Test
    public void codeCountdownStopsWhenScreenCloses() throws InterruptedException {
        // Built directly from an intent carrying the phone and type extras the code screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteAuthCodeActivity.class)
                .putExtra("telephone_num", PHONE).putExtra("myType", "2");
        ActivityController<WriteAuthCodeActivity> code = Robolectric.buildActivity(WriteAuthCodeActivity.class, intent).setup();
        TextView resend = (TextView) code.get().findViewById(R.id.btn_repeat_send);
        // The resend button starts out showing 60.
        assertEquals("60", resend.getText().toString());
        code.get().onBackPressed();
        code.pause().stop().destroy();
        // Real time passes, then the main looper runs whatever the countdown posted; the text
        // still reading 60 shows that no tick reached the closed screen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60", resend.getText().toString());
    }

    /** J2 error path: empty or malformed phone, empty or wrong password are refused with a toast. */
    @Test
    public void loginRefusesBadPhoneAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each refusal comes before any request, in order: empty phone, malformed phone, empty
        // password.
        assertToast(login, R.id.email_sign_in_button, "手机号不能为空");
        // Seven digits, too short for a phone.
        type(login, R.id.et_login_phone, "1380000");
        assertToast(login, R.id.email_sign_in_button, "手机号格式不正确");
        type(login, R.id.et_login_phone, PHONE);
        assertToast(login, R.id.email_sign_in_button, "密码不能为空");
        type(login, R.id.et_login_password, "111111");
        // A well-formed but wrong password does reach the server; the refusal comes back in the
        // reply.
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(() -> "输入的账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no user id.
        assertNull(User.getUserId(login));
    }

    /** J2 error path: a login request the server fails is reported, and nothing opens. */
    @Test
    public void failedLoginRequestIsReported() {
        // failNext makes the next request to this path fail, so the login's failure branch runs.
        StandInServer.failNext("parent/ParentLogin");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, "123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(User.getUserId(login));
    }

    /** J5: "切换宝宝" on the class tab lists the children again and opens the main screen on the other one. */
    @Test
    public void switchChildFromClassTab() {
        // The default account, on 李小明.
        MainActivity main = Screens.signIn();
        main.findViewById(R.id.tv_change_baby).performClick();
        BabyListActivity list = open(main, BabyListActivity.class);
        waitForRow((RecyclerView) list.findViewById(R.id.rv_news_list), "李小红").performClick();
        MainActivity other = open(list, MainActivity.class);
        // The chosen row stores 102, 李小红's id.
        assertEquals("102", User.getStudentId(other));
        TextView name = (TextView) other.findViewById(R.id.tv_person_name);
        waitFor(() -> "李小红".equals(name.getText().toString()));
    }

    /**
     * J6: a family member unbinds a child by long-press and OK; the server drops the link, and a tap on the child
     * left opens that child.
     */
    @Test
    public void familyMemberUnbindsChild() {
        // Copies user 2's link to child 101 and points the copy at 102, so user 2 sees both
        // children; relation must find the seeded row, or the copy fails on null.
        Map<String, Object> invited = new HashMap<>(relation("2", 101));
        invited.put("studentid", 102L);
        StandInServer.table("relations").add(invited);
        // User 2 logs in and stops at the child list.
        BabyListActivity list = childList("13800000002", "654321");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_news_list);
        // A long press asks to unbind the child and shows the confirm dialog.
        waitForRow(rv, "李小明").performLongClick();
        confirm("确定删除学生");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row disappears from the list, and the server's link is removed.
        assertNull(findRow(rv, "李小明"));
        assertNull(relation("2", 101));
        // No wait is needed here: the list already holds the remaining child.
        findRow(rv, "李小红").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals("102", User.getStudentId(list));
    }

    /** J6 rule: a child the parent added personally is not unbound. */
    @Test
    public void ownChildIsNotUnbound() {
        // User 1 is the parent who added 李小明, so unbinding is refused.
        BabyListActivity list = childList(PHONE, "123456");
        waitForRow((RecyclerView) list.findViewById(R.id.rv_news_list), "李小明").performLongClick();
        confirm("确定删除学生");
        waitFor(() -> "您自己添加的宝宝不能被删除".equals(ShadowToast.getTextOfLatestToast()));
        // The link and the row both stay.
        assertNotNull(relation("1", 101));
        assertNotNull(findRow((RecyclerView) list.findViewById(R.id.rv_news_list), "李小明"));
    }

    /**
     * Logs in and returns the child list without choosing a child.
     */
    private static BabyListActivity childList(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return open(login, BabyListActivity.class);
    }

    /**
     * Checks the message of the most recently shown dialog and taps its OK button, so it must be
     * called right after the dialog opens.
     */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.textView_contact)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();
    }

    /**
     * Returns the code from the first smsCodes row for phone; with no row it throws, so the test
     * fails at the step that expected an SMS.
     */
    private static String smsCode(String phone) {
        for (Map<String, Object> row : StandInServer.table("smsCodes")) {
            if (phone.equals(row.get("phone"))) {
                return (String) row.get("checksum");
            }
        }
        throw new AssertionError("no SMS code sent to " + phone);
    }

    /**
     * Returns the first relation row matching both ids, or null; studentid is compared through
     * Number because rows may hold it as Integer or Long (the test adds 102L).
     */
    private static Map<String, Object> relation(String userid, int studentid) {
        for (Map<String, Object> row : StandInServer.table("relations")) {
            if (userid.equals(row.get("userid")) && ((Number) row.get("studentid")).intValue() == studentid) {
                return row;
            }
        }
        return null;
    }
}
