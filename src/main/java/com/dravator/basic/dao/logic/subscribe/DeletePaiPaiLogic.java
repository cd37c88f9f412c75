package com.dravator.basic.dao.logic.subscribe;

/** Deletes a user's own short video post. Its class name tags this request's errors. */
public class DeletePaiPaiLogic {
}
