/*
 * Value holder for one student record: student, class and school ids and names, plus a guardian
 * flag. Every setter returns this, so a record can be filled in one chained expression, e.g. new
 * StudentParent().setStudentid(id).setClassid(c). Unlike the singleton beans, each instance is
 * independent.
 */
package com.bravolio.kindergarten.util.bean;

public class StudentParent {
    private String studentid;
    /**
     * Public while the other fields are private, so it can also be assigned directly without the
     * setter.
     */
    public String guardianflag;
    private String studentname;
    private String classid;
    private String classname;
    private String schoolid;
    private String schoolname;

    public String getSchoolname() {
        return schoolname;
    }

    public StudentParent setSchoolname(String schoolname) {
        this.schoolname = schoolname;
        return this;
    }



    public String getGuardianflag() {
        return guardianflag;
    }

    public StudentParent setGuardianflag(String guardianflag) {
        this.guardianflag = guardianflag;
        return this;
    }




    public String getStudentid() {
        return studentid;
    }

    public StudentParent setStudentid(String studentid) {
        this.studentid = studentid;
        return this;
    }

    public String getStudentname() {
        return studentname;
    }

    public StudentParent setStudentname(String studentname) {
        this.studentname = studentname;
        return this;
    }

    public String getClassid() {
        return classid;
    }

    public StudentParent setClassid(String classid) {
        this.classid = classid;
        return this;
    }

    public String getClassname() {
        return classname;
    }

    public StudentParent setClassname(String classname) {
        this.classname = classname;
        return this;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public StudentParent setSchoolid(String schoolid) {
        this.schoolid = schoolid;
        return this;
    }
}
