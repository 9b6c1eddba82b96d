/*
 * Keeps one lazily created Baby holding a user name and a userTop string. Each setter returns that
 * shared instance, so calls can be chained, e.g. Baby.getInstance().setUserName(n).setUserTop(t).
 */
package com.bravolio.kindergarten.util.bean;

public class Baby {
    private String userName;
    private String userTop;
    private static Baby baby;
    
    private Baby() {

    }

    public static Baby getInstance() {
        if (baby == null) {
            synchronized (User.class) {
                if (baby == null) {
                    baby = new Baby();
                }
            }
        }
        return baby;
    }

    public String getUserName() {
        return userName;
    }

    public Baby setUserName(String userName) {
        this.userName = userName;
        return baby;
    }

    public String getUserTop() {
        return userTop;
    }

    public Baby setUserTop(String userTop) {
        this.userTop = userTop;
        return baby;
    }
}
