/*
 * Keeps one lazily created student record for the process: name, gender code, nation, address,
 * residence, birthday as a boxed Long, logo and plnumber. get() creates the instance on its first
 * call under the class lock. Every setter except setPlnumber returns that shared instance, so
 * values can be chained, e.g. StudentInfo.get().setName(n).setGender("1").
 */
package com.bravolio.kindergarten.util.bean;

public class StudentInfo {
    private String name;
    /**
     * A String code, so compare it as text, e.g. "0", not the int 0.
     */
    private String gender;/*0男，1是女*/
    private String nation;
    private String address;
    private String residence;
    /**
     * Boxed, so it is null until set. This class does not fix a unit for it.
     */
    private Long birthday;
    private String logo;
    private static StudentInfo studentInfo;
    private String plnumber;

    public String getPlnumber() {
        return plnumber;
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setPlnumber(String plnumber) {
        this.plnumber = plnumber;
    }

    public String getName() {
        return name;
    }

    public StudentInfo setName(String name) {
        this.name = name;
        return studentInfo;
    }

    public String getGender() {
        return gender;
    }

    public StudentInfo setGender(String gender) {
        this.gender = gender;
        return studentInfo;
    }

    public String getNation() {
        return nation;
    }

    public StudentInfo setNation(String nation) {
        this.nation = nation;
        return studentInfo;
    }

    public String getAddress() {
        return address;
    }

    public StudentInfo setAddress(String address) {
        this.address = address;
        return studentInfo;
    }

    public String getResidence() {
        return residence;
    }

    public StudentInfo setResidence(String residence) {
        this.residence = residence;
        return studentInfo;
    }

    public Long getBirthday() {
        return birthday;
    }

    public StudentInfo setBirthday(Long birthday) {
        this.birthday = birthday;
        return studentInfo;
    }

    public String getLogo() {
        return logo;
    }

    public StudentInfo setLogo(String logo) {
        this.logo = logo;
        return studentInfo;
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private StudentInfo() {

    }

    public static StudentInfo get() {
        if (studentInfo == null) {
            synchronized (StudentInfo.class) {
                if (studentInfo == null) {
                    studentInfo = new StudentInfo();
                }
            }
        }
        return studentInfo;
    }
}
