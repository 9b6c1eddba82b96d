/*
 * Exercises login, profile editing, the SMS password reset, the child list and edit calls, and
 * family-account management. Each test runs its calls in a set order, so later checks see the
 * changes made by earlier ones. Passwords go out as MD5 hashes of the plain text, both for login
 * and for the reset. The unbinding test switches user by writing a new id into the stored User,
 * which shows that deleteStudent takes its user from there rather than from an argument. The tests
 * change server data such as the password, the name, child bindings and accounts, so results
 * depend on the state left before.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.bravolio.kindergarten.protocol.parent.ProLogin;
import com.bravolio.kindergarten.protocol.parent.ProSHowGetNote;
import com.bravolio.kindergarten.protocol.parent.ProShowClickGood;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProUploadData;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.MD5;

import org.junit.Test;

/** Endpoint groups 1 (login and account), 2 (children) and 3 (family accounts). */
public class UserApiTest extends ApiTestBase {

    @Test
    public void loginProfileAndPasswordReset() {
        // User 1's login with the MD5 of the right password must give code 0, user id 1 and a
        // non-empty token, and a wrong password must give a nonzero code.
        ProLogin login = await(RetrofitService.login("13800000001", MD5.getMD5("123456")));
        assertEquals(0, login.getCode());
        assertEquals("1", login.getUserid());
        assertFalse(login.getToken().isEmpty());
        assertNotEquals(0, await(RetrofitService.login("13800000001", MD5.getMD5("wrong"))).getCode());

        assertEquals("王芳", await(RetrofitService.getUserInfo("1")).getName());
        String base = "https://www.parent-portal.example/bzb/parent/";
        // base already ends with a slash, so this URL has a single slash before the endpoint,
        // while the literal URLs below have a double slash.
        assertEquals(0, post(base + "UserLogoUpdate", ProUploadData.class, "userid", "1", "name", "芳芳", "memo", "签名").getCode());
        ProUserInfo info = post("https://www.parent-portal.example/bzb//parent/UserLogo", ProUserInfo.class, "userid", "1");
        assertEquals("芳芳", info.getName());
        assertEquals("签名", info.getMemo());

        // With type 2 the call returns code 0 and a 4-character checksum, while the same phone
        // with type 1 must give code 2 instead.
        ProSHowGetNote note = post("https://server.example/bzb//sms/ValidatePhone", ProSHowGetNote.class, "phone", "13800000001", "type", "2");
        assertEquals(0, note.getCode());
        assertEquals(4, note.getChecksum().length());
        assertEquals(2, post("https://server.example/bzb//sms/ValidatePhone", ProSHowGetNote.class, "phone", "13800000001", "type", "1").getCode());
        // The reset takes the new password as MD5, and the login that follows passes only if the
        // new password replaced the old one.
        assertEquals(0, post("https://server.example/bzb//sms/PwdValidate", ProShowClickGood.class,
                "phone", "13800000001", "newPwd", MD5.getMD5("abcdef")).getCode());
        assertEquals(0, await(RetrofitService.login("13800000001", MD5.getMD5("abcdef"))).getCode());
    }

    @Test
    public void childrenListDetailEditAndUnbind() {
        ProBabyList list = await(RetrofitService.getBabyList("1"));
        // User 1 has two children; the first has id 101, class id "11" (a string, unlike the
        // numeric student id) and guardian flag 1.
        assertEquals(2, list.getStudents().size());
        ProBabyList.StudentsEntity first = list.getStudents().get(0);
        assertEquals(101, first.getStudentid());
        assertEquals("11", first.getClassid());
        assertEquals(1, first.getGuardianflag());

        ProStudentDetail.StudentEntity student = await(RetrofitService.getStudentInfo("101")).getStudent();
        assertEquals("李小明", student.getName());
        // The birth date comes back as epoch milliseconds, while the edit below sends it as a
        // yyyyMMdd string.
        assertEquals(1615766400000L, student.getBirthDate());
        assertEquals(0, await(RetrofitService.upLoadData("1", "101", null, "李明", "汉", null, "新街2号", "20210316", "北京市")).getCode());
        student = await(RetrofitService.getStudentInfo("101")).getStudent();
        assertEquals("李明", student.getName());
        assertEquals("新街2号", student.getAddress());
        assertEquals("1", student.getGender());

        // the child one added oneself stays; user 2 (invited, known only by the userid header) may unbind
        assertNotEquals(0, await(RetrofitService.deleteStudent(101)).getCode());
        // deleteStudent takes only the child id, so which user unbinds comes from the user id
        // stored here through the app context.
        User.setUserId(HomeApplication.applicationContext, "2");
        assertEquals(0, await(RetrofitService.deleteStudent(101)).getCode());
        assertTrue(await(RetrofitService.getBabyList("2")).getStudents().isEmpty());
    }

    @Test
    public void familyAccountsAddListDelete() {
        assertEquals(0, await(RetrofitService.addAccoutNum("13800000009", "101", "奶奶")).getCode());
        // Adding the same phone with the same relative label again gives code 1.
        assertEquals(1, await(RetrofitService.addAccoutNum("13800000009", "101", "奶奶")).getCode());
        ProAccountInfo accounts = await(RetrofitService.getManageAccoutList("13800000001", "101", "1"));
        ProAccountInfo.RelistEntity grandma = null;
        // The account is found by its relative label; if none matches, grandma stays null and the
        // next line throws a NullPointerException rather than failing an assertion.
        for (ProAccountInfo.RelistEntity e : accounts.getRelist()) {
            if ("奶奶".equals(e.getRelative())) {
                grandma = e;
            }
        }
        assertEquals("13800000009", grandma.getUphone());
        assertEquals(0, await(RetrofitService.deleteStudentRelative(grandma.getReid())).getCode());
        // The size taken before the delete must drop by exactly one, so nothing else may change
        // the list between the two calls.
        assertEquals(accounts.getRelist().size() - 1,
                await(RetrofitService.getManageAccoutList("13800000001", "101", "1")).getRelist().size());
    }
}
