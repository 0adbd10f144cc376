/*
 * Pairs a book's details, bookinfo, with a readtime value and an isBookStore flag, and nests
 * BookinfoBean as the holder of those details. Both classes are plain get/set holders with no
 * logic or checks, so every value is whatever was set, or null, 0 or false by default. The nested
 * class is static, so a BookinfoBean can be built on its own without a MeReadBooklog.
 */
package com.mirotro.academy.model.pojo;

public class MeReadBooklog {


    /**
     * Null until setBookinfo runs, so callers reading book fields through getBookinfo() need a
     * null check.
     */
    private BookinfoBean bookinfo;
    /**
     * A long, so it can hold values above the int maximum of 2147483647.
     */
    private long readtime;
    private boolean isBookStore;

    public BookinfoBean getBookinfo() {
        return bookinfo;
    }

    public void setBookinfo(BookinfoBean bookinfo) {
        this.bookinfo = bookinfo;
    }

    public long getReadtime() {
        return readtime;
    }

    public void setReadtime(long readtime) {
        this.readtime = readtime;
    }

    /**
     * Named isIsBookStore, so JavaBeans introspection reports the property as isBookStore,
     * matching the field name.
     */
    public boolean isIsBookStore() {
        return isBookStore;
    }

    public void setIsBookStore(boolean isBookStore) {
        this.isBookStore = isBookStore;
    }

    /**
     * Getters return fields as stored and setters overwrite them with no range or null checks, so
     * a negative chapters count, for example, is kept as given.
     */
    public static class BookinfoBean {
        private int authorId;
        private String authorname;
        private String bookPhoto;
        private String bookname;
        /**
         * cateId and catename are set separately, so nothing here ties a category id to its name.
         */
        private int cateId;
        private String catename;
        private int chapters;
        private int characters;
        /**
         * createtime, lastupdate, postdate and updatetime are longs; every other numeric field
         * here is an int.
         */
        private long createtime;
        /**
         * currencyBalance also appears in NewUserInfoBean's DataBean; the two are separate fields
         * on separate classes.
         */
        private int currencyBalance;
        private int favoritenums;
        private int id;
        private String intro;
        /**
         * isfinish, ispub, ispublic, issign and isvip are ints rather than booleans, so callers
         * compare them with specific numbers; the values in use are not defined here.
         */
        private int isfinish;
        private int ispub;
        private int ispublic;
        private int issign;
        private int isvip;
        /**
         * lastchapter with lastchapterid, and lastvolume with lastvolumeid, pair a text field with
         * an int field through separate setters, so updating one leaves the other unchanged.
         */
        private String lastchapter;
        private int lastchapterid;
        private long lastupdate;
        private String lastvolume;
        private int lastvolumeid;
        private long postdate;
        /**
         * readnums, favoritenums, recommendationCount and yuepiaoCount are ints, so each holds at
         * most 2147483647; a caller narrowing a larger long before setting one gets a wrapped
         * value.
         */
        private int readnums;
        private int recommendationCount;
        private int state;
        /**
         * tags is a single String; any splitting into separate tags is left to callers.
         */
        private String tags;
        private long updatetime;
        private int volumes;
        private int yuepiaoCount;

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getBookPhoto() {
            return bookPhoto;
        }

        public void setBookPhoto(String bookPhoto) {
            this.bookPhoto = bookPhoto;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public int getCateId() {
            return cateId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public int getChapters() {
            return chapters;
        }

        public void setChapters(int chapters) {
            this.chapters = chapters;
        }

        public int getCharacters() {
            return characters;
        }

        public void setCharacters(int characters) {
            this.characters = characters;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getCurrencyBalance() {
            return currencyBalance;
        }

        public void setCurrencyBalance(int currencyBalance) {
            this.currencyBalance = currencyBalance;
        }

        public int getFavoritenums() {
            return favoritenums;
        }

        public void setFavoritenums(int favoritenums) {
            this.favoritenums = favoritenums;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(int isfinish) {
            this.isfinish = isfinish;
        }

        public int getIspub() {
            return ispub;
        }

        public void setIspub(int ispub) {
            this.ispub = ispub;
        }

        public int getIspublic() {
            return ispublic;
        }

        public void setIspublic(int ispublic) {
            this.ispublic = ispublic;
        }

        public int getIssign() {
            return issign;
        }

        public void setIssign(int issign) {
            this.issign = issign;
        }

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public String getLastchapter() {
            return lastchapter;
        }

        public void setLastchapter(String lastchapter) {
            this.lastchapter = lastchapter;
        }

        public int getLastchapterid() {
            return lastchapterid;
        }

        public void setLastchapterid(int lastchapterid) {
            this.lastchapterid = lastchapterid;
        }

        public long getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(long lastupdate) {
            this.lastupdate = lastupdate;
        }

        public String getLastvolume() {
            return lastvolume;
        }

        public void setLastvolume(String lastvolume) {
            this.lastvolume = lastvolume;
        }

        public int getLastvolumeid() {
            return lastvolumeid;
        }

        public void setLastvolumeid(int lastvolumeid) {
            this.lastvolumeid = lastvolumeid;
        }

        public long getPostdate() {
            return postdate;
        }

        public void setPostdate(long postdate) {
            this.postdate = postdate;
        }

        public int getReadnums() {
            return readnums;
        }

        public void setReadnums(int readnums) {
            this.readnums = readnums;
        }

        public int getRecommendationCount() {
            return recommendationCount;
        }

        public void setRecommendationCount(int recommendationCount) {
            this.recommendationCount = recommendationCount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getVolumes() {
            return volumes;
        }

        public void setVolumes(int volumes) {
            this.volumes = volumes;
        }

        public int getYuepiaoCount() {
            return yuepiaoCount;
        }

        public void setYuepiaoCount(int yuepiaoCount) {
            this.yuepiaoCount = yuepiaoCount;
        }
    }
}
