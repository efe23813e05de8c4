/*
 * A plain data holder for one test paper. It has boxed fields, an all-argument constructor, a
 * no-argument constructor and a getter and setter for each field. The only logic is in the two
 * effective-time getters, which turn a null field into 0. All other getters return the stored
 * value as is, so null means "not set".
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuPaper {

  /**
   * Every field is a boxed type, so each one starts as null when the no-argument constructor is
   * used, and callers that unbox a getter result must handle null first.
   */
  private Long id;//主键
  private Integer remote_id; // 套卷id
  private String paper_name; // 套卷名称
  private String paper_type; // 套卷类型
  private Integer exam_time; // 考试时间
  private Double total_score; // 套卷总分
  private String region; // 地域
  private String contain_topic_type; // 包含题型
  private String paper_status; // 套卷状态
  private Integer tiku_category_id; // 套卷类目id
  private Integer tku_subject_id; // 套卷科目id
  private Integer company_id; // 公司id
  /**
   * Nothing here derives this total from the per-type counts below. Setting one does not update
   * the other, so they stay consistent only if callers keep them so.
   */
  private Integer total_topic_num; // 试卷总题量
  /**
   * Stored as given, with no unit or default applied; unlike the effective times, a null here is
   * returned as null.
   */
  private Long create_time;

  /**
   * The field keeps a null, but getEffective_time_start and getEffective_time_end report it as 0.
   * Reading one of them through its getter cannot tell "never set" apart from an explicit 0.
   */
  private Long effective_time_start; //生效起始时间
  private Long effective_time_end; //生效截止时间

  // 下面的专门用于记录单个题型的题数
  private Integer radio_num;
  private Integer multiple_num;
  private Integer undefined_num;
  private Integer tof_num;
  private Integer filling_num;
  private Integer answer_num;
  private Integer case_num;

  /**
   * The getter returns this unchanged, so a condition like if (paper.getPractice_exclusion())
   * throws NullPointerException when the value was never set; Boolean.TRUE.equals(...) treats null
   * as false.
   */
  private Boolean practice_exclusion;// true 排除该套试题的练习模式

  /**
   * Takes 24 arguments in the same order as the field declarations. Several neighbours share a
   * type, such as the seven Integer counts, so swapping two of them still compiles and silently
   * stores values in the wrong fields. Null effective times are stored as null here; only the
   * getters map them to 0.
   */
  public TikuPaper(Long id,Integer remote_id, String paper_name, String paper_type, Integer exam_time, Double total_score, String region, String contain_topic_type, String paper_status, Integer tiku_category_id, Integer tku_subject_id, Integer company_id, Integer total_topic_num, Long create_time,Long effective_time_start,Long effective_time_end, Integer radio_num, Integer multiple_num, Integer undefined_num, Integer tof_num, Integer filling_num, Integer answer_num, Integer case_num,Boolean practice_exclusion) {
    this.id = id;
    this.remote_id = remote_id;
    this.paper_name = paper_name;
    this.paper_type = paper_type;
    this.exam_time = exam_time;
    this.total_score = total_score;
    this.region = region;
    this.contain_topic_type = contain_topic_type;
    this.paper_status = paper_status;
    this.tiku_category_id = tiku_category_id;
    this.tku_subject_id = tku_subject_id;
    this.company_id = company_id;
    this.total_topic_num = total_topic_num;
    this.create_time = create_time;
    this.effective_time_start = effective_time_start;
    this.effective_time_end = effective_time_end;
    this.radio_num = radio_num;
    this.multiple_num = multiple_num;
    this.undefined_num = undefined_num;
    this.tof_num = tof_num;
    this.filling_num = filling_num;
    this.answer_num = answer_num;
    this.case_num = case_num;
    this.practice_exclusion = practice_exclusion;
  }

  /**
   * Leaves every field null, so the object is filled in field by field through the setters.
   */
  public TikuPaper() {
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Integer getRemote_id() {
    return remote_id;
  }

  public void setRemote_id(Integer remote_id) {
    this.remote_id = remote_id;
  }

  public String getPaper_name() {
    return paper_name;
  }

  public void setPaper_name(String paper_name) {
    this.paper_name = paper_name;
  }

  public String getPaper_type() {
    return paper_type;
  }

  public void setPaper_type(String paper_type) {
    this.paper_type = paper_type;
  }

  public Integer getExam_time() {
    return exam_time;
  }

  public void setExam_time(Integer exam_time) {
    this.exam_time = exam_time;
  }

  public Double getTotal_score() {
    return total_score;
  }

  public void setTotal_score(Double total_score) {
    this.total_score = total_score;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getContain_topic_type() {
    return contain_topic_type;
  }

  public void setContain_topic_type(String contain_topic_type) {
    this.contain_topic_type = contain_topic_type;
  }

  public String getPaper_status() {
    return paper_status;
  }

  public void setPaper_status(String paper_status) {
    this.paper_status = paper_status;
  }

  public Integer getTiku_category_id() {
    return tiku_category_id;
  }

  public void setTiku_category_id(Integer tiku_category_id) {
    this.tiku_category_id = tiku_category_id;
  }

  public Integer getTku_subject_id() {
    return tku_subject_id;
  }

  public void setTku_subject_id(Integer tku_subject_id) {
    this.tku_subject_id = tku_subject_id;
  }

  public Integer getCompany_id() {
    return company_id;
  }

  public void setCompany_id(Integer company_id) {
    this.company_id = company_id;
  }

  public Integer getTotal_topic_num() {
    return total_topic_num;
  }

  public void setTotal_topic_num(Integer total_topic_num) {
    this.total_topic_num = total_topic_num;
  }

  public Long getCreate_time() {
    return create_time;
  }

  public void setCreate_time(Long create_time) {
    this.create_time = create_time;
  }

  /**
   * Maps null to 0L and passes any other value through. For example, after
   * setEffective_time_start(null) this returns 0, and after setEffective_time_start(1500L) it
   * returns 1500.
   */
  public Long getEffective_time_start() {
    return effective_time_start == null ? 0L : effective_time_start;
  }

  public void setEffective_time_start(Long effective_time_start) {
    this.effective_time_start = effective_time_start;
  }

  /**
   * Same null-to-0L mapping as the start getter. A paper whose end was never set reads as 0 here,
   * not as an open end.
   */
  public Long getEffective_time_end() {
    return effective_time_end == null ? 0L : effective_time_end;
  }

  public void setEffective_time_end(Long effective_time_end) {
    this.effective_time_end = effective_time_end;
  }

  public Integer getRadio_num() {
    return radio_num;
  }

  public void setRadio_num(Integer radio_num) {
    this.radio_num = radio_num;
  }

  public Integer getMultiple_num() {
    return multiple_num;
  }

  public void setMultiple_num(Integer multiple_num) {
    this.multiple_num = multiple_num;
  }

  public Integer getUndefined_num() {
    return undefined_num;
  }

  public void setUndefined_num(Integer undefined_num) {
    this.undefined_num = undefined_num;
  }

  public Integer getTof_num() {
    return tof_num;
  }

  public void setTof_num(Integer tof_num) {
    this.tof_num = tof_num;
  }

  public Integer getFilling_num() {
    return filling_num;
  }

  public void setFilling_num(Integer filling_num) {
    this.filling_num = filling_num;
  }

  public Integer getAnswer_num() {
    return answer_num;
  }

  public void setAnswer_num(Integer answer_num) {
    this.answer_num = answer_num;
  }

  public Integer getCase_num() {
    return case_num;
  }

  public void setCase_num(Integer case_num) {
    this.case_num = case_num;
  }

  /**
   * Unlike the effective-time getters, no default is applied, so a null comes back as null.
   */
  public Boolean getPractice_exclusion() {
    return practice_exclusion;
  }

  public void setPractice_exclusion(Boolean practice_exclusion) {
    this.practice_exclusion = practice_exclusion;
  }
}
