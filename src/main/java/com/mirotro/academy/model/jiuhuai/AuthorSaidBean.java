package com.mirotro.academy.model.jiuhuai;

/**
 * One "author says" post on a book; a post without an avatar is shown as anonymous.
 */
public class AuthorSaidBean {

    /**
     * The field names are the JSON keys of the reply. A renamed field is left empty.
     */
    private String headimg;
    private String nickname;
    /** Epoch milliseconds. */
    private long createtime;
    private String content;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }
}
