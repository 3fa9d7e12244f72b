package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the pull-to-refresh library's refresh interface (no registry serves it); nothing calls it.
 */
public interface OnRefreshListener {
}
