package com.dravator.basic.dao.model.params.subscribe;

/** Praises or unpraises one comment of the given level. */
public class MCommentPraiseParams {
    private String id;
    private int level;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
}
