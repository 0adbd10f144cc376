/*
 * Holds one benefit or task entry as plain fields with matching getters and setters; no value is
 * checked or derived, so a missing string stays null and a missing number stays 0.
 */
package com.mirotro.academy.model.pojo;

public class BenefitsList {

    /**
     * action and action_name are independent strings; setting one leaves the other unchanged.
     */
    private String action;
    private String action_name;
    private String desc;
    private String icon;
    private int id;
    /**
     * A bare count; the unit string below is stored apart and nothing here joins the two.
     */
    private int reward_value;
    /**
     * Held as a String rather than a number, so comparisons against it must be text comparisons.
     */
    private String status_code;
    private String task_name;
    private String unit;


    public String getAction() {
        return action;
    }

    public String getAction_name() {
        return action_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getReward_value() {
        return reward_value;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReward_value(int reward_value) {
        this.reward_value = reward_value;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
