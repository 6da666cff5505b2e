package com.zensaren.instoremobilepos;

/**
 * The left menu's sync view. The menu holds one and calls nothing on it: the manual sync runs
 * through SyncClass.
 */
public class SyncView {
}
