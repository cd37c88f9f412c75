package com.dravator.basic.dao.model.events;

/** A content item's new praise count and state, for the screens that show it. */
public class StateEvent {
    private String id;
    private int praiseCount;
    private int praiseState;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public int getPraiseState() { return praiseState; }
    public void setPraiseState(int praiseState) { this.praiseState = praiseState; }
}
