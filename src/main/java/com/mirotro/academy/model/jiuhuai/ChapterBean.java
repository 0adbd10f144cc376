/*
 * Groups chapters under one volume: volumeName labels the volume and chapterList holds one
 * ChapterListBean per chapter. Both classes are serializable mutable holders whose setters store
 * values unchecked, and the list is kept by reference, so changes made through the list returned
 * by getChapterList show up in this object.
 */
package com.mirotro.academy.model.jiuhuai;

import java.io.Serializable;
import java.util.List;

public class ChapterBean implements Serializable{


    private String volumeName;
    /**
     * Stays null until setChapterList runs, so callers iterating it must handle null as well as an
     * empty list.
     */
    private List<ChapterListBean> chapterList;

    public String getVolumeName() {
        return volumeName;
    }

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Static nested, so it needs no ChapterBean instance and can be serialized on its own; each
     * entry repeats its own volumeName and volumeId rather than pointing back to the enclosing
     * volume.
     */
    public static class ChapterListBean implements Serializable{

        /**
         * ispub, isvip and state are ints, not booleans, so any int is accepted and no meaning is
         * given to particular values.
         */
        private int ispub;
        private int isvip;
        private int volumeId;
        private int state;
        private String chaptername;
        private int characters;
        private int id;
        private String volumeName;
        /**
         * durChapterIndex is a plain field; nothing here keeps it consistent with the entry's
         * actual position in chapterList.
         */
        private int durChapterIndex;
        private int bookId;

        public int getIspub() {
            return ispub;
        }

        public int getIsvip() {
            return isvip;
        }

        public int getVolumeId() {
            return volumeId;
        }

        public int getState() {
            return state;
        }

        public String getChaptername() {
            return chaptername;
        }

        public int getCharacters() {
            return characters;
        }

        public int getId() {
            return id;
        }

        public String getVolumeName() {
            return volumeName;
        }

        public int getDurChapterIndex() {
            return durChapterIndex;
        }

        public int getBookId() {
            return bookId;
        }

        public void setIspub(int ispub) {
            this.ispub = ispub;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public void setVolumeId(int volumeId) {
            this.volumeId = volumeId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public void setCharacters(int characters) {
            this.characters = characters;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVolumeName(String volumeName) {
            this.volumeName = volumeName;
        }

        public void setDurChapterIndex(int durChapterIndex) {
            this.durChapterIndex = durChapterIndex;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }
    }
}
