package com.dravator.basic.dao.model.events;

/** Posted when a content item has been collected. */
public class AddCollectionEvent {
    private final String id;

    public AddCollectionEvent(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
