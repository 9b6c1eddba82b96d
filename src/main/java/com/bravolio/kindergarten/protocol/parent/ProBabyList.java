/*
 * Bean for the children linked to a parent, returned by RetrofitService.getBabyList. Each
 * StudentsEntity carries the ids and names of the child, the class and the school. studentid is an
 * int, so it must become a string for getStudentInfo, while deleteStudent takes it as it is.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 家长关联的孩子列表（parent/RelativeMapStudentList）
 */
public class ProBabyList {

    private List<StudentsEntity> students;

    public List<StudentsEntity> getStudents() {
        return students;
    }

    /**
     * guardianflag：1 自己添加的孩子，0 被邀请的家人
     */
    public static class StudentsEntity {

        private int studentid;
        private String studentname;
        private String classid;
        private String classname;
        private String schoolid;
        private String schoolname;
        /**
         * Only 1 and 0 are described above, so any other value fits neither case.
         */
        private int guardianflag;

        public int getStudentid() {
            return studentid;
        }

        public String getStudentname() {
            return studentname;
        }

        public String getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public int getGuardianflag() {
            return guardianflag;
        }
    }
}
