/*
 * Child detail reply: code is the status and student holds one StudentEntity whose fields are
 * returned unchanged by getters, with no parsing or checks.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 孩子详情（parent/StudentDetail）
 */
public class ProStudentDetail {

    private int code;
    private StudentEntity student;

    public int getCode() {
        return code;
    }

    public StudentEntity getStudent() {
        return student;
    }

    /**
     * gender："1" 男，"0" 女；birthDate 为毫秒
     */
    public static class StudentEntity {

        private String name;
        /**
         * Stored as text, not a number; compare it with "1" or "0" through equals, since == on
         * strings compares identity rather than content.
         */
        private String gender;
        /**
         * A millisecond value, so divide by 1000 before passing it to anything that expects
         * seconds.
         */
        private long birthDate;
        private String nation;
        private String address;
        private String residence;
        private String workPlace;
        private String logo;
        private String plnumber;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public long getBirthDate() {
            return birthDate;
        }

        public String getNation() {
            return nation;
        }

        public String getAddress() {
            return address;
        }

        public String getResidence() {
            return residence;
        }

        public String getWorkPlace() {
            return workPlace;
        }

        public String getLogo() {
            return logo;
        }

        public String getPlnumber() {
            return plnumber;
        }
    }
}
