/*
 * Carries the same icon, title, showLine, Class and position values as CabineEntiy, plus a line
 * flag, an unread count, a right-hand message and a night flag. The constructor fills six of
 * these; unread_num, rightMsg and isNight keep their defaults (0, null, false) until their setters
 * run.
 */
package com.mirotro.academy.model.entity;

public class MineEntiy {
    private int icon;
    private String title;
    int unread_num;
    String rightMsg;
    private boolean isNight;
    /**
     * line is set only by the constructor and read through isLine; unlike showLine it has no
     * setter, so it is fixed once the object exists.
     */
    private boolean line;

    private boolean showLine;
    private Class aClass;
    int position;

    public MineEntiy(int icon, String title, boolean line, boolean showLine, Class aClass, int position) {
        this.icon = icon;
        this.title = title;
        this.line = line;
        this.showLine = showLine;
        this.aClass = aClass;
        this.position =position;
    }

    public int getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }

    public String getRightMsg() {
        return rightMsg;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public boolean isLine() {
        return line;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRightMsg(String rightMsg) {
        this.rightMsg = rightMsg;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}
