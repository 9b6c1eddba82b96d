/*
 * Static wrapper over SPUtil for the signed-in account. Each static getter or setter reads or
 * writes one string under a fixed preference key, so values survive restarts and every caller with
 * a Context sees the same data. logout removes the login-related keys in one pass. Separately,
 * getInstance() lazily creates one in-memory User that holds only devicetoken, and that value is
 * not persisted. isTest is a mutable static flag shared by the whole process.
 */
package com.bravolio.kindergarten.util.bean;

import android.content.Context;

import com.bravolio.kindergarten.util.tool.SPUtil;

public class User {
    public static boolean isTest = false;

    /**
     * Public, and it doubles as the preference key, so other code can reach the same entry through
     * SPUtil with User.token.
     */
    public static final String token = "token";
    private static final String guardianflag = "guardianflag";

    /**
     * Passes null as the explicit default, so a missing token comes back as null and callers must
     * check for it.
     */
    public static String getToken(Context context) {
        return SPUtil.getString(context, User.token, null);
    }

    public static void setToken(Context context, String token) {
        SPUtil.putString(context, User.token, token);
    }

    /**
     * Uses the same explicit null default as getToken. The other getters use SPUtil's two-argument
     * form, whose fallback is decided inside SPUtil.
     */
    public static String getGuardianflag(Context context) {
        return SPUtil.getString(context, User.guardianflag, null);
    }

    public static void setGuardianflag(Context context, String guardianflag) {
        SPUtil.putString(context, User.guardianflag, guardianflag);
    }

    private String devicetoken;

    private static User user;
    /**
     * These string values are the stored preference keys. Changing one would leave data already
     * saved under the old key unread.
     */
    private static final String userId = "userId";
    private static final String classId = "classId";
    private static final String studentId = "studentId";
    private static final String classname = "classname";
    private static final String schoolname = "schoolname";
    private static final String username = "username";
    private static final String userlogo = "userlogo";
    /**
     * The key is lowercase "schoolid" while the constant is named schoolId, so keep the string
     * value if the constant is renamed.
     */
    private static final String schoolId = "schoolid";
    private static final String phone = "phone";
    private static final String password = "password";
    private static final String height = "height";
    private static final String weight = "weight";
    /**
     * No getter or setter here uses this key, but logout still removes it.
     */
    private static final String userTop = "userTop";

    public static User getInstance() {
        if (user == null) {
            synchronized (User.class) {
                if (user == null) {
                    user = new User();
                }
            }
        }
        return user;
    }

    public static String getUserId(Context context) {
        return SPUtil.getString(context, userId);
    }

    public static void setUserId(Context context, String userId) {
        SPUtil.putString(context, User.userId, userId);
    }

    public static String getClassId(Context context) {
        return SPUtil.getString(context, classId);
    }

    public static void setClassId(Context context, String classId) {
        SPUtil.putString(context, User.classId, classId);
    }

    public static String getStudentId(Context context) {
        return SPUtil.getString(context, studentId);
    }

    public static void setStudentId(Context context, String studentId) {
        SPUtil.putString(context, User.studentId, studentId);
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    /**
     * Returns the static user, not this. The two match only when this is called on the instance
     * from getInstance(), and the result is null if getInstance() has never run.
     */
    public User setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
        return user;
    }

    public static String getClassname(Context context) {
        return SPUtil.getString(context, classname);
    }

    public static void setClassname(Context context, String classname) {
        SPUtil.putString(context, User.classname, classname);
    }

    public static String getSchoolname(Context context) {
        return SPUtil.getString(context, schoolname);
    }

    public static void setSchoolname(Context context, String schoolname) {
        SPUtil.putString(context, User.schoolname, schoolname);
    }

    public static String getUsername(Context context) {
        return SPUtil.getString(context, username);
    }

    public static void setUsername(Context context, String username) {
        SPUtil.putString(context, User.username, username);
    }

    public static String getUserlogo(Context context) {
        return SPUtil.getString(context, userlogo);
    }

    public static void setUserlogo(Context context, String userlogo) {
        SPUtil.putString(context, User.userlogo, userlogo);
    }

    public static String getSchoolId(Context context) {
        return SPUtil.getString(context, schoolId);
    }

    public static void setSchoolId(Context context, String schoolId) {
        SPUtil.putString(context, User.schoolId, schoolId);
    }

    public static String getPhone(Context context) {
        return SPUtil.getString(context, phone);
    }

    public static void setPhone(Context context, String phone) {
        SPUtil.putString(context, User.phone, phone);
    }

    public static String getPassword(Context context) {
        return SPUtil.getString(context, password);
    }

    /**
     * Spelled setPassWord, unlike getPassword. Both use the same password key.
     */
    public static void setPassWord(Context context, String password) {
        SPUtil.putString(context, User.password, password);
    }

    public static String getHeight(Context context) {
        return SPUtil.getString(context, height);
    }

    public static void setHeight(Context context, String height) {
        SPUtil.putString(context, User.height, height);
    }

    public static String getWeight(Context context) {
        return SPUtil.getString(context, weight);
    }

    public static void setWeight(Context context, String weight) {
        SPUtil.putString(context, User.weight, weight);
    }

    /**
     * Removes each login-related key one at a time, including token and guardianflag, so a later
     * getToken finds no stored token. The phone entry, the in-memory devicetoken and isTest are
     * not touched here.
     */
    public static void logout(Context context) {
        SPUtil.remove(context, guardianflag);
        SPUtil.remove(context, userId);
        SPUtil.remove(context, password);
        SPUtil.remove(context, username);
        SPUtil.remove(context, userTop);
        SPUtil.remove(context, height);
        SPUtil.remove(context, weight);
        SPUtil.remove(context, schoolId);
        SPUtil.remove(context, schoolname);
        SPUtil.remove(context, classname);
        SPUtil.remove(context, userlogo);
        SPUtil.remove(context, classId);
        SPUtil.remove(context, studentId);
        SPUtil.remove(context, token);
    }
}
