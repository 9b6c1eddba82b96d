/*
 * Item model for list rows. One mutable object carries the fields for several kinds of row, chosen
 * by type, such as leave requests, sign-in schedules, recording settings, class and programme
 * entries, and year/month/day counts. Most setters return this, so a row can be built in one
 * chained expression, e.g. new RecyclerBean(1, "t").setSubTitle("s").setId("7"). setReason and
 * setIsEdit return void and end a chain. Many fields are public, so code can also assign them
 * without the setters. clone gives a copy whose fields can be reassigned without touching the
 * original.
 */
package com.bravolio.kindergarten.util.bean;

/**
 * desc: item model
 */
public class RecyclerBean implements Cloneable {

    /**
     * Picks which kind of row this is. It stays 0 unless a constructor or setType sets it.
     */
    private int type;
    private String title;
    private String subTitle;
    private String image;
    private String subImage;
    /**
     * Defaults to false. Its getter is isEdit() and its setter is setIsEdit, which returns
     * nothing.
     */
    private boolean isEdit;
    private String content;
    /**
     * This is a boxed Long, so it is null until set, unlike the int fields that default to 0.
     * Unboxing a null getLastTime() into a long throws NullPointerException.
     */
    private Long lastTime;
    private String id;



    private String memo;
    private String reply;
    private String reason;//延期请假理由

    /**
     * No range check is done, so any int is stored, including negatives or values above 23.
     * afterEndTime uses the same hour unit.
     */
    public int afterStartTime;//点  1:00代表1
    public int afterEndTime;


    public String describeTime;//事件描述，传要签到的时间
    /**
     * Kept as a raw int with no validation, so values outside 0 to 2 are stored unchanged.
     */
    public int state;// 课业状态，0：已推送    1：已签到    2：未签到

    /**
     * Week and hour pairs for a start and an end. The class does not check that the end comes
     * after the start.
     */
    public int startWeek;
    public int startTime;//点  1:00代表1

    public int endWeek;
    public int endTime;


    public String getDescribeTime() {
        return describeTime;
    }

    public RecyclerBean setDescribeTime(String describeTime) {
        this.describeTime = describeTime;
        return this;
    }

    public int getState() {
        return state;
    }

    public RecyclerBean setState(int state) {
        this.state = state;
        return this;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public RecyclerBean setStartWeek(int startWeek) {
        this.startWeek = startWeek;
        return this;
    }

    public int getStartTime() {
        return startTime;
    }

    public RecyclerBean setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public RecyclerBean setEndWeek(int endWeek) {
        this.endWeek = endWeek;
        return this;
    }

    public int getEndTime() {
        return endTime;
    }

    public RecyclerBean setEndTime(int endTime) {
        this.endTime = endTime;
        return this;
    }


    public int own;// 录制状态，0：待录制 1：已录制
    public int consume;//消耗天数
    /**
     * Held as a String even though the levels are numbered, so compare it as text, e.g. "2", not
     * the int 2.
     */
    public String videoLevel;//视频录制级别，0：根据家长意见采取  1：正常表现 2：表现良好 3：表现优异
    public String deviceName;//设备名，绑定提交的时候不需要设置，设为null
    public String deviceSerial;//设备序列号，绑定提交的时候不需要设置，设为null



    public int getAfterStartTime() {
        return afterStartTime;
    }

    public RecyclerBean setAfterStartTime(int afterStartTime) {
        this.afterStartTime = afterStartTime;
        return this;
    }

    public int getAfterEndTime() {
        return afterEndTime;
    }

    public RecyclerBean setAfterEndTime(int afterEndTime) {
        this.afterEndTime = afterEndTime;
        return this;
    }

    public int getOwn() {
        return own;
    }

    public RecyclerBean setOwn(int own) {
        this.own = own;
        return this;
    }

    public int getConsume() {
        return consume;
    }

    public RecyclerBean setConsume(int consume) {
        this.consume = consume;
        return this;
    }

    public String getVideoLevel() {
        return videoLevel;
    }

    public RecyclerBean setVideoLevel(String videoLevel) {
        this.videoLevel = videoLevel;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public RecyclerBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * Setter for deviceSerial, and callers must use it under this name.
     */
    public RecyclerBean setDeviveSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
        return this;
    }

    public String schoolid;//学校 id
    public String classid;//班级 id
    public String classname;//班级 name
    public String tel;//家长电话号码
    /**
     * A String, not a boolean. No parsing happens here.
     */
    public String isCount;
    public String detail;//节目详情，url

    public String mv_url;//视频地址，url
    public String logo;
    public String commentNum;
    public String name;


    public String getSchoolid() {
        return schoolid;
    }

    public RecyclerBean setSchoolid(String schoolid) {
        this.schoolid = schoolid;
        return this;
    }

    public String getClassid() {
        return classid;
    }

    public RecyclerBean setClassid(String classid) {
        this.classid = classid;
        return this;
    }

    public String getClassname() {
        return classname;
    }

    public RecyclerBean setClassname(String classname) {
        this.classname = classname;
        return this;
    }

    public String getTel() {
        return tel;
    }

    public RecyclerBean setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public String getIsCount() {
        return isCount;
    }

    public RecyclerBean setIsCount(String isCount) {
        this.isCount = isCount;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public RecyclerBean setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getMv_url() {
        return mv_url;
    }

    public RecyclerBean setMv_url(String mv_url) {
        this.mv_url = mv_url;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public RecyclerBean setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public RecyclerBean setCommentNum(String commentNum) {
        this.commentNum = commentNum;
        return this;
    }

    public String getName() {
        return name;
    }

    public RecyclerBean setName(String name) {
        this.name = name;
        return this;
    }


    public String getUpCount() {
        return upCount;
    }

    public RecyclerBean setUpCount(String upCount) {
        this.upCount = upCount;
        return this;
    }

    public String getCount() {
        return count;
    }

    public RecyclerBean setCount(String count) {
        this.count = count;
        return this;
    }

    /**
     * Counts kept as Strings, so numeric work needs parsing by the caller, e.g.
     * Integer.parseInt(getCount()), which throws on null or non-digit text.
     */
    private String upCount;
    private String count;

    /** 存储 年、月、天 */
    public int months;

    /**
     * days and years sit beside months as separate ints. Nothing normalises them, so 14 months is
     * not turned into 1 year and 2 months.
     */
    public int days;
    public int years;
    public String getReason() {
        return reason;
    }

    /**
     * Returns void, unlike most setters, so it cannot be placed in the middle of a chain.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
    /**
     * Leaves type at 0, every reference null and every other int at 0.
     */
    public RecyclerBean() {
    }




    /**
     * Each longer constructor sets one more field than the one before it. All other fields keep
     * their defaults.
     */
    public RecyclerBean(int type) {
        this.type = type;
    }

    public RecyclerBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public RecyclerBean(int type, String title, String subTitle) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public RecyclerBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public RecyclerBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RecyclerBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public RecyclerBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getImage() {
        return image;
    }

    public RecyclerBean setImage(String image) {
        this.image = image;
        return this;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public RecyclerBean setLastTime(Long lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    public String getSubImage() {
        return subImage;
    }

    public RecyclerBean setSubImage(String subImage) {
        this.subImage = subImage;
        return this;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public String getId() {
        return id;
    }

    public RecyclerBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getMemo() {
        return memo;
    }

    public RecyclerBean setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public String getReply() {
        return reply;
    }

    public RecyclerBean setReply(String reply) {
        this.reply = reply;
        return this;
    }

    public int getMonths() {
        return months;
    }

    public RecyclerBean setMonths(int months) {
        this.months = months;
        return this;
    }

    public int getDays() {
        return days;
    }

    public RecyclerBean setDays(int days) {
        this.days = days;
        return this;
    }

    public int getYears() {
        return years;
    }

    public RecyclerBean setYears(int years) {
        this.years = years;
        return this;
    }

    /**
     * Shallow copy through Object.clone, which works because the class implements Cloneable.
     * Primitives are duplicated, and String and Long references point to the same immutable
     * objects, so reassigning a field on the copy does not affect the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
