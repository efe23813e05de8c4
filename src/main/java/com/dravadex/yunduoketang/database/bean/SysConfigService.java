/*
 * Holds data only: an id and a serviceClassPackageName String. No method here loads, resolves or
 * runs anything named by that string.
 */
package com.dravadex.yunduoketang.database.bean;

public class SysConfigService {

    private Long id;
    /**
     * Kept as a raw String. Nothing in this class checks its format or whether it is null.
     */
    private String serviceClassPackageName;

    public SysConfigService(Long id, String serviceClassPackageName) {
        this.id = id;
        this.serviceClassPackageName = serviceClassPackageName;
    }

    public SysConfigService() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceClassPackageName() {
        return serviceClassPackageName;
    }

    public void setServiceClassPackageName(String serviceClassPackageName) {
        this.serviceClassPackageName = serviceClassPackageName;
    }
}
