/*
 * Describes one book as a flat serializable holder: identity and author, text totals, timestamps
 * held as long values, latest volume and chapter, category and tags, and a set of counters and int
 * flags. Fields are declared in two blocks with some getters between them, which Java allows
 * because declaration order does not affect access inside a class.
 */
package com.mirotro.academy.model.jiuhuai;

import java.io.Serializable;

public class JiuBookBean implements Serializable{


    /**
     * id and authorId are plain ints with no validation; an object whose setters were never called
     * reports 0 for both.
     */
    private int id;
    private int authorId;
    /**
     * bookname can be read through its getter but has no setter in this class.
     */
    private String bookname;
    private int unreadnum;
    /**
     * isfinish, isvip, ispublic, ispub, issign and istop are int flags, not booleans; no range is
     * enforced and this class gives no meaning to any particular value.
     */
    private int isfinish;
    private int state;
    private int characters;
    /**
     * lastupdate, createtime, postdate and updatetime are longs with no unit or epoch defined
     * here, so compare them only with values known to use the same unit.
     */
    private long lastupdate;
    private long createtime;
    /**
     * volumes and chapters are independent totals; nothing ties them to any chapter list or checks
     * that they are non-negative.
     */
    private int volumes;
    private int chapters;
    private String intro;
    private String lastsummary;
    private String bookPhoto;
    private int readnums;
    private int isvip;
    private int ispublic;
    /**
     * lastvolume with lastvolumeid, and lastchapter with lastchapterid, are set through separate
     * setters, so nothing keeps a name and its id in step.
     */
    private String lastvolume;
    private int lastvolumeid;
    private String lastchapter;
    private String catename;
    private long postdate;
    /**
     * chaptername and chapterid have getters but no setters in this class.
     */
    private String chaptername;
    private int chapterid;

    public String getChaptername() {
        return chaptername;
    }

    public int getChapterid() {
        return chapterid;
    }

    public int getId() {
        return id;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getBookname() {
        return bookname;
    }

    public int getUnreadnum() {
        return unreadnum;
    }

    public int getIsfinish() {
        return isfinish;
    }

    public int getState() {
        return state;
    }

    public int getCharacters() {
        return characters;
    }

    public long getLastupdate() {
        return lastupdate;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getVolumes() {
        return volumes;
    }

    public int getChapters() {
        return chapters;
    }

    public String getIntro() {
        return intro;
    }

    public String getLastsummary() {
        return lastsummary;
    }



    public int getReadnums() {
        return readnums;
    }

    public int getIsvip() {
        return isvip;
    }

    public int getIspublic() {
        return ispublic;
    }

    public String getLastvolume() {
        return lastvolume;
    }

    public int getLastvolumeid() {
        return lastvolumeid;
    }

    public String getLastchapter() {
        return lastchapter;
    }



    public String getCatename() {
        return catename;
    }





    public long getPostdate() {
        return postdate;
    }


    public String getBookPhoto() {
        return bookPhoto;
    }


    /**
     * Returns recommendationCount, which is declared further down; a method may use a field
     * declared later in the class body.
     */
    public int getRecommendationCount() {
        return recommendationCount;
    }

    private int lastchapterid;

    private int istop ;
    private String authorname;
    private int issign;
    /**
     * fanCount, like chapterpostion below, can be read but not set through this class.
     */
    private int fanCount;
    private int recommendationCount;
    private int cateId;
    private String tags;
    private int ispub;
    private int chapterpostion;
    /**
     * currencyBalance, yuepiaoCount and favoritenums are int counters, so they cannot hold values
     * above Integer.MAX_VALUE.
     */
    private int currencyBalance;
    private int yuepiaoCount;
    private int favoritenums;
    private long updatetime;

    public int getLastchapterid() {
        return lastchapterid;
    }

    public int getIstop() {
        return istop;
    }

    public String getAuthorname() {
        return authorname;
    }

    public int getIssign() {
        return issign;
    }

    public int getFanCount() {
        return fanCount;
    }


    public int getIspub() {
        return ispub;
    }

    public String getTags() {
        return tags;
    }



    public int getChapterpostion() {
        return chapterpostion;
    }

    public int getCurrencyBalance() {
        return currencyBalance;
    }

    public int getYuepiaoCount() {
        return yuepiaoCount;
    }

    public int getFavoritenums() {
        return favoritenums;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * Each setter from here on assigns its argument directly, with no range or null check.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setUnreadnum(int unreadnum) {
        this.unreadnum = unreadnum;
    }

    public void setIsfinish(int isfinish) {
        this.isfinish = isfinish;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCharacters(int characters) {
        this.characters = characters;
    }

    public void setLastupdate(long lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLastsummary(String lastsummary) {
        this.lastsummary = lastsummary;
    }

    /**
     * bookPhoto is stored as the given string; its format is not checked.
     */
    public void setBookPhoto(String bookPhoto) {
        this.bookPhoto = bookPhoto;
    }

    public void setReadnums(int readnums) {
        this.readnums = readnums;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public void setLastvolume(String lastvolume) {
        this.lastvolume = lastvolume;
    }

    public void setLastvolumeid(int lastvolumeid) {
        this.lastvolumeid = lastvolumeid;
    }

    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }


    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setPostdate(long postdate) {
        this.postdate = postdate;
    }



    public void setRecommendationCount(int recommendationCount) {
        this.recommendationCount = recommendationCount;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setCurrencyBalance(int currencyBalance) {
        this.currencyBalance = currencyBalance;
    }

    public void setFavoritenums(int favoritenums) {
        this.favoritenums = favoritenums;
    }

    public void setIspub(int ispub) {
        this.ispub = ispub;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setLastchapterid(int lastchapterid) {
        this.lastchapterid = lastchapterid;
    }

    /**
     * updatetime is separate from lastupdate, so setting one leaves the other unchanged.
     */
    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setYuepiaoCount(int yuepiaoCount) {
        this.yuepiaoCount = yuepiaoCount;
    }



}
