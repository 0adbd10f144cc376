/*
 * Bundles an int icon, a title, a showLine flag, a Class value and a position, all set together by
 * the single constructor; setters can later change each of them independently.
 */
package com.mirotro.academy.model.entity;

public class CabineEntiy {
    private int icon;
    private String title;
    String rightMsg;
    private boolean showLine;
    /**
     * Raw Class type: any class can be stored, with no generic bound and no null check.
     */
    private Class aClass;
    /**
     * Package access plus a getter and setter means classes in this package can also write
     * position directly.
     */
    int position;

    public CabineEntiy(int icon, String title, boolean showLine, Class aClass, int position) {
        this.icon = icon;
        this.title = title;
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

    public String getTitle() {
        return title;
    }

    public Class getaClass() {
        return aClass;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}
