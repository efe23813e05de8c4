/*
 * Holds the fields of a live-permission check result: a status flag and reason, user ids, video
 * ids, an access token, replay URLs, and nested YunduoTky, ZsAuthBean and YunduoCcLiveParams
 * objects. Every top-level field has a getter, and only vids can be set. The nested AllReplayUrl
 * carries two replay lists. Items in each list define equality by URL or by recording path, so
 * hash-based collections treat matching entries as one.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.view.bean.ZsAuthBean;

import java.util.List;

public class CheckLivePermissionBean {
    int flag;

    String publicUserName;
    YunduoTky tkyAccount;
    long live_userId;
    long live_userGhId;
    long live_userZsId;
    String[] vids;
    String reason;
    String assessToken;
    String replayUrl;
    ZsAuthBean zsAuth;
    AllReplayUrl allReplayUrl;
    YunduoCcLiveParams ccPaream;


    public int getFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }


    public String getAssessToken() {
        return assessToken;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public ZsAuthBean getZsAuth() {
        return zsAuth;
    }

    public YunduoTky getTkyAccount() {
        return tkyAccount;
    }

    public YunduoCcLiveParams getCcPaream() {
        return ccPaream;
    }

    public CheckLivePermissionBean.AllReplayUrl getAllReplayUrl() {
        return allReplayUrl;
    }
    public String getPublicUserName() {
        return publicUserName;
    }

    public long getLive_userGhId() {
        return live_userGhId;
    }

    public long getLive_userZsId() {
        return live_userZsId;
    }

    public long getLive_userId() {
        return live_userId;
    }


    /**
     * Returns the array itself, not a copy, so changes made by the caller show up in this object.
     */
    public String[] getVids() {
        return vids;
    }

    public void setVids(String[] vids) {
        this.vids = vids;
    }

    public class AllReplayUrl {
        List<ZsRecord> zsRecordList;

        public List<ZsRecord> getZsRecordList() {
            return zsRecordList;
        }

        public class ZsRecord {
            String id;
            String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ZsRecord) {
                    // Two records with the same url are equal regardless of id; for example, ("a",
                    // "u1") and ("b", "u1") are equal and a HashSet keeps only one of them. Any
                    // other type falls back to identity, which is false.
                    return ((ZsRecord) obj).url.equals(url);
                }
                return super.equals(obj);
            }

            @Override
            public int hashCode() {
                // Hashes url only, which keeps it consistent with equals.
                return url.hashCode();
            }
        }

        private List<RecordlistBean> recordlist;

        public List<RecordlistBean> getRecordlist() {
            return recordlist;
        }

        public class RecordlistBean {
            private String starttime;
            private String recordpath;

            public String getRecordpath() {
                return recordpath;
            }

            @Override
            public int hashCode() {
                // Equality and hash use recordpath alone, so two entries with the same path but a
                // different starttime count as one.
                return recordpath.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof RecordlistBean) {
                    return ((RecordlistBean) obj).recordpath.equals(
                            recordpath);
                }
                return super.equals(obj);
            }
        }
    }
}
