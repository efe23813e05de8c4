/*
 * Reply envelope whose data carries the company, a school id and the default school, read through
 * getters after deserialization.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

/**
 * The company and school that the app serves.
 */
public class MechanismResponse extends BaseYunduoApi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CompanyBean company;
        /**
         * Primitive int, so it reads 0 when the reply leaves it out.
         */
        private int schoolId;
        private SchoolBean defaultSchool;

        public CompanyBean getCompany() {
            return company;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public SchoolBean getDefaultSchool() {
            return defaultSchool;
        }
    }

    public static class CompanyBean {
        private long id;
        private String domain;
        /**
         * Kept as the raw int from the reply.
         */
        private int tikuMode;

        public long getId() {
            return id;
        }

        public String getDomain() {
            return domain;
        }

        public int getTikuMode() {
            return tikuMode;
        }
    }

    public static class SchoolBean {
        /**
         * Boxed Integer, unlike schoolId, so a missing id stays null and callers must check for it
         * before unboxing.
         */
        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
