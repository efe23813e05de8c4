package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * The company's member levels with their prices, and whether (isVip 1) and of which level the user
 * is a member.
 */
public class VipAreabBean {
    private int isVip;
    private int userMemberId;
    private CompanyMemberConfig companyMemberConfig;
    private List<CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetials;

    public int getIsVip() {
        return isVip;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public CompanyMemberConfig getCompanyMemberConfig() {
        return companyMemberConfig;
    }

    public List<CompanyMemberLevelAndLevelDetial> getCompanyMemberLevelAndLevelDetials() {
        return companyMemberLevelAndLevelDetials;
    }

    /**
     * becomeMember 1: members by what they have spent, not by buying.
     */
    public static class CompanyMemberConfig {
        private int becomeMember;

        public int getBecomeMember() {
            return becomeMember;
        }
    }

    /**
     * A level: openWay 1 is opened by an administrator only.
     */
    public static class CompanyMemberLevelAndLevelDetial {
        private int id;
        private String ico;
        private String vipName;
        private float discount;
        private int openWay;
        private int consumption;
        private List<Cmld> cmld;

        public int getId() {
            return id;
        }

        public String getIco() {
            return ico;
        }

        public String getVipName() {
            return vipName;
        }

        public float getDiscount() {
            return discount;
        }

        public int getOpenWay() {
            return openWay;
        }

        public int getConsumption() {
            return consumption;
        }

        public List<Cmld> getCmld() {
            return cmld;
        }
    }

    /**
     * A price of a level, e.g. a year of it.
     */
    public static class Cmld {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
