package com.dravator.basic.dao.model.events;

/** Posted when a content item's collect has been removed. */
public class CancelCollectionEvent {
    private final String id;

    public CancelCollectionEvent(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
