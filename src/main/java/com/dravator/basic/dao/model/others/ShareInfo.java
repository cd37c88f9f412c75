package com.dravator.basic.dao.model.others;

/**
 * What a screen shares. Fields are added by the screens that fill and read them.
 */
public class ShareInfo {
}
