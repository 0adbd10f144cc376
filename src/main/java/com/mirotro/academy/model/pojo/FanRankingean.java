package com.mirotro.academy.model.pojo;

import java.util.List;

/**
 * A book's fans ranking page: the ranked fans, and the signed-in user's own place (absent when
 * the user is not ranked).
 */
public class FanRankingean {

    private List<ListBean> list;
    /**
     * Null when the user is not ranked. Check it before reading the place or value.
     */
    private RankingUserBean rankingus;

    public List<ListBean> getList() {
        return list;
    }

    public RankingUserBean getRankingus() {
        return rankingus;
    }

    public static class ListBean {

        /**
         * The fan value the list is ranked by. It is a long so large totals fit.
         */
        private long fansvalue;
        private String headimg;
        private String nickname;

        public long getFansvalue() {
            return fansvalue;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class RankingUserBean {

        private int userranking;
        private long fansvalue;

        public int getUserranking() {
            return userranking;
        }

        public long getFansvalue() {
            return fansvalue;
        }
    }
}
