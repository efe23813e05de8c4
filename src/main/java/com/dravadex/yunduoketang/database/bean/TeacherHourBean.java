package com.dravadex.yunduoketang.database.bean;

public class TeacherHourBean {

    private Long id;
    private Integer isHasMeetHour;

    public TeacherHourBean(Long id, Integer isHasMeetHour) {
        this.id = id;
        this.isHasMeetHour = isHasMeetHour;
    }

    public TeacherHourBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsHasMeetHour() {
        return isHasMeetHour;
    }

    public void setIsHasMeetHour(Integer isHasMeetHour) {
        this.isHasMeetHour = isHasMeetHour;
    }
}
